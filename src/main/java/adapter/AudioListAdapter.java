package adapter;

import app.adapter.ListPage;
import cut.CutView;

import com.fenvilin.strongmonitor.bean.AudioBean;

import java.util.List;

/**
 * The cut screen's first tab: the device's audio files (or a picked folder's); the tapped one is
 * shown on the screen.
 */
public class AudioListAdapter extends ListPage {
    private final CutView view;

    public AudioListAdapter(CutView view) {
        this(view, true);
    }

    AudioListAdapter(CutView view, boolean firstPage) {
        super(firstPage);
        this.view = view;
    }

    public void setData(List list) {
        show(list);
    }

    @Override
    protected void onPick(Object item) {
        view.showAudio((AudioBean) item);
    }
}
