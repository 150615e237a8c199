package com.fenvilin.strongmonitor.splicing;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import app.adapter.ItemViewHolder;

import com.fenvilin.strongmonitor.R;
import com.fenvilin.strongmonitor.bean.AudioBean;

import java.util.List;

/**
 * The files chosen for splicing, in their order: a row each with its name and four buttons that
 * reach the listener with the list, the row and an action: 0 remove, 1 play or stop (the playing
 * row is the enabled one), 2 share, 3 transcribe.
 */
public class AudioListAdapter extends RecyclerView.Adapter<ItemViewHolder> {
    private static final int[] ACTIONS = {R.id.delete, R.id.bofang, R.id.share, R.id.zhuanx};
    private final Context context;
    private List items;
    private ActionListener listener;

    public interface ActionListener {
        void onAction(List audioList, int position, int actionType);
    }

    public AudioListAdapter(List items, Context context) {
        this.items = items;
        this.context = context;
    }

    public void setOnActionListener(ActionListener listener) {
        this.listener = listener;
    }

    public void updateList(List items) {
        this.items = items;
        notifyDataSetChanged();
    }

    @Override
    public ItemViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ItemViewHolder(LayoutInflater.from(context).inflate(R.layout.audio_item, parent, false));
    }

    @Override
    public void onBindViewHolder(final ItemViewHolder holder, int position) {
        AudioBean audio = (AudioBean) items.get(position);
        holder.setText(R.id.name, audio.getArtist());
        holder.setText(R.id.bofang, audio.isEnabled() ? "停止" : "播放");
        for (int i = 0; i < ACTIONS.length; i++) {
            final int action = i;
            holder.findView(ACTIONS[i]).setOnClickListener(new View.OnClickListener() {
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
