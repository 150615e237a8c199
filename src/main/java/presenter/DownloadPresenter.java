package presenter;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.fenvilin.strongmonitor.R;
import com.fenvilin.strongmonitor.base.BaseActivity;
import com.fenvilin.strongmonitor.base.MyApplication;
import com.fenvilin.strongmonitor.bean.AudioBean;
import com.fenvilin.strongmonitor.online.OnlineActivity;
import com.fenvilin.strongmonitor.utils.FileUtils;
import com.fenvilin.strongmonitor.utils.MediaScanner;
import com.fenvilin.strongmonitor.utils.PurchaseDialogHelper;

import java.util.ArrayList;
import java.util.List;

import app.audio.list.AudioListAdapter;
import permission.PermissionChecker;
import player.AudioPlayer;
import task.OnlineTaskView;
import upload.UploadPresenter;

/**
 * The online screen's first tab: the audio files downloaded from an address. A row plays or stops
 * its file (the row or 试听), sends it for transcription (转写, a use of the tools) or deletes it.
 */
public class DownloadPresenter extends Fragment {
    private final OnlineTaskView view;
    private AudioListAdapter adapter;
    private String playing;

    public DownloadPresenter(OnlineTaskView view) {
        this.view = view;
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        RecyclerView list = (RecyclerView) inflater.inflate(R.layout.source_view, container, false);
        list.setLayoutManager(new LinearLayoutManager(getContext()));
        adapter = new AudioListAdapter(getContext(), new ArrayList(), 0);
        adapter.setActionListener((items, index, action) -> {
            AudioBean audio = (AudioBean) items.get(index);
            if (action == 2) {
                // A use of the tools, behind the same gate as the online button.
                if (!((BaseActivity) getActivity()).checkNetworkAndNotify()) {
                    return;
                }
                if (PermissionChecker.hasPermission(getContext()) || PermissionChecker.getUsedCount() < MyApplication.defaultSpeed) {
                    audio.setQuality(1); // online audio: its text goes to the completed tab
                    new UploadPresenter(getActivity(), view).upload(audio);
                } else {
                    PurchaseDialogHelper.getInstance().show(getActivity(), PermissionChecker.purchaseType);
                }
            } else if (action == 4) {
                FileUtils.deleteFileQuietly(audio.getFilePath());
                refresh();
            } else if (audio.getFilePath().equals(playing)) {
                AudioPlayer.getInstance().stop();
                playing = null;
            } else {
                AudioPlayer.getInstance().play(audio.getFilePath());
                playing = audio.getFilePath();
            }
        });
        list.setAdapter(adapter);
        refresh();
        return list;
    }

    /** Lists the download folder again and binds the search to it. */
    public void refresh() {
        if (adapter == null) {
            return;
        }
        List audios = MediaScanner.getInstance().scanAudioDirectory(OnlineActivity.onlineAudioDir);
        view.onFilesLoaded(audios);
        updateList(audios);
    }

    public void updateList(List audios) {
        adapter.setItems(new ArrayList(audios));
    }
}
