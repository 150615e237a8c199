package com.fenvilin.strongmonitor.utils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.widget.EditText;
import android.widget.SeekBar;

import com.fenvilin.strongmonitor.R;
import com.fenvilin.strongmonitor.bean.PhotoBean;
import com.fenvilin.strongmonitor.bean.RecordingBean;
import com.fenvilin.strongmonitor.view.LanguageSelectDialog;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.List;

import app.data.AudioSettings;
import app.data.ModelConfig;
import app.data.ServerConfig;
import app.picture.FileOperationListener;
import download.DownloadListener;
import listener.FileSelectListener;
import presenter.SynthesisPresenter;
import recording.DownloadListener2;

/** Each dialog's choice reaches the screen or presenter behind it, through the type that screen implements. */
@RunWith(RobolectricTestRunner.class)
public class ListenerDialogTest {
    private final Calls calls = new Calls();
    private final Activity activity = Calls.activity();
    private final RecordingBean recording = new RecordingBean();

    private String config(int call) {
        for (Object arg : calls.args.get(call)) {
            if (arg instanceof ServerConfig) {
                ServerConfig c = (ServerConfig) arg;
                return c.getName() + "," + c.getTimeout() + "," + c.getPriority() + "," + c.getPort();
            }
        }
        return null;
    }

    private void name(String text) {
        ((EditText) ShadowDialog.getLatestDialog().findViewById(R.id.edit_file)).setText(text);
    }

    @Test
    public void hubDialogsReachTheHub() {
        DownloadListener hub = calls.of(DownloadListener.class);
        DownloadDialog.getInstance().show(activity, hub);
        Calls.click(R.id.ok);
        DownloadDialog.getInstance().show(activity, hub);
        Calls.click(R.id.cancel);
        ShareTypeDialog.getInstance().showShareDialog(activity, hub, recording);
        Calls.click(R.id.qiangan, R.id.ok);
        ShareFileDialog.getInstance().showRecordingDialog(activity, hub, 5, recording);
        name("notes");
        Calls.click(R.id.pdf, R.id.qq, R.id.ok);
        assertEquals("onDownloadResult[1]", calls.log.get(0));
        assertEquals("onDownloadResult[0]", calls.log.get(1));
        assertEquals(List.of(2, recording), List.of(calls.args.get(2)));
        assertEquals("onRecordingFileSelected", calls.log.get(3).substring(0, 23));
        assertEquals("notes,1,1,5", config(3));
        assertSame(recording, calls.args.get(3)[1]);
    }

    @Test
    public void historyDetailsDialogsReachTheDetailsScreen() {
        DownloadListener2 details = calls.of(DownloadListener2.class);
        ShareTypeDialog.getInstance().showShareDialogWithCallback(activity, details, recording);
        Calls.click(R.id.nan, R.id.ok);
        ShareFileDialog.getInstance().showRecordingDialogWithCallback(activity, details, 0, recording);
        Calls.click(R.id.doc, R.id.ok);
        AudioFormatDialog.getInstance().showFormatDialog(activity, details, "/a/b.mp3");
        Calls.click(R.id.wav, R.id.ok);
        assertEquals(List.of(1, recording), List.of(calls.args.get(0)));
        assertEquals(",2,0,0", config(1));
        assertEquals("onAudioFormatSelected[3, /a/b.mp3]", calls.log.get(2));
        assertEquals(3, calls.log.size());
    }

    @Test
    public void workbenchDialogsReachItsPresenter() {
        FileSelectListener presenter = calls.of(FileSelectListener.class);
        LanguageDialog.getInstance().show(activity, presenter, 0);
        Calls.clickRow(R.id.rec_view, 1);
        Calls.click(R.id.ok);
        AudioSettings near = new AudioSettings();
        near.setVolume(1);
        NearFarDialog.getInstance().show(activity, near, presenter);
        Calls.clickRow(R.id.rec_view, 1);
        Calls.click(R.id.ok);
        VoiceDialog.getInstance().showNearFarDialog(activity, presenter, 1, 1);
        ((SeekBar) ShadowDialog.getLatestDialog().findViewById(R.id.yinliang_seebar)).setProgress(9);
        Calls.click(R.id.ertong, R.id.ok);
        ShareFileDialog.getInstance().showFileDialog(activity, presenter, "中文", "英文", 1);
        name("out");
        Calls.click(R.id.ok);
        LanguageSelectDialog.getInstance().showDialogWithCallback(activity, presenter, 0);
        Calls.clickRow(R.id.rec_view, 2);
        Calls.click(R.id.ok);
        assertEquals("en", ((ModelConfig) calls.args.get(0)[0]).getLanguage());
        assertEquals(2, ((AudioSettings) calls.args.get(1)[0]).getVolume());
        assertEquals("onVoiceParams[1, 4, 9, 5, 5, 1]", calls.log.get(2));
        assertEquals("out,0,0,1", config(3));
        assertEquals("onLanguageConfirmed", calls.log.get(4).substring(0, 19));
        assertEquals("pt", ((ModelConfig) calls.args.get(4)[0]).getLanguage());
    }

    @Test
    public void pictureDialogsReachThePictureScreenAndANameIsRequired() {
        FileOperationListener screen = calls.of(FileOperationListener.class);
        PhotoBean photo = new PhotoBean();
        SaveFileDialog.getInstance().showRenameShareDialog(activity, screen, 1, photo);
        Calls.click(R.id.ok);
        assertEquals("名字不能为空！", ShadowToast.getTextOfLatestToast());
        ((EditText) ShadowDialog.getLatestDialog().findViewById(R.id.yuan_name)).setText("scan");
        Calls.click(R.id.ok);
        SaveFileDialog.getInstance().showShareDialog(activity, screen, photo);
        ((EditText) ShadowDialog.getLatestDialog().findViewById(R.id.yuan_name)).setText("kept");
        Calls.click(R.id.ok);
        ShareFileDialog.getInstance().showPhotoDialog(activity, screen, photo, 2);
        Calls.click(R.id.txt, R.id.wechat, R.id.ok);
        LanguageSelectDialog.getInstance().showRecognizeLanguageDialog(activity, screen);
        Calls.click(R.id.ok);
        LanguageSelectDialog.getInstance().showTranslateLanguageDialog(activity, screen);
        Calls.clickRow(R.id.rec_view, 1);
        Calls.click(R.id.ok);
        assertEquals(List.of(1, photo), List.of(calls.args.get(0)));
        assertEquals("onShare", calls.log.get(1).substring(0, 7));
        assertEquals("kept", photo.getThumbPath());
        assertEquals(",0,0,2", config(2));
        assertEquals("zh", ((ModelConfig) calls.args.get(3)[0]).getLanguage());
        assertTrue(calls.log.get(4).startsWith("onTranslateLanguage"));
        assertEquals("en", ((ModelConfig) calls.args.get(4)[0]).getLanguage());
    }

    @Test
    public void voiceDialogReachesTheSynthesisPresenter() {
        VoiceDialog.getInstance().showVoiceDialog(activity, calls.of(SynthesisPresenter.class), 0, 2);
        ((SeekBar) ShadowDialog.getLatestDialog().findViewById(R.id.yinshu_seekbar)).setProgress(12);
        Calls.click(R.id.qiangan, R.id.ok);
        assertEquals(List.of("onVoiceParamsSelected[3, 5, 12, 5, 2]"), calls.log);
    }
}
