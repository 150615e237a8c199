/*
 * Loads every audio file the media scanner finds and shows them in a tappable list, with the first
 * one selected. The scan runs on an I/O thread and the result arrives on the main thread. There
 * the list is given to the controller, an adapter is built and the first entry is shown. Taps
 * forward the tapped entry to the controller and refresh the list. Until that result arrives the
 * adapter is null, so unselectAudio and setAudioList do nothing.
 */
package app.review;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.adapter.AudioNoteAdapter;
import app.audio.action.AudioActionView;

import com.fenvilin.strongmonitor.R;
import com.fenvilin.strongmonitor.bean.AudioBean;
import com.fenvilin.strongmonitor.utils.MediaScanner;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import java.util.List;

public class AudioNoteFragment extends Fragment {
    private RecyclerView recyclerView;
    // 音频列表适配器
    private AudioNoteAdapter adapter;
    private List audioList;
    private AudioActionView controller;
    public AudioNoteFragment(AudioActionView controller) {

        this.controller = controller;
    }


    /**
     * Called from onCreateView with the freshly inflated root, so the view lookup works before the
     * fragment's view is attached.
     */
    private void loadAudios(View view) {
        recyclerView = view.findViewById(R.id.audio_review);
        // 后台读取所有音频，主线程显示
        Observable.create(new ObservableOnSubscribe<List<AudioBean>>() {
            @Override
            public void subscribe(ObservableEmitter<List<AudioBean>> emitter) {
                List audios = MediaScanner.getInstance().queryAudioFiles(getContext());
                emitter.onNext(audios);
            }
        }).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<List<AudioBean>>() {
                    @Override
                    public void accept(List<AudioBean> audios) {
                        // The first entry is marked selected before the controller and adapter see
                        // the list, so both start with it selected.
                        if (audios.size() > 0) {
                            audios.get(0).setSelected(true);
                        }
                        controller.onListLoaded(audios);
                        adapter = new AudioNoteAdapter(getContext(), audios);
                        adapter.setOnItemClickListener(new AudioNoteAdapter.OnItemClickListener() {
                            @Override
                            public void onItemClick(List data, int pos, int sth) {
                                controller.showAudio((AudioBean)data.get(pos));
                                // The adapter exists by now, so this stores the tapped list and
                                // refreshes the display.
                                setAudioList(data);
                            }
                        });
                        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
                        recyclerView.setAdapter(adapter);
                        // With an empty list nothing is shown and setAudioList is skipped, but
                        // audioList is still assigned below.
                        if (audios.size() > 0) {
                            controller.showAudio(audios.get(0));
                            setAudioList(audios);
                        }
                        // Assigned last; unselectAudio reads this field, and since the adapter is
                        // already set here, that method works from this point on.
                        audioList = audios;
                    }
                });
    }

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
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View root = inflater.inflate(R.layout.notedite_view, container, false);
        loadAudios(root);
        return root;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }
}
