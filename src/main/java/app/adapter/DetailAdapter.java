/*
 * Reuses RecordingAdapter's rows and buttons, and overrides only onAction so each press goes to
 * its own listener instead of the base one.
 */
package app.adapter;

import android.content.Context;

import java.util.List;

/**
 * The history details list: the hub's rows, reported as (position, list, action code).
 */
public class DetailAdapter extends RecordingAdapter {

    public interface DetailItemActionListener {
        void onItemAction(int position, List items, int code);
    }

    private DetailItemActionListener detailListener;

    public DetailAdapter(Context context, List items) {
        super(context, items);
    }

    public void setListener(DetailItemActionListener listener) {
        this.detailListener = listener;
    }

    @Override
    protected void onAction(int action, int index) {
        // Reorders the arguments to (index, list, action). items is the base class's protected
        // list, the one last set.
        detailListener.onItemAction(index, items, action);
    }
}
