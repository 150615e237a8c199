/*
 * Shows an editable list of audio entries with a delete action per item, starting empty until
 * setAudioList supplies data. onCreateView inflates the layout and onActivityCreated then wires
 * the list to it, so setAudioList and unselectAudio do nothing until that setup has run. Taps and
 * deletes go to the controller given at construction, and a delete also removes the file from
 * storage.
 */
package app.review;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;

import app.adapter.AudioEditAdapter;
import app.audio.action.AudioActionPresenter;
import app.audio.action.AudioActionPresenterImpl;
import app.audio.action.AudioActionView;
import listener.ItemClickListener;

import com.fenvilin.strongmonitor.R;
import com.fenvilin.strongmonitor.bean.AudioBean;
import com.fenvilin.strongmonitor.history.DeleteRecyclerView;
import com.fenvilin.strongmonitor.utils.FileUtils;

import java.util.ArrayList;
import java.util.List;

public class AudioEditFragment extends Fragment {
    private View rootView;
    private DeleteRecyclerView recyclerView;
    // 音频列表适配器
    private AudioEditAdapter adapter;
    private List audioList;
    private AudioActionView controller;
    private AudioActionPresenter model;

    public AudioEditFragment(AudioActionView controller) {
        this.controller = controller;
    }

    /**
     * Needs rootView from onCreateView. The listeners read the audioList field at click time, so
     * they act on whatever list setAudioList has swapped in later.
     */
    private void setupList() {
        model = new AudioActionPresenterImpl(controller, getContext());
        audioList = new ArrayList<>();
        recyclerView = rootView.findViewById(R.id.audio_review);
        adapter = new AudioEditAdapter(getContext(), audioList);
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        recyclerView.setAdapter(adapter);
        recyclerView.setOnItemClickListener(new ItemClickListener() {
            @Override
            public void onItemClick(View view, int pos) {
                controller.showAudio((AudioBean) audioList.get(pos));
                adapter.setData(audioList);
            }

            @Override
            public void onDeleteClick(int pos) {
                // The file deletion, the controller notice and the removal all use pos before the
                // list changes; removing first would shift later entries and make the other calls
                // hit the wrong item.
                FileUtils.deleteFileQuietly(((AudioBean)audioList.get(pos)).getFilePath());
                controller.onDelete((AudioBean)audioList.get(pos));
                // Removes by object, so if equal entries exist the first one is removed.
                audioList.remove(audioList.get(pos));
                adapter.setData(audioList);
                controller.onListUpdated(audioList);
            }
        });

    }

    /**
     * Clears the selection of every entry whose file path matches, then refreshes the adapter;
     * does nothing before setup.
     */
    public void unselectAudio(AudioBean audio) {
        if (adapter != null) {
            for (int i = 0; i < audioList.size(); i++) {
                if (((AudioBean) audioList.get(i)).getFilePath().equals(audio.getFilePath())) {
                    ((AudioBean) audioList.get(i)).setSelected(false);
                }
            }
            adapter.setData(audioList);
        }
    }



    public void setAudioList(List audioList) {
        if (adapter != null) {
            this.audioList = audioList;
            adapter.setData(audioList);
        }
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        setupList();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.edite_view, container, false);
        return rootView;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }
}
