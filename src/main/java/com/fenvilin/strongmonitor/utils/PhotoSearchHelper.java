package com.fenvilin.strongmonitor.utils;

import android.text.Editable;
import android.text.TextWatcher;
import android.widget.EditText;

import com.fenvilin.strongmonitor.bean.PhotoBean;

import java.util.ArrayList;
import java.util.List;

public class PhotoSearchHelper {
    public static PhotoSearchHelper instance;
    private List<PhotoBean> filteredPhotos = new ArrayList<>();
    public PhotoFilterCallback listener;

    public static PhotoSearchHelper getInstance() {
        if (instance == null) {
            instance = new PhotoSearchHelper();
        }
        return instance;
    }

    /**
     * Each text change rebuilds the result from the given list. A photo matches on its thumb path
     * when that is non-null, otherwise on its author, which must then be non-null. The query is
     * trimmed and both sides are lowercased. An empty query matches every photo, since
     * contains("") is true.
     */
    public void watchSearch(EditText edit_text, List<PhotoBean> photos) {
        edit_text.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {}

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                // The same list object is cleared and refilled each time. A listener that keeps
                // the list will see it change on the next keystroke unless it copies it.
                filteredPhotos.clear();
                for (PhotoBean photo : photos) {
                    if (photo.getThumbPath() == null) {
                        if (photo.getAuthor().toLowerCase().contains(charSequence.toString().trim().toLowerCase())) {
                            filteredPhotos.add(photo);
                        }
                    } else {
                        if (photo.getThumbPath().toLowerCase().contains(charSequence.toString().trim().toLowerCase())) {
                            filteredPhotos.add(photo);
                        }
                    }

                }
                // Without matches the full list is passed on
                if (filteredPhotos.size() > 0) {
                    if (listener != null) {
                        listener.onFiltered(filteredPhotos);
                    }
                } else {
                    if (listener != null) {
                        listener.onFiltered(photos);
                    }
                }
            }

            @Override
            public void afterTextChanged(Editable editable) {}
        });
    }

    /**
     * Only one callback is held; setting a new one replaces the previous.
     */
    public void setListener(PhotoFilterCallback callback) {
        listener = callback;
    }

    public interface PhotoFilterCallback {
        void onFiltered(List<PhotoBean> photos);
    }
}
