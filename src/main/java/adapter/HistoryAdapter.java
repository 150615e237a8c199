package adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.fenvilin.strongmonitor.R;
import com.fenvilin.strongmonitor.bean.PhotoBean;

import java.util.List;

import app.adapter.ItemViewHolder;
import dao.PhotoDao;

/**
 * Rows of the picture-to-text history in a swipe-delete list: the name the record was saved under
 * (its text when it has none) and when it was saved. Deleting a row tells the listener with
 * action 2.
 */
public class HistoryAdapter extends RecyclerView.Adapter<ItemViewHolder> {

    public interface OnDataChangedListener {
        void onDataChanged(List list, int action, int position);
    }

    private final Context context;
    private List items;
    private OnDataChangedListener listener;

    public HistoryAdapter(Context context, List items) {
        this.context = context;
        this.items = items;
    }

    public void setData(List items) {
        this.items = items;
        notifyDataSetChanged();
    }

    public void setOnDataChangedListener(OnDataChangedListener listener) {
        this.listener = listener;
    }

    /** Removes the row and its stored record. */
    public void deleteItem(int position, PhotoDao dao) {
        dao.delete((PhotoBean) items.remove(position));
        notifyDataSetChanged();
        listener.onDataChanged(items, 2, position);
    }

    @Override
    public ItemViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ItemViewHolder(LayoutInflater.from(context).inflate(R.layout.edit_text_item, parent, false));
    }

    @Override
    public void onBindViewHolder(ItemViewHolder holder, int position) {
        PhotoBean photo = (PhotoBean) items.get(position);
        holder.setText(R.id.name, photo.getThumbPath() != null ? photo.getThumbPath() : photo.getAuthor());
        holder.setText(R.id.time, photo.getLocation());
    }

    @Override
    public int getItemCount() {
        return items.size();
    }
}
