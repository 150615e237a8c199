package com.fenvilin.strongmonitor.utils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;

import android.app.Activity;
import android.os.Environment;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.fenvilin.strongmonitor.R;
import com.fenvilin.strongmonitor.bean.AudioBean;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;

import java.util.List;

import app.audio.AudioPresenter;
import app.audio.action.AudioActionView;
import app.audio.action.AudioActionPresenter;
import app.audio2.AudioListener;
import app.data.LogEntry;
import audio.AudioCallback;
import cut.CutView;
import login.LoginView;
import main.MainView;
import picker.FilePicker;
import processing.AudioProcessingView;

@RunWith(RobolectricTestRunner.class)
public class DialogChoiceTest {
    private final Calls calls = new Calls();

    @Test
    public void textTypeChoiceReachesItsCallbackWithTheRowItCameFrom() {
        AudioTypeDialog.getInstance().show(Calls.activity(), calls.of(AudioCallback.class), 7);
        Calls.click(R.id.typeright, R.id.ok);
        AudioTypeDialog.getInstance().show(Calls.activity(), calls.of(AudioCallback.class), 2);
        Calls.click(R.id.typeright, R.id.typeleft, R.id.ok);
        AudioTypeDialog.getInstance().show(Calls.activity(), calls.of(AudioCallback.class), 3);
        Calls.click(R.id.cancel);
        assertEquals(List.of("onTypeSelected[1, 7]", "onTypeSelected[0, 2]"), calls.log);
    }

    @Test
    public void signOutAndCancelAccountDialogsReachTheirOwnHandlers() {
        Activity activity = Calls.activity();
        LoginView view = calls.of(LoginView.class);
        CloseConfirmDialog.getInstance().show(activity, view);
        assertFalse(Calls.click(R.id.ok).isShowing());
        LogoutDialog.getInstance().showLogoutDialog(activity, view);
        Calls.click(R.id.ok);
        LogoutDialog.getInstance().showLogoutDialog(activity, view);
        Calls.click(R.id.cancel);
        assertEquals(List.of("onLogoutConfirmed[]", "onCancelAccountConfirmed[]"), calls.log);
    }

    @Test
    public void transcribeTypePopupPickReachesTheWorkbenchStatus() {
        Activity activity = Calls.activity();
        TextView anchor = new TextView(activity);
        activity.setContentView(anchor);
        TranscribeTypePopup.getInstance().showTypeMenu(activity, anchor, calls.of(MainView.class));
        PopupWindow popup = Shadows.shadowOf(activity.getApplication()).getLatestPopupWindow();
        RecyclerView list = popup.getContentView().findViewById(R.id.rec_view);
        list.measure(0, 0);
        list.layout(0, 0, 400, 400);
        list.getChildAt(1).performClick();
        assertFalse(popup.isShowing());
        LogEntry picked = (LogEntry) calls.args.get(0)[0];
        assertEquals("updateStatus", calls.log.get(0).substring(0, 12));
        assertEquals(1, picked.getLevel());
        assertEquals("短语音转写", picked.getLabel());
    }

    @Test
    public void folderPickerHandsTheChosenFolderToEachAudioTool() {
        Activity activity = Calls.activity();
        FilePicker.getInstance().show(activity, calls.of(AudioActionView.class));
        Calls.click(R.id.q4);
        FilePicker.getInstance().show(activity, calls.of(AudioProcessingView.class));
        Calls.click(R.id.q2);
        FilePicker.getInstance().selectFile(activity, calls.of(CutView.class), 3);
        Calls.click(R.id.q1);
        String root = Environment.getExternalStorageDirectory().getPath();
        assertEquals(List.of("showMessage[" + root + "/Android/data/com.tencent.mm/MicroMsg/Download]",
                "searchAudio[" + root + "]", "loadAudioFromPath[" + FileUtils.getRecordingPath(activity) + "]"), calls.log);
    }

    @Test
    public void transcribeDialogWritesTheChoicesAndHandsTheBeanToItsStarter() {
        Activity activity = Calls.activity();
        AudioBean bean = new AudioBean();
        bean.setArtist("a.mp3");
        new TranscribeDialog(bean, calls.of(AudioActionPresenter.class)).show(activity);
        Calls.click(R.id.pdf, R.id.finance, R.id.ok);
        assertEquals("en", bean.getFileName());
        assertEquals("finance", bean.getCopyright());
        new TranscribeDialog(bean, calls.of(AudioListener.class)).show(activity);
        Calls.click(R.id.ok);
        new TranscribeDialog(bean, calls.of(AudioPresenter.class)).show(activity);
        Calls.click(R.id.ok);
        new TranscribeDialog(bean, calls.of(AudioPresenter.class)).show(activity);
        Calls.click(R.id.cancel);
        assertEquals(List.of("start", "onPlay", "play"), calls.log.stream().map(s -> s.substring(0, s.indexOf('['))).toList());
        for (Object[] a : calls.args) {
            assertSame(bean, a[0]);
        }
        assertEquals("cn", bean.getFileName());
    }
}
