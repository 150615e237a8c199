/*
 * Lists AudioBean entries as RecyclerView rows that show either transcription progress or a
 * failure panel. bindItem fills in name and time and wires the delete and refresh buttons to
 * OnTranscribingActionListener with codes 1 and 2. It picks the panel from the bean's transcribing
 * flag. setItems replaces the held list and redraws every row, and a null list yields zero rows.
 */
package app.audio.list;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.fenvilin.strongmonitor.R;
import com.fenvilin.strongmonitor.bean.AudioBean;
import com.fenvilin.strongmonitor.utils.DateTimeUtils;
import com.fenvilin.strongmonitor.view.CustomizedProgressBar;

import java.util.List;

public class TranscribingListAdapter extends RecyclerView.Adapter {
    private Context context;
    /**
     * Elements must be AudioBean, because bindItem casts each one it reads.
     */
    private List items;
    /**
     * May be null, and the delete and refresh buttons then do nothing; it is read when a button is
     * clicked, not when the row is bound.
     */
    public OnTranscribingActionListener listener;

    public TranscribingListAdapter(Context context, List items) {
        super();
        this.context = context;
        this.items = items;
    }

    public void bindItem(TranscribingViewHolder holder, final int position) {
        // Every read goes back to items.get(position), so the row shows the bean at that position
        // in the current list.
        holder.nameView.setText(((AudioBean) items.get(position)).getArtist());
        String time = DateTimeUtils.formatElapsed(((AudioBean) items.get(position)).duration);
        holder.timeView.setText(time);
        // Each handler sends the list held at click time and the index captured at bind time.
        holder.deleteView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null)
                    listener.onAction(items, position, 1);
            }
        });
        holder.refreshView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null)
                    listener.onAction(items, position, 2);
            }
        });
        // A transcribing row shows progress, and a failed one the failure panel. Both branches set
        // the visibility of both layouts, because a recycled holder keeps the previous row's
        // state.
        if (((AudioBean) items.get(position)).transcribing) {
            holder.progressLayout.setVisibility(View.VISIBLE);
            holder.failLoadLayout.setVisibility(View.GONE);
            // The bar's maximum is 100, so getProgress reads as a percent. The label shows the same
            // number with a percent sign; a progress of 40 gives 40%.
            holder.progressBar.setMaxCount(100.0F);
            holder.progressBar.setCurrentCount(((AudioBean) items.get(position)).getProgress());
            holder.integrityView.setText("已完成" + ((AudioBean) items.get(position)).getProgress() + "%");
        } else {
            holder.progressLayout.setVisibility(View.GONE);
            holder.failLoadLayout.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public TranscribingViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View convertView =  LayoutInflater.from(context).inflate(R.layout.transcribing_audio_item, null);
        return new TranscribingViewHolder(convertView);
    }

    public void setActionListener(OnTranscribingActionListener listener) {
        this.listener = listener;
    }

    public void setItems(List items) {
        this.items = items;
        // Rebinds every row, so each row's visibility and progress are recomputed from the new
        // beans.
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        return items != null ? items.size() : 0;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // The cast holds because onCreateViewHolder only creates TranscribingViewHolder instances.
        bindItem((TranscribingViewHolder) holder, position);
    }

    static class TranscribingViewHolder extends RecyclerView.ViewHolder {
        private TextView nameView, timeView, refreshView, integrityView, deleteView;
        /**
         * bindItem makes exactly one of these visible per row, chosen by the transcribing flag.
         */
        private RelativeLayout failLoadLayout, progressLayout;

        /**
         * A custom bar driven by setMaxCount and setCurrentCount rather than a standard progress
         * value.
         */
        private CustomizedProgressBar progressBar;

        public TranscribingViewHolder(View itemView) {
            super(itemView);
            nameView = itemView.findViewById(R.id.name);
            timeView = itemView.findViewById(R.id.time);
            failLoadLayout = itemView.findViewById(R.id.fail_load);
            refreshView = itemView.findViewById(R.id.refresh);
            deleteView = itemView.findViewById(R.id.delete);
            progressLayout = itemView.findViewById(R.id.progress_id);
            progressBar = itemView.findViewById(R.id.progress);
            integrityView = itemView.findViewById(R.id.tv_data_integrity);
        }
    }

    /**
     * actions on list item:
     * @ 1 : delete;
     * @ 2 : refresh;
     * */
    public interface OnTranscribingActionListener {
        /**
         * items is the adapter's current list and index the bound position, so the bean is
         * items.get(index).
         */
        void onAction(List items, int index, int action);
    }
}
