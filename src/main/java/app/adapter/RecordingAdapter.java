package app.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.fenvilin.strongmonitor.R;
import com.fenvilin.strongmonitor.bean.RecordingBean;

import java.util.List;

import db.RecordingDao;

/**
 * Rows of saved translations on the hub, in a swipe-delete list: the text, then buttons that play
 * the recording (action 0), play the synthesized audio (1) and share (2). A playing button shows
 * the playing icon.
 */
public class RecordingAdapter extends RecyclerView.Adapter<ItemViewHolder> {

    public interface RecordingItemActionListener {
        void onItemAction(int action, List records, int index);
    }

    private final Context context;

    protected List items;

    private RecordingItemActionListener listener;

    public RecordingAdapter(Context context, List items) {
        this.context = context;
        this.items = items;
    }

    public void setListener(RecordingItemActionListener listener) {
        this.listener = listener;
    }

    public void setItems(List items) {
        this.items = items;
        notifyDataSetChanged();
    }

    /** Removes the row and its stored record. */
    public void deleteItem(int position, RecordingDao dao) {
        dao.delete((RecordingBean) items.remove(position));
        notifyDataSetChanged();
    }

    /** Hands a button press on; the details list reports the same press in its own order. */
    protected void onAction(int action, int index) {
        listener.onItemAction(action, items, index);
    }

    @Override
    public ItemViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ItemViewHolder(LayoutInflater.from(context).inflate(R.layout.history_item, parent, false));
    }

    @Override
    public void onBindViewHolder(ItemViewHolder holder, int position) {
        RecordingBean bean = (RecordingBean) items.get(position);
        holder.setText(R.id.txt_id, bean.getTitle());
        holder.setBackgroundRes(R.id.play_lu, bean.isAudioPlaying() ? R.drawable.shintingkaishi : R.drawable.shiting);
        holder.setBackgroundRes(R.id.play_he, bean.isSynthesisPlaying() ? R.drawable.shintingkaishi : R.drawable.shiting);
        int[] buttons = {R.id.lu_layout, R.id.he_layout, R.id.dao_layout};
        for (int action = 0; action < buttons.length; action++) {
            final int code = action;
            holder.findView(buttons[action]).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    onAction(code, holder.getAdapterPosition());
                }
            });
        }
    }

    @Override
    public int getItemCount() {
        return items.size();
    }
}
