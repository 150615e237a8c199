package app.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.fenvilin.strongmonitor.R;
import com.fenvilin.strongmonitor.bean.AudioBean;

import java.util.List;

/**
 * Audio files to pick for splicing: the name, and a marker that is filled when the file is
 * selected. A tap on a row reaches the listener with the list and the row (and 0).
 */
public class AudioNoteAdapter extends RecyclerView.Adapter<ItemViewHolder> {

    public interface OnItemClickListener {
        void onItemClick(List data, int pos, int sth);
    }

    private final Context context;

    private List items;

    private OnItemClickListener listener;

    public AudioNoteAdapter(Context context, List items) {
        this.context = context;
        this.items = items;
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        this.listener = listener;
    }

    public void setData(List items) {
        this.items = items;
        notifyDataSetChanged();
    }

    @Override
    public ItemViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ItemViewHolder(LayoutInflater.from(context).inflate(R.layout.audio_splicing_item, parent, false));
    }

    @Override
    public void onBindViewHolder(ItemViewHolder holder, int position) {
        AudioBean audio = (AudioBean) items.get(position);
        holder.setText(R.id.name, audio.getArtist());
        holder.setBackgroundRes(R.id.typeleftimage, audio.isSelected() ? R.drawable.real_circle : R.drawable.circular);
        // Rows of the swipe-delete list (no listener) stay unclickable, so the list gets the touch.
        if (listener != null) {
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    listener.onItemClick(items, holder.getAdapterPosition(), 0);
                }
            });
        }
    }

    @Override
    public int getItemCount() {
        return items.size();
    }
}
