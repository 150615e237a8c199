/*
 * Keeps a reference to a list of RecordingMachineBean, rebound whole by updateList. Each bind
 * shows the title, the formatted duration and the play state, and wires the three buttons to the
 * listener. handleItemClick is the swipe-delete path: it changes this list, then the database,
 * then the disk, in that order.
 */
package adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import app.adapter.ItemViewHolder;

import com.fenvilin.strongmonitor.R;
import com.fenvilin.strongmonitor.bean.RecordingMachineBean;
import com.fenvilin.strongmonitor.utils.DateTimeUtils;

import dao.RecordingDao;

import java.io.File;
import java.util.List;

/**
 * The recorder's saved recordings in its swipe-delete list: name, length and the play, share and
 * transcribe buttons (actions 1, 2 and 3). A swipe-delete removes the row and its file, then
 * reports all the recordings left as action 4, for the search to cover.
 */
public class ReviewAdapter extends RecyclerView.Adapter<ItemViewHolder> {
    public interface ActionListener {
        void onAction(List items, int position, int action);
    }

    private final Context context;
    private List items;
    private ActionListener listener;

    public ReviewAdapter(Context context, List items) {
        this.context = context;
        this.items = items;
    }

    public void setActionListener(ActionListener listener) {
        this.listener = listener;
    }

    public void updateList(List items) {
        this.items = items;
        notifyDataSetChanged();
    }

    public void handleItemClick(int position, RecordingDao dao) {
        // Removing from items returns the bean to delete. It also shrinks the very list the caller
        // handed in, since the adapter holds no copy.
        RecordingMachineBean recording = (RecordingMachineBean) items.remove(position);
        dao.delete(recording);
        // The file goes after the database row. File.delete returns false rather than throwing
        // when the file is missing, and that result is not checked.
        new File(recording.getFilePath()).delete();
        notifyDataSetChanged();
        // Unlike the button actions, which hand back this adapter's list, action 4 hands back a
        // fresh query of every stored recording.
        listener.onAction(dao.getAll(), position, 4);
    }

    @Override
    public ItemViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ItemViewHolder(LayoutInflater.from(context).inflate(R.layout.recording_view_item, parent, false));
    }

    @Override
    public void onBindViewHolder(final ItemViewHolder holder, int position) {
        RecordingMachineBean recording = (RecordingMachineBean) items.get(position);
        holder.setText(R.id.name, recording.getTitle());
        holder.setText(R.id.time, DateTimeUtils.formatElapsed(recording.getDuration()));
        // The label follows only isPlaying. To flip it, the caller sets the bean's flag and has
        // the row rebound.
        holder.setText(R.id.play, recording.isPlaying() ? "暂停" : "播放");
        int[] buttons = {R.id.play, R.id.share, R.id.transcribe};
        for (int i = 0; i < buttons.length; i++) {
            // Turns the button index into its action: play 0 gives 1, share 1 gives 2, transcribe
            // 2 gives 3. It is a final copy so each listener keeps its own value.
            final int action = i + 1;
            holder.findView(buttons[i]).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    listener.onAction(items, holder.getAdapterPosition(), action);
                }
            });
        }
    }

    @Override
    public int getItemCount() {
        return items.size();
    }
}
