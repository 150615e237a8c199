/*
 * Checks the list filters bound to a search field. Each typed query reaches the filter's listener,
 * which stores a copy of the list it shows in shown, and type reads the size of the newest copy
 * after each query. One EditText serves every filter in a test and each filter is bound to it in
 * turn, so shown is cleared between filters to keep earlier counts out. Most filters are shared
 * instances from getInstance; RecordingFilter is built new.
 */
package com.fenvilin.strongmonitor.utils;

import static org.junit.Assert.assertEquals;

import android.widget.EditText;

import com.fenvilin.strongmonitor.bean.AudioBean;
import com.fenvilin.strongmonitor.bean.MediaBean;
import com.fenvilin.strongmonitor.bean.PhotoBean;
import com.fenvilin.strongmonitor.bean.RecordingBean;
import com.fenvilin.strongmonitor.bean.RecordingMachineBean;
import com.fenvilin.strongmonitor.bean.TransferCompletedBean;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;
import java.util.function.Function;

@RunWith(RobolectricTestRunner.class)
public class FilterTest {
    /**
     * Calls.activity gives the EditText a context to be built with.
     */
    private final EditText search = new EditText(Calls.activity());
    private final List<List<?>> shown = new ArrayList<>();

    private <T> List<T> beans(Function<String, T> make, String... names) {
        List<T> list = new ArrayList<>();
        for (String name : names) {
            list.add(make.apply(name));
        }
        return list;
    }

    /** Types each query and returns how many rows each one showed. */
    private List<Integer> type(String... queries) {
        List<Integer> sizes = new ArrayList<>();
        for (String query : queries) {
            search.setText(query);
            sizes.add(shown.get(shown.size() - 1).size());
        }
        return sizes;
    }

    @Test
    public void audioSearchIgnoresCaseAndShowsAllWhenNothingMatches() {
        AudioFilter filter = AudioFilter.getInstance();
        // Each list is copied, so the record shows what was displayed for that query whatever the
        // filter does with its list later.
        filter.setListener(list -> shown.add(new ArrayList<>(list)));
        filter.bindSearchField(search, beans(n -> {
            AudioBean bean = new AudioBean();
            bean.setArtist(n);
            return bean;
        }, "Song.mp3", "talk.wav", "Meeting Song.m4a"));
        // song matches Song.mp3 and Meeting Song.m4a (2), and the spaces around TALK are trimmed,
        // leaving talk.wav (1). Meeting matches one row (1), zzz matches none so all 3 show, and
        // the empty query shows all 3.
        assertEquals(List.of(2, 1, 1, 3, 3), type("song", " TALK ", "Meeting", "zzz", ""));
        assertEquals("talk.wav", ((AudioBean) shown.get(1).get(0)).getArtist());
    }

    @Test
    public void eachListSearchMatchesItsOwnFieldIgnoringCase() {
        RecordingMachineFilter.getInstance().setListener(list -> shown.add(new ArrayList<>(list)));
        RecordingMachineFilter.getInstance().bindSearchField(search, beans(n -> {
            RecordingMachineBean bean = new RecordingMachineBean();
            bean.setTitle(n);
            return bean;
        }, "Lecture", "lecture 2", "Call"));
        assertEquals(List.of(2, 1), type("LECTURE", "call"));

        shown.clear();
        TransferFilter.getInstance().setListener(list -> shown.add(new ArrayList<>(list)));
        TransferFilter.getInstance().bindSearch(search, beans(n -> {
            TransferCompletedBean bean = new TransferCompletedBean();
            bean.setAudioName(n);
            return bean;
        }, "Report.mp3", "notes.mp3"));
        assertEquals(List.of(1), type("REPORT"));

        shown.clear();
        PhotoSearchHelper.getInstance().setListener(list -> shown.add(new ArrayList<>(list)));
        // receipt matches the first photo by thumb path and the second by author, while img
        // matches only the second's author, IMG_Receipt.jpg.
        PhotoBean named = new PhotoBean();
        named.setThumbPath("Receipt");
        named.setAuthor("other");
        PhotoBean unnamed = new PhotoBean();
        unnamed.setAuthor("IMG_Receipt.jpg");
        PhotoSearchHelper.getInstance().watchSearch(search, List.of(named, unnamed));
        assertEquals(List.of(2, 1), type("receipt", "img"));

        shown.clear();
        SearchFilter.getInstance().setListener(list -> shown.add(new ArrayList<>(list)));
        SearchFilter.getInstance().bindSearch(search, beans(n -> {
            MediaBean bean = new MediaBean();
            bean.setDisplayName(n);
            return bean;
        }, "Trip.MP4", "cat.mp4"));
        // mp4 matches Trip.MP4 despite the case, so both rows show.
        assertEquals(List.of(1, 2), type("trip", "mp4"));

        shown.clear();
        RecordingFilter records = new RecordingFilter();
        records.setListener(list -> shown.add(new ArrayList<>(list)));
        records.bindSearchField(search, beans(n -> {
            RecordingBean bean = new RecordingBean();
            bean.setName(n);
            return bean;
        }, "Hello World", "hello"));
        assertEquals(List.of(2, 1), type("HELLO", "world"));
    }
}
