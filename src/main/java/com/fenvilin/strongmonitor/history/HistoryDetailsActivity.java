/*
 * Shows the saved recordings loaded from RecordingDao either as a scrolling list (DetailAdapter)
 * or as swipeable pages (ReadingPagerAdapter), and previewMode decides which of the two receives
 * refreshes. From either view the user can play the recorded or synthesized audio, delete an
 * entry, open it in MainActivity, or share it. Sharing runs as a chain of callbacks into this
 * activity. ShareTypeDialog leads to onShareTypeChosen, which opens either AudioFormatDialog (then
 * onAudioFormatSelected, a transcode through AudioTranscoding, then onMessage) or ShareFileDialog
 * (then onRecordingFileChosen and a TransferTask export). The recordings field is the shared list:
 * the search filter replaces it, and the list click, the page counter and the pager all read it.
 */
package com.fenvilin.strongmonitor.history;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.viewpager.widget.ViewPager;

import app.data.ServerConfig;

import com.fenvilin.strongmonitor.R;
import com.fenvilin.strongmonitor.base.BaseActivity;
import com.fenvilin.strongmonitor.bean.RecordingBean;
import com.fenvilin.strongmonitor.ffmpeg.AudioTranscoding;
import com.fenvilin.strongmonitor.hemo.MainActivity;
import com.fenvilin.strongmonitor.utils.PurchaseDialogHelper;
import com.fenvilin.strongmonitor.utils.RecordingFilter;
import com.fenvilin.strongmonitor.utils.FileUtils;
import com.fenvilin.strongmonitor.utils.AudioFormatDialog;
import com.fenvilin.strongmonitor.utils.ShareTypeDialog;
import com.fenvilin.strongmonitor.utils.ShareUtils;
import com.fenvilin.strongmonitor.utils.ShareFileDialog;
import com.fenvilin.strongmonitor.view.CustomizedProgressBar;

import app.convert.TransferTask;

import player.AudioPlayer;

import db.RecordingDao;

import java.io.File;
import java.util.List;

import permission.PermissionChecker;

import app.adapter.DetailAdapter;

import app.adapter.ReadingPagerAdapter;

import listener.ConvertListener;

import recording.HistoryDetailsView;

import listener.ItemClickListener;

import playback.RecordingPlayer;

/**
 * The activity is handed as the callback target to the share dialogs, AudioTranscoding,
 * TransferTask, RecordingPlayer and the ViewPager, and the overridden methods below are the entry
 * points for those callbacks.
 */
public class HistoryDetailsActivity extends BaseActivity implements ConvertListener,
        HistoryDetailsView, ViewPager.OnPageChangeListener {

    private EditText searchEdit;
    private DeleteRecyclerView recyclerView;
    private RelativeLayout progressLayout;
    /**
     * False while the list is showing and true while the pager is; it starts false to match
     * initViews. refreshItemAt, refreshItemAtPager and onFiltered branch on it to choose whether
     * DetailAdapter or ReadingPagerAdapter gets the new data.
     */
    private boolean previewMode;
    private TextView progressText;
    private RecordingDao recordingDao;
    /**
     * A raw List of RecordingBean, so items are cast at each use. It starts as the full query
     * result and each search result replaces it wholesale, so an index into it is only meaningful
     * if it comes from a view showing that same list.
     */
    private List recordings;
    /**
     * Created once in initViews and kept across mode switches; switchToReadMode hands it the
     * current recordings again.
     */
    private DetailAdapter adapter;
    private CustomizedProgressBar progressBar;
    private TextView integrityText;
    /**
     * Overlay shown only while a transcode runs: transcodeShareAudio shows it and onMessage hides
     * it.
     */
    private RelativeLayout progressOverlay;

    private RelativeLayout readingView;

    private ViewPager viewPager;

    private TextView pageCountText;

    private TextView switchModeText;

    /**
     * Rebuilt by every setupPreviewPager call and null until the first one. The preview-mode
     * branches that use it run only after switchToPreviewMode has built it, because that method is
     * the only place previewMode becomes true.
     */
    private ReadingPagerAdapter pagerAdapter;

    /**
     * Kept in a field because onMessage shares whatever path the latest transcode set.
     * Starting another transcode before the first reports back replaces it.
     */
    private String outputPath;

    @Override
    protected int getLayoutId() {
        return R.layout.details_view;
    }

    @Override
    protected void initViews() {
        progressLayout = findViewById(R.id.progress_layout);
        progressText = findViewById(R.id.progress_loading_txt);
        progressLayout.setVisibility(View.GONE);
        progressBar = findViewById(R.id.progress);
        integrityText = findViewById(R.id.tv_data_integrity);
        progressOverlay = findViewById(R.id.progress_id);
        // Disabled and hidden until a transcode starts.
        progressOverlay.setEnabled(false);
        progressOverlay.setVisibility(View.GONE);
        readingView = findViewById(R.id.reading_view);
        // The pager container starts hidden because the screen opens in list mode.
        readingView.setVisibility(View.GONE);
        viewPager = findViewById(R.id.view_pager);
        pageCountText = findViewById(R.id.number_pages);
        switchModeText = findViewById(R.id.switch_mode);
        switchModeText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                progressLayout.setVisibility(View.VISIBLE);
                progressText.setText("模式切换...");
                // Each switch method sets previewMode itself, so successive taps alternate between
                // the pager and the list, starting with the pager.
                if(!previewMode){
                    switchToPreviewMode();
                }else {
                    switchToReadMode();
                }
                progressLayout.setVisibility(View.GONE);
            }
        });
        searchEdit = findViewById(R.id.et_search);
        recyclerView = findViewById(R.id.rec_view);
        recordingDao = new RecordingDao(this);
        // Read from the database only once. After this, changes come only from deletes and search
        // results, not from querying again.
        recordings = recordingDao.queryAll();
        // A null or empty result hides the list entirely.
        if (recordings != null && recordings.size() > 0) {
            recyclerView.setVisibility(View.VISIBLE);
        } else {
            recyclerView.setVisibility(View.GONE);
        }
        // Hooks up the search box. The filter's listener later replaces recordings and pushes each
        // result into the list adapter or the pager.
        loadRecordings(recordings);
        // The adapter starts from the unfiltered query result.
        adapter = new DetailAdapter(this, recordings);
        // 设置布局管理器
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.setAdapter(adapter);
        recyclerView.setOnItemClickListener(new ItemClickListener() {
            @Override
            public void onDeleteClick(int position) {
                progressLayout.setVisibility(View.VISIBLE);
                progressText.setText("正在删除...");
                if (recordingDao != null && adapter != null) {
                    adapter.deleteItem(position, recordingDao);
                    if (recordings != null && recordings.size() > 0) {
                        recyclerView.setVisibility(View.VISIBLE);
                    } else {
                        recyclerView.setVisibility(View.GONE);
                    }
                }
                progressLayout.setVisibility(View.GONE);
            }

            @Override
            public void onItemClick(View view, int position) {
                // An entry opens only after the network check passes.
                if(checkNetworkAndNotify()){
                    //跳转编辑台
                    RecordingBean recordingBean = (RecordingBean) recordings.get(position);
                    Intent intent = new Intent();
                    intent.setClass(HistoryDetailsActivity.this, MainActivity.class);
                    Bundle bundle = new Bundle();
                    // A receiver has to unpack the bean from the "bundle" extra under
                    // "recordingBean"; the "id" extra travels separately with the value 1002.
                    bundle.putParcelable("recordingBean", recordingBean);
                    intent.putExtra("bundle", bundle);
                    intent.putExtra("id", 1002);
                    startActivity(intent);
                }
            }
        });
        adapter.setListener(new DetailAdapter.DetailItemActionListener() {
            @Override
            public void onItemAction(int position, List items, int code) {
                // code selects the button: 0 plays or stops the recorded audio, 1 the synthesized
                // audio, and 2 starts sharing. Any other code does nothing.
                if (code == 0) {
                    //播放录音
                    if (((RecordingBean) items.get(position)).getRecordPath() == null || "".equals(((RecordingBean) items.get(position)).getRecordPath())) {
                        Toast.makeText(HistoryDetailsActivity.this, "未检测到录音文件！", Toast.LENGTH_SHORT).show();
                        return;
                    }
                    if (!new File(((RecordingBean) items.get(position)).getRecordPath()).exists()) {
                        Toast.makeText(HistoryDetailsActivity.this, "未检测到录音文件！", Toast.LENGTH_SHORT).show();
                        return;
                    }
                    // A second tap on the playing item stops it. Otherwise every item's two flags
                    // are cleared first, so at most one flag in the list is true. For example, if
                    // item 1 is playing synthesized audio and the user taps record on item 3, only
                    // item 3's record flag is left true.
                    if (((RecordingBean) items.get(position)).isRecordPlaying()) {
                        ((RecordingBean) items.get(position)).setRecordPlaying(false);
                        RecordingPlayer.getInstance().stop();
                    } else {
                        for (int i = 0; i < items.size(); i++) {
                            ((RecordingBean) items.get(i)).setRecordPlaying(false);
                            ((RecordingBean) items.get(i)).setSynthPlaying(false);
                        }
                        ((RecordingBean) items.get(position)).setRecordPlaying(true);
                        RecordingPlayer.getInstance().play(items, position, HistoryDetailsActivity.this, 0);
                    }
                    // Pushes the changed flags to the list so the play buttons redraw.
                    adapter.setItems(items);
                } else if (code == 1) {
                    //播放合成
                    if (((RecordingBean) items.get(position)).getSynthesizedPath() == null || "".equals(((RecordingBean) items.get(position)).getSynthesizedPath())) {
                        Toast.makeText(HistoryDetailsActivity.this, "未检测到合成音频文件！", Toast.LENGTH_SHORT).show();
                        return;
                    }
                    if (!new File(((RecordingBean) items.get(position)).getSynthesizedPath()).exists()) {
                        Toast.makeText(HistoryDetailsActivity.this, "未检测到合成音频文件！", Toast.LENGTH_SHORT).show();
                        return;
                    }
                    // Synthesized audio goes through AudioPlayer instead of RecordingPlayer, and
                    // the flag handling mirrors the code 0 branch.
                    if (((RecordingBean) items.get(position)).isSynthPlaying()) {
                        ((RecordingBean) items.get(position)).setSynthPlaying(false);
                        AudioPlayer.getInstance().stop();
                    } else {
                        for (int i = 0; i < items.size(); i++) {
                            ((RecordingBean) items.get(i)).setRecordPlaying(false);
                            ((RecordingBean) items.get(i)).setSynthPlaying(false);
                        }
                        ((RecordingBean) items.get(position)).setSynthPlaying(true);
                        AudioPlayer.getInstance().play(((RecordingBean) items.get(position)).getSynthesizedPath());
                    }
                    adapter.setItems(items);
                } else if (code == 2) {
                    //分享
                    if(checkNetworkAndNotify()){
                        PurchaseDialogHelper purchaseDialogHelper=new PurchaseDialogHelper();
                        if(PermissionChecker.hasPermission(HistoryDetailsActivity.this)){
                            // Any playback flags are cleared before the share dialog opens.
                            for (int i = 0; i < items.size(); i++) {
                                ((RecordingBean) items.get(i)).setRecordPlaying(false);
                                ((RecordingBean) items.get(i)).setSynthPlaying(false);
                            }
                            adapter.setItems(items);
                            ShareTypeDialog shareTypeDialog = ShareTypeDialog.getInstance();
                            // The activity is passed as the callback, so the user's choice comes
                            // back in onShareTypeChosen.
                            shareTypeDialog.showShareDialogWithCallback(HistoryDetailsActivity.this, HistoryDetailsActivity.this, (RecordingBean) items.get(position));
                        }else {
                            purchaseDialogHelper.show(HistoryDetailsActivity.this,PermissionChecker.REQUIRED_PERMISSION);
                        }

                    }
                }
            }
        });
        findViewById(R.id.black).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The view with id black simply closes this screen.
                finish();
            }
        });
    }

    @Override
    protected void initData() {

    }

    @Override
    public void onShareTypeChosen(int action, RecordingBean recordingBean) {
        // Action 0 shares the recorded audio and 1 the synthesized audio, each through the format
        // dialog after the same existence check. Action 2 exports through ShareFileDialog with
        // type 0. Other values are ignored.
        if (action == 0) {
            if (recordingBean.getRecordPath() == null || "".equals(recordingBean.getRecordPath())) {
                Toast.makeText(this, "未检测到分享的文件！", Toast.LENGTH_SHORT).show();
                return;
            }
            if (!new File(recordingBean.getRecordPath()).exists()) {
                Toast.makeText(this, "未检测到分享的文件！", Toast.LENGTH_SHORT).show();
                return;
            }
            AudioFormatDialog audioFormatDialog = AudioFormatDialog.getInstance();
            // The chosen format comes back in onAudioFormatSelected together with this path.
            audioFormatDialog.showFormatDialog(this, this, recordingBean.getRecordPath());
        } else if (action == 1) {
            if (recordingBean.getSynthesizedPath() == null || "".equals(recordingBean.getSynthesizedPath())) {
                Toast.makeText(this, "未检测到分享的文件！", Toast.LENGTH_SHORT).show();
                return;
            }
            if (!new File(recordingBean.getSynthesizedPath()).exists()) {
                Toast.makeText(this, "未检测到分享的文件！", Toast.LENGTH_SHORT).show();
                return;
            }
            AudioFormatDialog audioFormatDialog = AudioFormatDialog.getInstance();
            audioFormatDialog.showFormatDialog(this, this, recordingBean.getSynthesizedPath());
        } else if (action == 2) {
            ShareFileDialog shareFileDialog = ShareFileDialog.getInstance();
            // The chosen export settings come back in onRecordingFileChosen.
            shareFileDialog.showRecordingDialogWithCallback(this, this, 0, recordingBean);
        }
    }

    @Override
    public void onAudioFormatSelected(int format, String filePath) {
        // 0:mp3,1:aac,2:m4a,3:wav,4:flac
        switch (format) {
            case 0:
                transcodeShareAudio("sharaAudio.mp3", filePath);
                break;
            case 1:
                transcodeShareAudio("sharaAudio.aac", filePath);
                break;
            case 2:
                transcodeShareAudio("sharaAudio.m4a", filePath);
                break;
            case 3:
                transcodeShareAudio("sharaAudio.wav", filePath);
                break;
            case 4:
                transcodeShareAudio("sharaAudio.flac", filePath);
                break;
        }
    }

    private void transcodeShareAudio(String share, String filePath) {
        // The directory is created before the output path is built, so the transcoder has a folder
        // to write into.
        FileUtils.createDirectory(HistoryActivity.shareAudioDir);
        // outputPath is assigned before the source checks. A call that is then rejected for a
        // missing file still replaces the path that a pending transcode will share.
        outputPath = HistoryActivity.shareAudioDir + "/" + share;
        if (filePath != null && !"".equals(filePath)) {
            if (new File(filePath).exists()) {
                // The result comes back in onMessage, which reads outputPath; the overlay shows
                // the progress until then.
                progressOverlay.setVisibility(View.VISIBLE);
                AudioTranscoding.getInstance().runFFmpegRxJava(this, filePath, outputPath);
            } else {
                Toast.makeText(this, "未检测到音频文件！", Toast.LENGTH_SHORT).show();
            }
        } else {
            Toast.makeText(this, "未检测到音频文件！", Toast.LENGTH_SHORT).show();
        }

    }

    @Override
    public void onRecordingFileChosen(ServerConfig serverConfig, RecordingBean recordingBean) {
        // Maps the export settings onto exportText: the bean's title is what gets exported,
        // getName gives the file name, getTimeout is read as the format code and getPriority as
        // the task id.
        String path = recordingBean.getTitle();
        String fileName = serverConfig.getName();
        int code = serverConfig.getTimeout();
        int id = serverConfig.getPriority();
        exportText(path, fileName, code, id);
    }

    private void exportText(String path, String fileName, int code, int id) {
        //0==TXT  1==PDF  2==word
        String exportName = "";
        switch (code) {
            case 0:
                exportName = fileName + ".txt";
                break;
            case 1:
                exportName = fileName + ".pdf";
                break;
            case 2:
                exportName = fileName + ".doc";
                break;
            default:
        }
        // The task gets path and exportName as its two execute arguments, in that order, and the
        // activity as its listener.
        TransferTask transferTask = new TransferTask(HistoryDetailsActivity.this, id, this);
        transferTask.execute(path, exportName);
    }

    @Override
    public void onMessage(String result) {
        // Success is recognised only by an exact string match, so any other message, including
        // null, counts as failure. In both cases the overlay is hidden afterwards.
        if ("处理成功".equals(result)) {
            // Shares whatever file the latest transcodeShareAudio call put in outputPath.
            ShareUtils.shareAudio(this, outputPath);
        } else {
            Toast.makeText(this, "音频转格式失败！", Toast.LENGTH_SHORT).show();
        }
        progressOverlay.setVisibility(View.GONE);
    }

    @Override
    public void refreshItemAt(List items, int position) {
        ((RecordingBean) items.get(position)).setRecordPlaying(false);
        ((RecordingBean) items.get(position)).setSynthPlaying(false);
        if(!previewMode){
            // Clears both playing flags of one item and redraws the active view: in list mode the
            // whole list adapter, in preview mode only the pager page at position.
            adapter.setItems(items);
        }else {
            pagerAdapter.refreshPage(position,items);
        }
    }
    @Override
    public void refreshItemAtPager(List items, int position) {
        ((RecordingBean) items.get(position)).setRecordPlaying(false);
        ((RecordingBean) items.get(position)).setSynthPlaying(false);
        // Same effect as refreshItemAt; both entry points reset the item's flags and refresh
        // whichever view is active.
        if(!previewMode){
            adapter.setItems(items);
        }else {
            pagerAdapter.refreshPage(position,items);
        }
    }

    @Override
    public void onEmptyAction() {

    }

    @Override
    public void onFileSaved(String filePath,int progress) {
        // Passes the saved file path and the progress value straight to ShareUtils.sharePdf.
        ShareUtils.sharePdf(this,filePath,progress);
    }

    @Override
    protected void onDestroy() {
        ShareTypeDialog shareTypeDialog = ShareTypeDialog.getInstance();
        // Both dialogs are fetched through getInstance rather than created here; dismissing them
        // before super.onDestroy closes any that are still open when the screen goes away.
        shareTypeDialog.dismissDialog();
        AudioFormatDialog audioFormatDialog = AudioFormatDialog.getInstance();
        audioFormatDialog.dismissDialog();
        super.onDestroy();
    }

    @Override
    public void onPageScrollStateChanged(int state) {
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        // Keeps the 1-based counter current during a swipe. For example, position 0 with 5
        // recordings shows 1/5.
        pageCountText.setText((position + 1) + "/" + recordings.size());
    }

    /**
     * Index of the last selected page, counted from 0; the counter shows it plus one.
     */
    int currentPage=0;
    @Override
    public void onPageSelected(int position) {
        currentPage = position;
        // Same counter text as onPageScrolled, set again once the page settles.
        pageCountText.setText((currentPage+1) + "/" + recordings.size());
    }

    /**
     * 监听刷新进度条
     *
     * @param count    当前进度
     * @param maxCount 总数
     */
    @Override
    public void onProgress(final int count, final long maxCount) {
        progressBar.setMaxCount(maxCount);
        // The label treats count itself as a percentage, independent of maxCount: count 40 reads
        // 已完成40% whatever maxCount is.
        progressBar.setCurrentCount(count);
        integrityText.setText("已完成" + count + "%");
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Synthesized playback through AudioPlayer stops whenever the screen is paused; onStop
        // repeats the call.
        AudioPlayer.getInstance().stop();
    }

    @Override
    protected void onStop() {
        super.onStop();
        AudioPlayer.getInstance().stop();
    }

    private void setupPreviewPager() {
        // Builds a fresh adapter over the current recordings each time, so a mode switch or a
        // search result restarts the pager at page 0.
        pagerAdapter = new ReadingPagerAdapter(this, recordings);
        pagerAdapter.setListener(new ReadingPagerAdapter.PageActionListener() {
            @Override
            public void onPageAction(List items, int position, int code) {
                // Page buttons use codes 0 to 4: play the recording, play the synthesized audio,
                // share, open in MainActivity, and delete. Codes 0 to 2 follow the list handlers,
                // except that a null item is also rejected and playback is not followed by an
                // adapter refresh.
                if (code == 0) {
                    //播放录音
                    if (items.get(position) == null || ((RecordingBean) items.get(position)).getRecordPath() == null || "".equals(((RecordingBean) items.get(position)).getRecordPath())) {
                        Toast.makeText(HistoryDetailsActivity.this, "未检测到录音音频文件！", Toast.LENGTH_SHORT).show();
                        return;
                    }
                    if (!new File(((RecordingBean) items.get(position)).getRecordPath()).exists()) {
                        Toast.makeText(HistoryDetailsActivity.this, "未检测到录音音频文件！", Toast.LENGTH_SHORT).show();
                        return;
                    }
                    if (((RecordingBean) items.get(position)).isRecordPlaying()) {
                        ((RecordingBean) items.get(position)).setRecordPlaying(false);
                        RecordingPlayer.getInstance().stop();
                    } else {
                        for (int i = 0; i < items.size(); i++) {
                            ((RecordingBean) items.get(i)).setRecordPlaying(false);
                            ((RecordingBean) items.get(i)).setSynthPlaying(false);
                        }
                        ((RecordingBean) items.get(position)).setRecordPlaying(true);
                        RecordingPlayer.getInstance().play(items, position, HistoryDetailsActivity.this, 0);
                    }
                } else if (code == 1) {
                    //播放合成
                    if (items.get(position) == null || ((RecordingBean) items.get(position)).getSynthesizedPath() == null || "".equals(((RecordingBean) items.get(position)).getSynthesizedPath())) {
                        Toast.makeText(HistoryDetailsActivity.this, "未检测到合成音频文件！", Toast.LENGTH_SHORT).show();
                        return;
                    }
                    if (!new File(((RecordingBean) items.get(position)).getSynthesizedPath()).exists()) {
                        Toast.makeText(HistoryDetailsActivity.this, "未检测到合成音频文件！", Toast.LENGTH_SHORT).show();
                        return;
                    }
                    if (((RecordingBean) items.get(position)).isSynthPlaying()) {
                        ((RecordingBean) items.get(position)).setSynthPlaying(false);
                        AudioPlayer.getInstance().stop();
                    } else {
                        for (int i = 0; i < items.size(); i++) {
                            ((RecordingBean) items.get(i)).setRecordPlaying(false);
                            ((RecordingBean) items.get(i)).setSynthPlaying(false);
                        }
                        ((RecordingBean) items.get(position)).setSynthPlaying(true);
                        AudioPlayer.getInstance().play(((RecordingBean) items.get(position)).getSynthesizedPath());
                    }
                } else if (code == 2) {
                    //分享
                    if(checkNetworkAndNotify()){
                        PurchaseDialogHelper purchaseDialogHelper=new PurchaseDialogHelper();
                        if(PermissionChecker.hasPermission(HistoryDetailsActivity.this)){
                            for (int i = 0; i < items.size(); i++) {
                                ((RecordingBean) items.get(i)).setRecordPlaying(false);
                                ((RecordingBean) items.get(i)).setSynthPlaying(false);
                            }
                            adapter.setItems(items);
                            ShareTypeDialog shareTypeDialog = ShareTypeDialog.getInstance();
                            shareTypeDialog.showShareDialogWithCallback(HistoryDetailsActivity.this, HistoryDetailsActivity.this, (RecordingBean) items.get(position));
                        }else {
                            purchaseDialogHelper.show(HistoryDetailsActivity.this,PermissionChecker.REQUIRED_PERMISSION);
                        }
                    }
                } else if (code == 3) {
                    //跳转编辑台
                    if(checkNetworkAndNotify()){
                        RecordingBean recordingBean = (RecordingBean)items.get(position);
                        Intent intent = new Intent();
                        intent.setClass(HistoryDetailsActivity.this, MainActivity.class);
                        Bundle bundle = new Bundle();
                        bundle.putParcelable("recordingBean", recordingBean);
                        intent.putExtra("bundle", bundle);
                        intent.putExtra("id", 1002);
                        startActivity(intent);
                    }
                } else if (code == 4) {
                    //删除
                    progressLayout.setVisibility(View.VISIBLE);
                    progressText.setText("正在删除...");
                    //删除文件
                    if(((RecordingBean) items.get(position)).getRecordPath()!=null&& !"".equals(((RecordingBean) items.get(position)).getRecordPath())){
                        //录音
                        FileUtils.deleteFileQuietly(((RecordingBean) items.get(position)).getRecordPath());
                    }
                    if(((RecordingBean) items.get(position)).getSynthesizedPath()!=null&& !"".equals(((RecordingBean) items.get(position)).getSynthesizedPath())){
                        //合成
                        FileUtils.deleteFileQuietly(((RecordingBean) items.get(position)).getSynthesizedPath());
                    }
                    if(((RecordingBean) items.get(position)).getOriginalPath()!=null&& !"".equals(((RecordingBean) items.get(position)).getOriginalPath())){
                        //原始
                        FileUtils.deleteFileQuietly(((RecordingBean) items.get(position)).getOriginalPath());
                    }
                    if(((RecordingBean) items.get(position)).getTranslatedPath()!=null&& !"".equals(((RecordingBean) items.get(position)).getTranslatedPath())){
                        //翻译
                        FileUtils.deleteFileQuietly(((RecordingBean) items.get(position)).getTranslatedPath());
                    }
                    if(((RecordingBean) items.get(position)).getAudioPath()!=null&& !"".equals(((RecordingBean) items.get(position)).getAudioPath())){
                        //翻译合成
                        FileUtils.deleteFileQuietly(((RecordingBean) items.get(position)).getAudioPath());
                    }
                    // The DAO delete reads the bean before it is removed from items, so this order
                    // must stay.
                    recordingDao.delete(((RecordingBean) items.get(position)));
                    items.remove(position);
                    pagerAdapter.setData(items);
                    progressLayout.setVisibility(View.GONE);

                }
            }
        });
        viewPager.setAdapter(pagerAdapter);
        // The activity also listens for page changes, which keeps pageCountText current.
        viewPager.addOnPageChangeListener(this);
        viewPager.setCurrentItem(0);
        // The counter is reset to the first page to match setCurrentItem(0).
        pageCountText.setText("1/" + recordings.size());
    }

    private void switchToPreviewMode() {
        switchModeText.setText("预览模式");
        previewMode = true;
        // With no recordings both containers stay hidden, but the pager is still built.
        if(recordings.size()==0){
            recyclerView.setVisibility(View.GONE);
            readingView.setVisibility(View.GONE);
        }else {
            recyclerView.setVisibility(View.GONE);
            readingView.setVisibility(View.VISIBLE);
        }
        setupPreviewPager();
    }

    private void switchToReadMode() {
        switchModeText.setText("阅读模式");
        previewMode = false;
        if(recordings.size()==0){
            recyclerView.setVisibility(View.GONE);
            readingView.setVisibility(View.GONE);
        }else {
            recyclerView.setVisibility(View.VISIBLE);
            readingView.setVisibility(View.GONE);
        }
        // Gives the list adapter the current recordings, which a search may have replaced while
        // the pager was showing.
        adapter.setItems(recordings);
    }
    /**
     * Binds RecordingFilter to the search box over data. Each result replaces recordings and then
     * either goes to the list adapter or, in preview mode, causes the pager to be rebuilt from the
     * field.
     */
    public void loadRecordings(List data) {
        RecordingFilter filter = new RecordingFilter();
        filter.setListener(new RecordingFilter.RecordingFilterListener() {
            @Override
            public void onFiltered(List filteredData) {
                // Assigned before either refresh because setupPreviewPager and the page counter
                // read the field rather than filteredData.
                HistoryDetailsActivity.this.recordings = filteredData;
                if(!previewMode){
                    adapter.setItems(filteredData);
                }else {
                    setupPreviewPager();
                }
            }
        });
        filter.bindSearchField(searchEdit, data);
    }
}
