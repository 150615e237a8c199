/*
 * Narrows a list of TransferCompletedBean items as the user types in an EditText and pushes each
 * result to one listener. The watcher added in bindSearch reruns the match over dataList on every
 * change. A search that finds nothing hands back dataList itself rather than an empty result.
 */
package com.fenvilin.strongmonitor.utils;

import android.text.Editable;
import android.text.TextWatcher;
import android.widget.EditText;

import com.fenvilin.strongmonitor.bean.TransferCompletedBean;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/**
 * Same search pattern as TextFilter, but items are matched on getAudioName() of each
 * TransferCompletedBean.
 */
public class TransferFilter {
    /**
     * One list for the whole instance, reused by every bound EditText and handed out by reference;
     * it changes on the next keystroke.
     */
    private List filteredList;
    public static TransferFilter instance;
    /**
     * Read when the text changes, not when bindSearch runs, so the listener can be set before or
     * after binding; with none set, results are dropped.
     */
    public OnFilterListener listener;

    public interface OnFilterListener {
        void onFiltered(List list);
    }

    public TransferFilter() {
        this.filteredList = new ArrayList();
    }

    public static TransferFilter getInstance() {
        if (instance == null) {
            instance = new TransferFilter();
        }
        return instance;
    }

    public void bindSearch(EditText editText, final List dataList) {
        editText.addTextChangedListener(new TextWatcher() {
            public void beforeTextChanged(CharSequence charSequence, int i, int i2, int i3) {
            }

            public void onTextChanged(CharSequence charSequence, int i, int i2, int i3) {
                TransferFilter.this.filteredList.clear();
                Iterator it = dataList.iterator();
                while (it.hasNext()) {
                    TransferCompletedBean transferBean = (TransferCompletedBean) it.next();
                    // Both sides are lower-cased and the query is trimmed. A blank query matches
                    // every item.
                    if (transferBean.getAudioName().toLowerCase().contains(charSequence.toString().toLowerCase().trim())) {
                        TransferFilter.this.filteredList.add(transferBean);
                    }
                }
                // Example: with names "Song.mp3" and "Talk.wav", the query " song" trims to "song"
                // and yields only Song.mp3; the query "zzz" reports both.
                if (TransferFilter.this.filteredList.size() > 0) {
                    OnFilterListener onFilterListener = TransferFilter.this.listener;
                    if (onFilterListener != null) {
                        onFilterListener.onFiltered(TransferFilter.this.filteredList);
                        return;
                    }
                    return;
                }
                OnFilterListener onFilterListener2 = TransferFilter.this.listener;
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
