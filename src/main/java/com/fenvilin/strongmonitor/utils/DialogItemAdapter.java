/*
 * RecyclerView adapter that shows ModelConfig entries as dialog rows inflated from dialog_item.
 * Each row has a filled or hollow circle for its enabled state and the entry's name as its title.
 * A tap forwards the whole list and the row position to the listener set through
 * setItemClickListener. setItems swaps the list and redraws every row.
 */
package com.fenvilin.strongmonitor.utils;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.data.ModelConfig;

import com.fenvilin.strongmonitor.R;

import java.util.List;

public class DialogItemAdapter extends RecyclerView.Adapter<DialogItemAdapter.ItemViewHolder> {

    private Context context;
    /**
     * Raw list whose elements must be ModelConfig, or binding throws ClassCastException. Null is
     * allowed and shows no rows.
     */
    private List items;

    public DialogItemAdapter(Context context, List items) {
        this.context = context;
        this.items = items;
    }

    @Override
    public int getItemCount() {
        return items == null ? 0 : items.size();
    }

    @Override
    public ItemViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ItemViewHolder(LayoutInflater.from(context).inflate(R.layout.dialog_item, parent, false));
    }

    @Override
    public void onBindViewHolder(ItemViewHolder holder, int position) {
        bindItem(holder, position);
    }

    public void bindItem(ItemViewHolder holder, final int position) {
        if (((ModelConfig)items.get(position)).isEnabled()) {
            holder.icon.setImageResource(R.drawable.real_circle);
        } else {
            holder.icon.setImageResource(R.drawable.circular);
        }
        holder.title.setText(((ModelConfig)items.get(position)).getName());

        // The listener field is read at tap time, so a listener set after binding still receives
        // taps. The position passed on is the one captured when the row was bound.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (itemClickListener != null) {
                    itemClickListener.onItemClick(items, position);
                }
            }
        });
    }

    static class ItemViewHolder extends RecyclerView.ViewHolder{
        ImageView icon;
        TextView title;

        public ItemViewHolder(View itemView) {
            super(itemView);
            icon = itemView.findViewById(R.id.typeleftimage);
            title = itemView.findViewById(R.id.typelefttxt);
        }
    }

    /**
     * This is null until setItemClickListener is called, and taps are ignored while it is null.
     */
    public OnItemClickListener itemClickListener;
    public interface OnItemClickListener{
        void onItemClick(List items, int position);
    }

    public void setItemClickListener (OnItemClickListener listener) {
        this.itemClickListener = listener;
    }

    public void setItems(List items) {
        this.items = items;
        notifyDataSetChanged();
    }
}
