package medialist;

import app.adapter.ListPage;
import app.audio.PlayerView;

import com.fenvilin.strongmonitor.bean.AudioBean;

import java.util.List;

/** The video screen's second tab: the audio extracted from videos; the tapped one is the screen's. */
public class AudioListAdapter extends ListPage {
    private final PlayerView view;

    public AudioListAdapter(PlayerView view) {
        super(false);
        this.view = view;
    }

    public void updateData(List list) {
        show(list);
    }

    @Override
    protected void onPick(Object item) {
        view.onAudioUpdated((AudioBean) item);
    }
}
