/*
 * Filters audio items by artist as the user types into an EditText and sends the matches to one
 * registered listener. getInstance creates a single shared instance on first use, so every caller
 * shares its listener and results list. setListener must be called before typing starts, or the
 * filtered list is computed but nobody receives it.
 */
package com.fenvilin.strongmonitor.utils;

import android.text.Editable;
import android.text.TextWatcher;
import android.widget.EditText;

import com.fenvilin.strongmonitor.bean.AudioBean;

import java.util.ArrayList;
import java.util.List;

public class AudioFilter {

    public static AudioFilter instance;
    /**
     * The listener receives this list itself, not a copy. The next text change clears and refills
     * it, so a receiver that keeps it must copy it first.
     */
    private List results;
    public FilterListener listener;

    public static AudioFilter getInstance() {
        if (instance == null) {
            instance = new AudioFilter();
        }
        return instance;
    }

    public void bindSearchField(EditText editText, final List items) {
        this.results = new ArrayList();
        editText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                results.clear();
                // Each item must have a non-null artist, because toLowerCase is called on it
                // directly.
                for (AudioBean item : (List<AudioBean>) items) {
                    // Both sides are lowercased and the query is trimmed. An empty query matches
                    // every item.
                    if (item.getArtist().toLowerCase().contains(s.toString().trim().toLowerCase())) {
                        results.add(item);
                    }
                }
                // When nothing matches, the full list is sent instead. For example, artists Alpha
                // and Beta with the query z report both items.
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

        abstract void onFiltered(List filtered);

    }
}
