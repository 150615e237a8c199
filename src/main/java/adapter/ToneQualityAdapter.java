/*
 * Shows a list of SelectableItem by reference. Each bind sets the name and picks the filled or
 * hollow circle from isSelected. A tap only reports the row; changing the selection and refreshing
 * through updateItems are left to the listener.
 */
package adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import app.adapter.ItemViewHolder;

import com.fenvilin.strongmonitor.R;

import java.util.List;

import model.SelectableItem;

/**
 * A list of the custom preset's settings (bitrate, channels or sample rate): each choice with a
 * mark on the chosen one. A tap reports the list and the row.
 */
public class ToneQualityAdapter extends RecyclerView.Adapter<ItemViewHolder> {
    public interface OnItemSelectedListener {
        void onItemSelected(List items, int position);
    }

    private final Context context;
    private List items;
    private OnItemSelectedListener listener;

    public ToneQualityAdapter(List items, Context context) {
        this.items = items;
        this.context = context;
    }

    public void setOnItemSelectedListener(OnItemSelectedListener listener) {
        this.listener = listener;
    }

    /**
     * Replaces the list and redraws every row. Passing the same list again simply redraws it with
     * its current flags.
     */
    public void updateItems(List items) {
        this.items = items;
        notifyDataSetChanged();
    }

    @Override
    public ItemViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ItemViewHolder(LayoutInflater.from(context).inflate(R.layout.audio_parameters_item, parent, false));
    }

    @Override
    public void onBindViewHolder(final ItemViewHolder holder, int position) {
        SelectableItem item = (SelectableItem) items.get(position);
        holder.setText(R.id.name, item.getName());
        // The mark comes only from the item's own flag. To move it, the listener clears the old
        // item, sets the new one and calls updateItems.
        holder.setBackgroundRes(R.id.choice, item.isSelected() ? R.drawable.real_circle : R.drawable.circular);
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The row is read when tapped, not when bound, so it stays correct if rows moved
                // since the last bind.
                listener.onItemSelected(items, holder.getAdapterPosition());
            }
        });
    }

    @Override
    public int getItemCount() {
        return items.size();
    }
}
