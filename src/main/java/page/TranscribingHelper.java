package page;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.audio.list.TranscribingListAdapter;
import app.audio2.AudioListener;

import com.fenvilin.strongmonitor.R;
import com.fenvilin.strongmonitor.bean.AudioBean;

import dao.AudioDao;
import dao.DaoMaster;

import java.util.List;

/**
 * The transcribing tab of AudioActivity: the files sent for transcription that have no result
 * yet, with their progress, or a failure that 刷新 sends again (through the screen's upload
 * panel). 删除 drops the file from the list.
 */
public class TranscribingHelper extends Fragment {
    private final Context context;
    private final AudioListener presenter;
    private TranscribingListAdapter adapter;

    public TranscribingHelper(Context context, AudioListener presenter) {
        this.context = context;
        this.presenter = presenter;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View root = inflater.inflate(R.layout.transcrbing_view, container, false);
        RecyclerView list = root.findViewById(R.id.recycler_view);
        adapter = new TranscribingListAdapter(context, null);
        adapter.setActionListener(this::onAction);
        list.setLayoutManager(new LinearLayoutManager(context));
        list.setAdapter(adapter);
        refresh();
        return root;
    }

    /** Reads the pending files again; before the tab is shown there is nothing to fill. */
    public void refresh() {
        if (adapter != null) {
            adapter.setItems(new AudioDao(context).queryList());
        }
    }

    private void onAction(List items, int index, int action) {
        AudioBean audio = (AudioBean) items.get(index);
        if (action == 1) {
            DaoMaster.getSession(context).getAudioBeanDao().delete(audio);
            refresh();
        } else {
            presenter.startTranscription(audio);
        }
    }
}
