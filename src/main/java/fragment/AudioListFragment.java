package fragment;

import app.adapter.ListPage;
import processing.AudioProcessingView;

import com.fenvilin.strongmonitor.bean.AudioBean;

import java.util.List;

/**
 * The processing screen's first tab: the device's audio files (or a picked folder's); the tapped
 * one is shown on the screen.
 */
public class AudioListFragment extends ListPage {
    private final AudioProcessingView view;

    public AudioListFragment(AudioProcessingView view) {
        this(view, true);
    }

    AudioListFragment(AudioProcessingView view, boolean firstPage) {
        super(firstPage);
        this.view = view;
    }

    public void setAudios(List audios) {
        show(audios);
    }

    @Override
    protected void onPick(Object item) {
        view.showAudio((AudioBean) item);
    }
}
