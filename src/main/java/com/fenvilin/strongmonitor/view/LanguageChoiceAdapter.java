/*
 * Adapts a list of AuthConfig entries to a RecyclerView. Each row is inflated from
 * language_choice_item and shows the entry's target name. A tap hands that entry to the listener
 * registered through setOnItemClickListener, if any. A null list counts as empty.
 */
package com.fenvilin.strongmonitor.view;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.data.AuthConfig;

import com.fenvilin.strongmonitor.R;

import java.util.List;

public class LanguageChoiceAdapter extends RecyclerView.Adapter {
    private List<AuthConfig> items;
    private Context context;
    private LanguageClickListener itemClickListener;

    public interface LanguageClickListener {
        void onClick(AuthConfig language);
    }

    public LanguageChoiceAdapter(List<AuthConfig> items, Context context) {
        this.items = items;
        this.context = context;
    }

    class LanguageViewHolder extends RecyclerView.ViewHolder {
        private TextView languageName;

        public LanguageViewHolder(View view) {
            super(view);
            languageName = view.findViewById(R.id.start_language);
        }
    }

    public void bindLanguage(LanguageViewHolder languageViewHolder, final int position) {
        // Each row shows the entry's getTargetName() value.
        languageViewHolder.languageName.setText(items.get(position).getTargetName());
        // The listener field is read at tap time, not at bind time, so a listener set after the
        // rows are bound still receives clicks. The entry passed is the one at the position
        // captured when the row was bound.
        languageViewHolder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (itemClickListener != null) {
                    itemClickListener.onClick(items.get(position));
                }
            }
        });
    }

    @Override
    public LanguageViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        LayoutInflater inflater = LayoutInflater.from(context);
        // Passing the parent with attachToRoot false lets the row's XML layout parameters resolve
        // against the RecyclerView, which attaches the view itself.
        View inflate = inflater.inflate(R.layout.language_choice_item, viewGroup, false);
        return new LanguageViewHolder(inflate);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int i) {
        // The adapter is declared with the raw ViewHolder type, so this cast relies on
        // onCreateViewHolder only returning LanguageViewHolder.
        bindLanguage((LanguageViewHolder) viewHolder, i);
    }

    public void setOnItemClickListener(LanguageClickListener listener) {
        itemClickListener = listener;
    }

    @Override
    public int getItemCount() {
        if (items == null) {
            return 0;
        } else {
            return items.size();
        }
    }
}
