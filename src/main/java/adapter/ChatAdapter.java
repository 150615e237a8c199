/*
 * Binds RecordItem rows to one reusable row layout that holds both bubble sides. getView hides the
 * unused side, then fills and wires the visible side's views. setData swaps the list and
 * refreshes.
 */
package adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import app.data.RecordItem;

import com.fenvilin.strongmonitor.R;

import java.util.List;

/**
 * The face-to-face chat: each message is a bubble on its speaker's side (count 0 left, 1 right)
 * with the recognized text over the translation; its play and copy buttons report actions 1 and 2.
 */
public class ChatAdapter extends BaseAdapter {

    /**
     * Gets the adapter's current list itself, not a copy, with the row index, so the caller looks
     * up the RecordItem on its own.
     */
    public interface OnItemActionListener {
        void onItemAction(List records, int position, int actionType);
    }

    private final Context context;
    /**
     * Not final: setData replaces it by reference, so the caller's later changes to that list show
     * after the next notifyDataSetChanged.
     */
    private List<RecordItem> records;
    private OnItemActionListener listener;

    public ChatAdapter(Context context, List<RecordItem> records) {
        this.context = context;
        this.records = records;
    }

    public void setData(List records) {
        this.records = records;
        notifyDataSetChanged();
    }

    public void setOnItemActionListener(OnItemActionListener listener) {
        this.listener = listener;
    }

    @Override
    public int getCount() {
        return records.size();
    }

    @Override
    public Object getItem(int position) {
        return records.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // A recycled row may come from the other side, and the two visibility calls below reset
        // it, since one layout carries both sides.
        View view = convertView != null ? convertView
                : LayoutInflater.from(context).inflate(R.layout.information_item, parent, false);
        RecordItem item = records.get(position);
        // Any count other than 0 goes right; for example, count 2 still shows on the right.
        boolean right = item.getCount() != 0;
        view.findViewById(R.id.left_layout).setVisibility(right ? View.GONE : View.VISIBLE);
        view.findViewById(R.id.right_layout).setVisibility(right ? View.VISIBLE : View.GONE);
        ((TextView) view.findViewById(right ? R.id.right_original_txt : R.id.original_txt)).setText(item.getTitle());
        ((TextView) view.findViewById(right ? R.id.right_translation_txt : R.id.translation_txt)).setText(item.getContent());
        // Listeners are set again on every bind, so a recycled row never keeps a click from its
        // earlier item. The lambda captures the position given to this bind.
        view.findViewById(right ? R.id.right_play : R.id.play).setOnClickListener(v -> listener.onItemAction(records, position, 1));
        view.findViewById(right ? R.id.right_copy : R.id.copy).setOnClickListener(v -> listener.onItemAction(records, position, 2));
        return view;
    }
}
