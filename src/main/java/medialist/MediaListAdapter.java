/*
 * Supplies ListPage with the name, checked flag and pick action for MediaBean items. The base page
 * uses them to draw and mark each item, and the tapped video goes to the PlayerView.
 */
package medialist;

import app.adapter.ListPage;
import app.audio.PlayerView;

import com.fenvilin.strongmonitor.bean.MediaBean;

import java.util.List;

/** The video screen's first tab: videos (MediaBeans); the tapped one plays on the screen. */
public class MediaListAdapter extends ListPage {
    private final PlayerView view;

    public MediaListAdapter(PlayerView view) {
        super(true);
        this.view = view;
    }

    public void updateData(List list) {
        show(list);
    }

    @Override
    protected String name(Object item) {
        return ((MediaBean) item).getDisplayName();
    }

    @Override
    protected boolean isMarked(Object item) {
        return ((MediaBean) item).isChecked();
    }

    @Override
    protected void mark(Object item, boolean marked) {
        ((MediaBean) item).setChecked(marked);
    }

    @Override
    protected void onPick(Object item) {
        view.onMediaChanged((MediaBean) item);
    }
}
