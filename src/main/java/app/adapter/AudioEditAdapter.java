package app.adapter;

import android.content.Context;

import java.util.List;

/**
 * Edited audio files in the splicing screen's swipe-delete list; the list itself reports taps and
 * deletes, so the rows take no listener.
 */
public class AudioEditAdapter extends AudioNoteAdapter {

    public AudioEditAdapter(Context context, List items) {
        super(context, items);
    }
}
