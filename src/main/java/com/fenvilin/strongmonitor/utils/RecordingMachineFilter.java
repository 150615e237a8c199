/*
 * Filters recording-machine items by title as text changes in a bound EditText. It reports the
 * matches to a listener, or the full list when none match. getInstance creates one shared instance
 * on first use, so every caller shares its listener and results list, and a later setListener
 * replaces an earlier one.
 */
package com.fenvilin.strongmonitor.utils;

import android.text.Editable;
import android.text.TextWatcher;
import android.widget.EditText;

import com.fenvilin.strongmonitor.bean.RecordingMachineBean;

import java.util.ArrayList;
import java.util.List;

public class RecordingMachineFilter {

    public static RecordingMachineFilter instance;
    /**
     * The listener receives this list itself. Copy it before the next keystroke clears it.
     */
    private List results = new ArrayList<>();
    public FilterListener listener;

    public static RecordingMachineFilter getInstance() {
        if(instance==null){
            instance = new RecordingMachineFilter();
        }
        return instance;
    }

    public void bindSearchField(EditText editText, final List items) {
        editText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                results.clear();
                // Every item must have a non-null title, because toLowerCase is called on it
                // directly.
                for (RecordingMachineBean item : (List<RecordingMachineBean>) items) {
                    // Both sides are lowercased and the query is trimmed. An empty query matches
                    // every item.
                    if (item.getTitle().toLowerCase().contains(s.toString().trim().toLowerCase())) {
                        results.add(item);
                    }
                }
                if (results.size() > 0) {
                    if (listener != null) {
                        listener.onFiltered(results);
                    }
                } else {
                    if (listener != null) {
                        listener.onFiltered(items);
                    }
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
    }

    public void setListener(FilterListener listener) {
        this.listener = listener;
    }

    public interface FilterListener {
        void onFiltered(List filtered);
    }
}
