/*
 * Filters recording items by name as the user types. It passes the matches to one listener, or the
 * whole list when nothing matches. Unlike the other filters, it is created per use and has its own
 * results list, which is shared by every field bound through the same instance.
 */
package com.fenvilin.strongmonitor.utils;

import android.text.Editable;
import android.text.TextWatcher;
import android.widget.EditText;

import com.fenvilin.strongmonitor.bean.RecordingBean;

import java.util.ArrayList;
import java.util.List;

public class RecordingFilter {

    /**
     * The listener receives this list itself, not a copy. It is cleared again on the next text
     * change.
     */
    private List results = new ArrayList<>();
    public RecordingFilterListener listener;

    public RecordingFilter() {
    }


    public void bindSearchField(EditText editText, final List items) {
        editText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                results.clear();
                // Each item must have a non-null name, because toLowerCase is called on it
                // directly.
                for (RecordingBean item : (List<RecordingBean>) items) {
                    // Both sides are lowercased and the query is trimmed. An empty query keeps every
                    // item.
                    if (item.getName().toLowerCase().contains(s.toString().trim().toLowerCase())) {
                        results.add(item);
                    }
                }
                // For example, names Call1 and Memo with the query memo send only Memo, while the
                // query xyz sends both.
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

    public void setListener(RecordingFilterListener listener) {
        this.listener = listener;
    }

    public interface RecordingFilterListener {
        void onFiltered(List filtered);
    }
}
