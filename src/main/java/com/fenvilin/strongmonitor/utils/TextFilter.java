/*
 * Live search over TextBean lists. bindSearch attaches a TextWatcher that rebuilds a shared
 * filtered list on each text change and reports it to the current OnFilterListener. When nothing
 * matches, the listener gets the unfiltered dataList instead, so an empty filtered list is never
 * reported. One instance is shared through getInstance.
 */
package com.fenvilin.strongmonitor.utils;

import android.text.Editable;
import android.text.TextWatcher;
import android.widget.EditText;

import com.fenvilin.strongmonitor.bean.TextBean;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public class TextFilter {
    /**
     * Cleared and refilled on each keystroke and passed out by reference, so a listener that keeps
     * it must copy it first.
     */
    private List filteredList;
    public static TextFilter instance;
    public OnFilterListener listener;

    public interface OnFilterListener {
        void onFiltered(List list);
    }

    public TextFilter() {
        this.filteredList = new ArrayList();
    }

    public static TextFilter getInstance() {
        if (instance == null) {
            instance = new TextFilter();
        }
        return instance;
    }

    /**
     * Each call adds another watcher, and all of them write into the same filteredList.
     */
    public void bindSearch(EditText editText, final List dataList) {
        editText.addTextChangedListener(new TextWatcher() {
            public void beforeTextChanged(CharSequence charSequence, int i, int i2, int i3) {
            }

            public void onTextChanged(CharSequence charSequence, int i, int i2, int i3) {
                TextFilter.this.filteredList.clear();
                Iterator it = dataList.iterator();
                while (it.hasNext()) {
                    TextBean textBean = (TextBean) it.next();
                    // Both sides are lower-cased and the query is trimmed, so "Ab" matches "AB". An
                    // empty or blank query matches every item.
                    if (textBean.getText().toLowerCase().contains(charSequence.toString().toLowerCase().trim())) {
                        TextFilter.this.filteredList.add(textBean);
                    }
                }
                // Example: with items "Hello" and "World", the query "wor" gives ["World"]; the
                // query "xyz" matches nothing and reports all of dataList.
                if (TextFilter.this.filteredList.size() > 0) {
                    OnFilterListener onFilterListener = TextFilter.this.listener;
                    if (onFilterListener != null) {
                        onFilterListener.onFiltered(TextFilter.this.filteredList);
                        return;
                    }
                    return;
                }
                OnFilterListener onFilterListener2 = TextFilter.this.listener;
                if (onFilterListener2 != null) {
                    onFilterListener2.onFiltered(dataList);
                }
            }

            public void afterTextChanged(Editable editable) {
            }
        });
    }

    public void setListener(OnFilterListener onFilterListener) {
        this.listener = onFilterListener;
    }
}
