/*
 * Drives shared dialogs through Calls proxies, whose log and args record each listener call. The
 * share dialog's doc choice reaches onRecordingFileChosen with a ServerConfig and the recording.
 * The rename dialog refuses an empty name. Three singleton dialogs are each shown twice and must
 * close the first copy.
 */
package com.fenvilin.strongmonitor.utils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Dialog;
import android.widget.EditText;

import com.fenvilin.strongmonitor.R;
import com.fenvilin.strongmonitor.bean.PhotoBean;
import com.fenvilin.strongmonitor.bean.RecordingBean;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import java.util.List;

import app.data.ServerConfig;
import app.picture.FileOperationListener;
import download.DownloadListener;
import login.LoginView;
import recording.HistoryDetailsView;
import scanner.ScanModeDialog;

/**
 * Dialog paths that no screen test takes: the details' text export, a share name left empty, and a
 * shared dialog shown twice.
 */
@RunWith(RobolectricTestRunner.class)
public class ListenerDialogTest {
    private final Calls calls = new Calls();
    private final Activity activity = Calls.activity();

    @Test
    public void historyDetailsTextExportReachesTheDetailsScreen() {
        RecordingBean recording = new RecordingBean();
        ShareFileDialog.getInstance().showRecordingDialogWithCallback(activity, calls.of(HistoryDetailsView.class), 0, recording);
        Calls.click(R.id.doc, R.id.ok);
        assertEquals("onRecordingFileChosen", calls.log.get(0).substring(0, 21));
        ServerConfig config = (ServerConfig) calls.args.get(0)[0];
        // The choice arrives packed in a ServerConfig: empty name, timeout 2, priority 0 and port
        // 0. The fields are joined into one string so they compare in a single step.
        assertEquals(",2,0,0", config.getName() + "," + config.getTimeout() + "," + config.getPriority() + "," + config.getPort());
        assertSame(recording, calls.args.get(0)[1]);
    }

    @Test
    public void renamingAPictureForSharingNeedsAName() {
        PhotoBean photo = new PhotoBean();
        SaveFileDialog.getInstance().showRenameShareDialog(activity, calls.of(FileOperationListener.class), 1, photo);
        // Pressing ok with the name field empty shows a toast and makes no listener call.
        Calls.click(R.id.ok);
        assertEquals("名字不能为空！", ShadowToast.getTextOfLatestToast());
        assertTrue(calls.log.isEmpty());
        ((EditText) ShadowDialog.getLatestDialog().findViewById(R.id.yuan_name)).setText("scan");
        Calls.click(R.id.ok);
        // Once a name is given, the listener receives the index 1 passed to showRenameShareDialog
        // and the same photo.
        assertEquals(List.of(1, photo), List.of(calls.args.get(0)));
    }

    @Test
    public void aSharedDialogShownAgainClosesTheOneShowing() {
        List<Runnable> shows = List.of(
                () -> ShareTypeDialog.getInstance().showShareDialog(activity, calls.of(DownloadListener.class), new RecordingBean()),
                () -> LogoutDialog.getInstance().showLogoutDialog(activity, calls.of(LoginView.class)),
                () -> ScanModeDialog.getInstance().show(activity, calls.of(FileOperationListener.class), 0));
        for (Runnable show : shows) {
            // The dialog is shown twice and cancel is pressed, and the first copy must be closed
            // as well, so a shared instance never leaves two dialogs open.
            show.run();
            Dialog first = ShadowDialog.getLatestDialog();
            show.run();
            Calls.click(R.id.cancel);
            assertFalse(first.isShowing());
        }
        // Once dismissed, the shared instance holds no activity or listener.
        assertNull(ReflectionHelpers.getField(ShareTypeDialog.getInstance(), "context"));
        assertNull(ReflectionHelpers.getField(ShareTypeDialog.getInstance(), "listener"));
    }
}
