package com.fenvilin.strongmonitor.bean;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import android.os.Bundle;
import android.os.Parcel;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * The two beans the history and text screens hand to MainActivity travel through a Parcel, as in
 * their intents' bundles.
 */
@RunWith(RobolectricTestRunner.class)
public class BeanParcelTest {

    private static <T extends android.os.Parcelable> T throughParcel(String key, T bean) {
        Bundle bundle = new Bundle();
        bundle.putParcelable(key, bean);
        Parcel parcel = Parcel.obtain();
        bundle.writeToParcel(parcel, 0);
        parcel.setDataPosition(0);
        Bundle read = parcel.readBundle(bean.getClass().getClassLoader());
        parcel.recycle();
        return read.getParcelable(key);
    }

    @Test
    public void recordingBeanKeepsTheTranslationAndItsFiles() {
        RecordingBean recording = new RecordingBean(12L, "name", "text", 1, "英文", "中文", "rec.wav", "synth.wav",
                "original.txt", "translated.txt");
        recording.setAudioPlaying(true);
        RecordingBean read = throughParcel("recordingBean", recording);
        assertEquals(Long.valueOf(12), read.getId());
        assertEquals("name", read.getName());
        assertEquals(1, read.getTextType());
        assertEquals("text", read.getContent());
        assertEquals("英文", read.getSourceLanguage());
        assertEquals("中文", read.getTargetLanguage());
        assertEquals("rec.wav", read.getRecordPath());
        assertEquals("synth.wav", read.getSynthesizedPath());
        assertEquals("original.txt", read.getOriginalPath());
        assertEquals("translated.txt", read.getTranslatedPath());
        assertFalse(read.isRecordPlaying());
    }

    @Test
    public void textBeanCarriesTheFileTextAndTheChosenLanguage() {
        TextBean text = new TextBean();
        text.setName("notes");
        text.setPath("/sdcard/notes.txt");
        text.setSize("2KB");
        text.setContent("hello");
        text.setStatus(1);
        TextBean read = throughParcel("textBean", text);
        assertEquals(null, read.getId());
        assertEquals("hello", read.getContent());
        assertEquals(1, read.getLanguageType());
        assertEquals("notes", read.getName());
        assertEquals("/sdcard/notes.txt", read.getPath());
        assertEquals("2KB", read.getTime());
    }
}
