/*
 * Lists AudioSettings entries in a RecyclerView, one row each with a circle image and the entry's
 * name, and passes row taps to an optional OnItemClickListener. The isMuted flag picks the image:
 * real_circle when set, circular otherwise. The listener gets the tapped position and the
 * adapter's whole list, so it can change flags in place and pass the list back through setItems to
 * redraw every row.
 */
package com.fenvilin.strongmonitor.utils;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import app.data.AudioSettings;

import com.fenvilin.strongmonitor.R;

import java.util.List;

public class NearFarAdapter extends RecyclerView.Adapter {
    public interface OnItemClickListener {
        void onItemClick(int position, List audioSettings);
    }

    private Context context;
    /**
     * Raw list whose elements are cast to AudioSettings when bound; a null list counts as zero
     * rows.
     */
    private List items;
    public OnItemClickListener listener;

    public NearFarAdapter(Context context, List items) {
        this.context = context;
        this.items = items;
    }

    static class ItemHolder extends RecyclerView.ViewHolder {
        ImageView leftImage;
        TextView titleText;
        public ItemHolder(@NonNull View itemView) {
            super(itemView);
            leftImage = itemView.findViewById(R.id.typeleftimage);
            titleText = itemView.findViewById(R.id.typelefttxt);
        }
    }

    /**
     * The click handler captures position at bind time; setItems forces a full rebind, so
     * positions stay current after a refresh.
     */
    public void bindItem(ItemHolder holder, int position) {
        if (((AudioSettings)items.get(position)).isMuted())
            holder.leftImage.setImageResource(R.drawable.real_circle);
        else
            holder.leftImage.setImageResource(R.drawable.circular);
        holder.titleText.setText(((AudioSettings)items.get(position)).getName());
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The listener is read at tap time, so it may be set after the adapter is
                // attached.
                if (listener != null) {
                    listener.onItemClick(position, items);
                }
            }
        });
    }

    @NonNull
    @Override
    public ItemHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(context).inflate(R.layout.near_far_dialog_item, parent, false);
        return new ItemHolder(v);
    }

    public void setListener(OnItemClickListener listener) {
        this.listener = listener;
    }

    /**
     * notifyDataSetChanged rebinds every row even when the same list instance is passed back,
     * which is how flags changed in place become visible.
     */
    public void setItems(List items) {
        this.items = items;
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        return items == null ? 0 : items.size();
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        bindItem((ItemHolder) holder, position);
    }
}
