package page;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.audio2.AudioListener;
import app.audio2.PlaybackListener;

import com.fenvilin.strongmonitor.R;
import com.fenvilin.strongmonitor.audition.AuditionActivity;
import com.fenvilin.strongmonitor.base.MyApplication;
import com.fenvilin.strongmonitor.bean.AudioBean;
import com.fenvilin.strongmonitor.utils.MediaScanner;
import com.fenvilin.strongmonitor.utils.NetworkUtils;
import com.fenvilin.strongmonitor.utils.PurchaseDialogHelper;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import permission.PermissionChecker;

/**
 * The audio file tab of AudioActivity: the device's audio files, or the files of the folder the
 * screen's sheet picks. A row's 转写 asks for the transcription settings (free uses while the
 * counter is under MyApplication.defaultSpeed, else VIP), 试听 opens AuditionActivity for
 * request 190, 删除 deletes the file.
 */
public class AudioListAdapter extends Fragment {
    private final Context context;
    private final AudioListener presenter;
    private app.audio.list.AudioListAdapter adapter;
    private List audios = new ArrayList();

    public AudioListAdapter(Context context, AudioListener presenter) {
        this.context = context;
        this.presenter = presenter;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View root = inflater.inflate(R.layout.source_view, container, false);
        RecyclerView list = root.findViewById(R.id.recycler_view);
        adapter = new app.audio.list.AudioListAdapter(context, audios, 0);
        adapter.setActionListener(this::onAction);
        list.setLayoutManager(new LinearLayoutManager(context));
        list.setAdapter(adapter);
        updateData(null);
        return root;
    }

    /** Shows every file listed again, and gives them to the screen's search. */
    public void filter(Object query) {
        ((PlaybackListener) context).onDataLoaded(audios);
        updateData(audios);
    }

    /**
     * Shows the given files; null loads the device's audio files. A search result holds only
     * files listed already; any other list is a folder newly loaded, which the search then covers.
     */
    public void updateData(List list) {
        if (list == null) {
            list = MediaScanner.getInstance().queryAudioFiles(context);
        }
        if (list.isEmpty() || !audios.containsAll(list)) {
            audios = list;
            ((PlaybackListener) context).onDataLoaded(list);
        }
        if (adapter != null) {
            adapter.setItems(list);
        }
    }

    private void onAction(List items, int index, int action) {
        AudioBean audio = (AudioBean) items.get(index);
        switch (action) {
            case 1:
            case 3:
                Bundle bundle = new Bundle();
                bundle.putParcelable("bundle", audio);
                Intent intent = new Intent(context, AuditionActivity.class);
                intent.putExtra("audio", bundle);
                ((Activity) context).startActivityForResult(intent, 190);
                break;
            case 2:
                if (!new File(audio.getFilePath()).exists()) {
                    Toast.makeText(context, "未检测到转写文件！", Toast.LENGTH_SHORT).show();
                } else if (NetworkUtils.checkNetwork(context)) {
                    if (PermissionChecker.hasPermission(context) || PermissionChecker.getUsedCount() < MyApplication.defaultSpeed) {
                        presenter.showTranscribeDialog(audio);
                    } else {
                        PurchaseDialogHelper.getInstance().show((Activity) context, PermissionChecker.limitMessage);
                    }
                }
                break;
            case 4:
                new File(audio.getFilePath()).delete();
                // The row leaves the loaded files as well as a search result.
                audios.remove(audio);
                items.remove(audio);
                adapter.setItems(items);
                break;
        }
    }
}
