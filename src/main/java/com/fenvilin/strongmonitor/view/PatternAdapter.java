/*
 * Adapts a list of LogEntry items to a RecyclerView in the same way as the language adapter. Each
 * row is inflated from pattern_item and shows the entry's label. A tap hands the entry at the
 * position bound for that row to itemClickListener, when one is set. A null list gives zero rows.
 */
package com.fenvilin.strongmonitor.view;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.data.LogEntry;

import com.fenvilin.strongmonitor.R;

import java.util.List;

public class PatternAdapter extends RecyclerView.Adapter {
    private List<LogEntry> patterns;
    private Context context;
    /**
     * Public, so callers can assign it directly as well as through setOnItemClickListener. It is
     * read at tap time, so setting it after binding still takes effect.
     */
    public PatternClickListener itemClickListener;

    public interface PatternClickListener {
        void onClick(LogEntry pattern);
    }

    public PatternAdapter(List<LogEntry> patterns, Context context) {
        this.patterns = patterns;
        this.context = context;
    }

    class PatternViewHolder extends RecyclerView.ViewHolder {
        private TextView patternName;

        public PatternViewHolder(View view) {
            super(view);
            patternName = view.findViewById(R.id.name);
        }
    }

    public void bindPattern(PatternViewHolder patternViewHolder, final int position) {
        patternViewHolder.patternName.setText(patterns.get(position).getLabel());
        patternViewHolder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (itemClickListener != null) {
                    itemClickListener.onClick(patterns.get(position));
                }
            }
        });
    }

    @Override
    public PatternViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        LayoutInflater inflater = LayoutInflater.from(context);
        View inflate = inflater.inflate(R.layout.pattern_item, viewGroup, false);
        return new PatternViewHolder(inflate);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int i) {
        // The raw adapter type means this cast depends on onCreateViewHolder returning
        // PatternViewHolder.
        bindPattern((PatternViewHolder) viewHolder, i);
    }

    public void setOnItemClickListener(PatternClickListener listener) {
        itemClickListener = listener;
    }

    @Override
    public int getItemCount() {
        if (patterns == null) {
            return 0;
        } else {
            return patterns.size();
        }
    }
}
