package com.fenvilin.strongmonitor.utils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.widget.EditText;

import com.fenvilin.strongmonitor.R;
import com.fenvilin.strongmonitor.bean.PhotoBean;
import com.fenvilin.strongmonitor.bean.RecordingBean;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.List;

import app.data.ServerConfig;
import app.picture.FileOperationListener;
import recording.DownloadListener2;

/** Dialog paths that no screen test takes: the details' text export, and a share name left empty. */
@RunWith(RobolectricTestRunner.class)
public class ListenerDialogTest {
    private final Calls calls = new Calls();
    private final Activity activity = Calls.activity();

    @Test
    public void historyDetailsTextExportReachesTheDetailsScreen() {
        RecordingBean recording = new RecordingBean();
        ShareFileDialog.getInstance().showRecordingDialogWithCallback(activity, calls.of(DownloadListener2.class), 0, recording);
        Calls.click(R.id.doc, R.id.ok);
        assertEquals("onRecordingFileChosen", calls.log.get(0).substring(0, 21));
        ServerConfig config = (ServerConfig) calls.args.get(0)[0];
        assertEquals(",2,0,0", config.getName() + "," + config.getTimeout() + "," + config.getPriority() + "," + config.getPort());
        assertSame(recording, calls.args.get(0)[1]);
    }

    @Test
    public void renamingAPictureForSharingNeedsAName() {
        PhotoBean photo = new PhotoBean();
        SaveFileDialog.getInstance().showRenameShareDialog(activity, calls.of(FileOperationListener.class), 1, photo);
        Calls.click(R.id.ok);
        assertEquals("名字不能为空！", ShadowToast.getTextOfLatestToast());
        assertTrue(calls.log.isEmpty());
        ((EditText) ShadowDialog.getLatestDialog().findViewById(R.id.yuan_name)).setText("scan");
        Calls.click(R.id.ok);
        assertEquals(List.of(1, photo), List.of(calls.args.get(0)));
    }
}
