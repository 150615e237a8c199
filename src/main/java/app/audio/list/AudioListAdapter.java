/*
 * Shows a list of AudioBean entries as RecyclerView rows and reports taps through
 * OnAudioActionListener. onCreateViewHolder inflates the row layout, and AudioViewHolder caches
 * its text views. bindItem fills them and attaches four click listeners, each passing the whole
 * list, the row index and an action code. setItems swaps the list reference and redraws every row.
 */
package app.audio.list;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.fenvilin.strongmonitor.R;
import com.fenvilin.strongmonitor.bean.AudioBean;
import com.fenvilin.strongmonitor.utils.DateTimeUtils;

import java.util.List;

public class AudioListAdapter extends RecyclerView.Adapter {
    private Context context;
    /**
     * A raw list whose elements must be AudioBean, since bindItem casts them; null is allowed and
     * counts as zero rows.
     */
    private List items;
    private int mode;
    /**
     * May be null, and clicks then do nothing. It is read at click time, so changing it, directly
     * or through setActionListener, also affects rows already bound.
     */
    public OnAudioActionListener listener;

    public AudioListAdapter(Context context, List items, int mode) {
        super();
        this.mode = mode;
        this.context = context;
        this.items = items;
    }

    /**
     * Fills one row from the AudioBean at position. The name comes from getArtist and the time
     * text from the bean's duration field.
     */
    public void bindItem(AudioViewHolder holder, final int position) {
        holder.nameView.setText(((AudioBean) items.get(position)).getArtist());
        String time = DateTimeUtils.formatElapsed(((AudioBean) items.get(position)).duration);
        holder.timeView.setText(time);
        // The label text is fixed and does not depend on the bean.
        holder.labelView.setText("转写");

        // The index sent is the position captured at bind time, while items is the field as it
        // stands when the tap happens.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null)
                    listener.onAction(items, position, 1);
            }
        });
        holder.labelView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null)
                    listener.onAction(items, position, 2);
            }
        });
        holder.auditionView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null)
                    listener.onAction(items, position, 3);
            }
        });
        holder.deleteView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null)
                    listener.onAction(items, position, 4);
            }
        });
    }

    @Override
    public AudioViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View convertView =  LayoutInflater.from(context).inflate(R.layout.download_audio_item, null);
        return new AudioViewHolder(convertView);
    }

    public void setActionListener(OnAudioActionListener listener) {
        this.listener = listener;
    }

    public void setItems(List items) {
        this.items = items;
        // Redraws all rows, not only the changed ones; the adapter keeps this list reference
        // rather than a copy.
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        return items != null ? items.size() : 0;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        bindItem((AudioViewHolder) holder, position);
    }

    static class AudioViewHolder extends RecyclerView.ViewHolder {
        /**
         * Looked up once per holder, so rebinding does not search the view tree again.
         */
        private TextView nameView, timeView, labelView, auditionView, deleteView;

        public AudioViewHolder(View itemView) {
            super(itemView);
            nameView = itemView.findViewById(R.id.name);
            timeView = itemView.findViewById(R.id.time);
            labelView = itemView.findViewById(R.id.biao);
            auditionView = itemView.findViewById(R.id.audition);
            deleteView = itemView.findViewById(R.id.delete);
        }
    }

    /**
     * actions on list item:
     * @ 1 : click whole item;
     * @ 2 : biao;
     * @ 3 : audition;
     * @ 4 : delete;
     * */
    public interface OnAudioActionListener {
        void onAction(List items, int index, int action);
    }
}
