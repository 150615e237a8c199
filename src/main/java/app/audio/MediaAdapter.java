package app.audio;

import android.content.Context;
import android.net.Uri;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.fenvilin.strongmonitor.R;
import com.fenvilin.strongmonitor.bean.MediaBean;
import com.fenvilin.strongmonitor.utils.DateTimeUtils;

import java.io.File;
import java.util.List;

/**
 * Binds items to video_view_item rows. Every item must be a MediaBean, because each bind casts to
 * it.
 */
public class MediaAdapter extends RecyclerView.Adapter {
    public OnItemClickListener listener;
    private List items;
    private LayoutInflater inflater;
    private Context context;

    public MediaAdapter(Context context, List items) {
        this.context = context;
        this.inflater = LayoutInflater.from(context);
        this.items = items;

    }

    public void bindItem(MediaViewHolder holder, final int position) {

        holder.title.setText(((MediaBean) items.get(position)).getDisplayName());
        String timeString = DateTimeUtils.formatElapsed((int) ((MediaBean) items.get(position)).startTime);
        holder.time.setText(timeString);
        holder.badge.setImageResource(R.drawable.xuanzong);
        // The thumbnail is loaded from the file path that getAuthor() returns.
        Glide.with(context)
                .load(Uri.fromFile(new File(((MediaBean) items.get(position)).getAuthor())))
                .into(holder.thumbnail);
        // Reset to GONE first because recycled holders keep the previous item's visibility. Only
        // checked items show the badge.
        holder.badge.setVisibility(View.GONE);

        if (((MediaBean) items.get(position)).isChecked()) {
            holder.badge.setVisibility(View.VISIBLE);
        }

        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Clicks are ignored until setListener is called. The type passed is always 0 and
                // the position is the one captured at bind time.
                if (MediaAdapter.this.listener != null) {
                    MediaAdapter.this.listener.onItemClick(items, position, 0);
                }

            }
        });
    }

    @Override
    public MediaViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = inflater.inflate(R.layout.video_view_item, parent, false);
        return new MediaViewHolder(view);
    }


    public void setListener(OnItemClickListener listener) {
        this.listener = listener;
    }

    /**
     * Replaces the list reference and redraws every row without computing a diff.
     */
    public void updateItems(List items) {
        this.items = items;
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        // A null list counts as empty.
        return items != null ? items.size() : 0;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        bindItem((MediaViewHolder) holder, position);
    }

    /**
     * Looks up the row's views once per inflated layout, so binding avoids repeated findViewById
     * calls.
     */
    public static class MediaViewHolder extends RecyclerView.ViewHolder {
        ImageView thumbnail;
        TextView time;
        TextView title;
        ImageView badge;

        public MediaViewHolder(View view) {
            super(view);
            this.thumbnail = view.findViewById(R.id.titi);
            this.time = view.findViewById(R.id.time);
            this.title = view.findViewById(R.id.name);
            this.badge = view.findViewById(R.id.biao);
        }
    }

    public interface OnItemClickListener {
        void onItemClick(List list, int position, int type);
    }
}
