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
import com.fenvilin.strongmonitor.bean.AudioBean;

import java.util.ArrayList;

import app.audio.list.TranscribingListAdapter;
import dao.AudioDao;
import dao.DaoMaster;
import task.OnlineTaskView;
import upload.UploadPresenter;

/**
 * The online screen's second tab: the files sent for transcription and not done yet, with their
 * progress; a failed one can be sent again (重试) or deleted.
 */
public class TranscribingPresenter extends Fragment {
    private final OnlineTaskView view;
    private TranscribingListAdapter adapter;

    public TranscribingPresenter(OnlineTaskView view) {
        this.view = view;
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        RecyclerView list = (RecyclerView) inflater.inflate(R.layout.transcrbing_view, container, false);
        list.setLayoutManager(new LinearLayoutManager(getContext()));
        adapter = new TranscribingListAdapter(getContext(), new ArrayList());
        adapter.setActionListener((items, index, action) -> {
            AudioBean audio = (AudioBean) items.get(index);
            if (action == 1) {
                DaoMaster.getSession(getContext()).getAudioBeanDao().delete(audio);
                refresh();
            } else {
                new UploadPresenter(getActivity(), view).upload(audio);
            }
        });
        list.setAdapter(adapter);
        refresh();
        return list;
    }

    public void refresh() {
        if (adapter != null) {
            adapter.setItems(new AudioDao(getContext()).queryList());
        }
    }
}
