/*
 * Feeds a RecyclerView with rows inflated from image_language_item, one per ModelConfig in the
 * list. Each row shows a filled or hollow circle depending on isEnabled, plus the item's name. A
 * tap hands the whole list and the row position to the registered OnItemClickListener, which
 * decides what to change.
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

public class LanguageAdapter extends RecyclerView.Adapter<LanguageAdapter.LanguageViewHolder> {
    private Context context;
    /**
     * Raw list whose items are cast to ModelConfig in bindItem, so an item of any other type
     * throws there; null means zero rows.
     */
    private List languages;
    public OnItemClickListener listener;

    public interface OnItemClickListener {
        void onItemClick(List list, int i);
    }

    static class LanguageViewHolder extends RecyclerView.ViewHolder {
        ImageView flagImage;
        TextView nameText;

        public LanguageViewHolder(View itemView) {
            super(itemView);
            this.flagImage = itemView.findViewById(R.id.typeleftimage);
            this.nameText = itemView.findViewById(R.id.typelefttxt);
        }
    }

    public LanguageAdapter(Context context, List languages) {
        this.context = context;
        this.languages = languages;
    }

    public LanguageViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new LanguageViewHolder(LayoutInflater.from(this.context).inflate(R.layout.image_language_item, parent, false));
    }

    public void onBindViewHolder(LanguageViewHolder viewHolder, int position) {
        bindItem(viewHolder, position);
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        this.listener = listener;
    }

    /**
     * Replaces the reference, not the contents, and redraws every row.
     */
    public void setLanguages(List languages) {
        this.languages = languages;
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        List list = this.languages;
        if (list == null) {
            return 0;
        }
        return list.size();
    }

    /**
     * The listener field is read at tap time, so a listener set after binding still gets the call.
     * The position passed is the one bound here and stays as it is until the row is bound again.
     */
    public void bindItem(LanguageViewHolder holder, int position) {
        if (((ModelConfig) this.languages.get(position)).isEnabled()) {
            holder.flagImage.setImageResource(R.drawable.real_circle);
        } else {
            holder.flagImage.setImageResource(R.drawable.circular);
        }
        holder.nameText.setText(((ModelConfig) this.languages.get(position)).getName());
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            public void onClick(View clickedView) {
                if (listener != null) {
                    listener.onItemClick(languages, position);
                }
            }
        });
    }

}
