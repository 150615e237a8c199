/*
 * Tests two choice dialogs through Calls proxies that log each listener call. Rows of the folder
 * picker hand a folder path to searchAudio. The transcribe dialog writes language and domain onto
 * the bean and passes the bean to its starter.
 */
package com.fenvilin.strongmonitor.utils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;

import android.app.Activity;
import android.os.Environment;

import com.fenvilin.strongmonitor.R;
import com.fenvilin.strongmonitor.bean.AudioBean;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.List;

import app.audio.action.AudioActionPresenter;
import picker.FilePicker;
import processing.AudioProcessingView;

@RunWith(RobolectricTestRunner.class)
public class DialogChoiceTest {
    private final Calls calls = new Calls();

    @Test
    public void folderPickerRowsAfterTheAppFolderAreTheStorageRootAndTheDownloadFolders() {
        Activity activity = Calls.activity();
        AudioProcessingView screen = calls.of(AudioProcessingView.class);
        FilePicker.getInstance().show(activity, screen);
        Calls.click(R.id.q2);
        FilePicker.getInstance().show(activity, screen);
        Calls.click(R.id.q4);
        String root = Environment.getExternalStorageDirectory().getPath();
        // q2 gives the storage root and q4 the download folder under Android/data, with one
        // searchAudio call each, in click order.
        assertEquals(List.of("searchAudio[" + root + "]",
                "searchAudio[" + root + "/Android/data/com.tencent.mm/MicroMsg/Download]"), calls.log);
    }

    @Test
    public void transcribeDialogWritesTheChoicesAndHandsTheBeanToItsStarter() {
        Activity activity = Calls.activity();
        AudioBean bean = new AudioBean();
        bean.setArtist("a.mp3");
        AudioActionPresenter starter = calls.of(AudioActionPresenter.class);
        new TranscribeDialog(bean, starter).show(activity);
        Calls.click(R.id.pdf, R.id.finance, R.id.ok);
        assertEquals("en", bean.getLanguage());
        assertEquals("finance", bean.getDomain());
        new TranscribeDialog(bean, starter).show(activity);
        Calls.click(R.id.cancel);
        // The cancelled second dialog adds no call, so the log holds only the start call from the
        // first dialog, and the bean's language afterwards reads cn.
        assertEquals(1, calls.log.size());
        assertEquals("start", calls.log.get(0).substring(0, 5));
        assertSame(bean, calls.args.get(0)[0]);
        assertEquals("cn", bean.getLanguage());
    }
}
