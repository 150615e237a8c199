/*
 * Filters a list of MediaBean items by display name as the user types into an EditText, and
 * reports each result to the registered FilterListener. Matching is a case-insensitive substring
 * test against the trimmed text. The shared instance reuses one results list for every keystroke
 * and every bound field.
 */
package com.fenvilin.strongmonitor.utils;

import android.text.Editable;
import android.text.TextWatcher;
import android.widget.EditText;

import com.fenvilin.strongmonitor.bean.MediaBean;

import java.util.ArrayList;
import java.util.List;

public class SearchFilter {
    public interface FilterListener {
        void onResults(List mediaBeans);
    }
    /**
     * Cleared and refilled on each text change, so a listener that keeps this reference sees it
     * change on the next keystroke.
     */
    private List results = new ArrayList();
    public static SearchFilter instance;
    public FilterListener listener;
    public static SearchFilter getInstance() {
        if (instance == null) {
            instance = new SearchFilter();
        }
        return instance;
    }
    /**
     * Each call adds another watcher. The listener is read on every change, so setListener may be
     * called before or after binding.
     */
    public void bindSearch(EditText editText, List listMedia) {
        editText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                results.clear();
                for (MediaBean media : (List<MediaBean>) listMedia) {
                    // An empty or all-space query matches every item, so results then holds a copy
                    // of the full list; typing "ab" and deleting it brings back all items.
                    if (media.getDisplayName().toLowerCase().contains(s.toString().trim().toLowerCase())) {
                        results.add(media);
                    }
                }
                // No match: fall back to the full list
                if (results.size() > 0) {
                    if (listener != null) {
                        listener.onResults(results);
                    }
                } else {
                    if (listener != null) {
                        // Hands back the caller's own list, not the shared results list.
                        listener.onResults(listMedia);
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
}
