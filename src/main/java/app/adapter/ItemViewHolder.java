package app.adapter;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

/**
 * A row holder that finds its views by id, used by the swipe-delete lists (item_layout and
 * item_delete) and the adapters that fill them.
 */
public class ItemViewHolder extends RecyclerView.ViewHolder {

    public ItemViewHolder(View itemView) {
        super(itemView);
    }

    public View findView(int id) {
        return itemView.findViewById(id);
    }

    public void setText(int id, String text) {
        ((TextView) findView(id)).setText(text);
    }

    public void setBackgroundRes(int id, int resId) {
        findView(id).setBackgroundResource(resId);
    }

    public void setOnTouchListener(int id, View.OnTouchListener listener) {
        findView(id).setOnTouchListener(listener);
    }
}
