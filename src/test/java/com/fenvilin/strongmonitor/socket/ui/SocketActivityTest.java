/*
 * Tests the two-sided speech translation screen. The first test swaps the languages, records one
 * side until its timer reads 28s, and then checks the saved message, the raw PCM file, the chat
 * row and the copy button. The second drives SpeechRecorder directly with a logging SocketView,
 * and the third checks that a side needs a network and then a VIP user. Each test grants the
 * recording and storage permissions first. Afterwards the ShadowAudioRecord source is cleared and
 * the screen finished, so every test must assign screen.
 */
package com.fenvilin.strongmonitor.socket.ui;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.Manifest;
import android.content.ClipboardManager;
import android.content.Context;
import android.net.ConnectivityManager;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.fenvilin.strongmonitor.R;
import com.fenvilin.strongmonitor.utils.Calls;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowAudioRecord;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.nio.file.Files;
import java.util.Arrays;
import java.util.List;

import app.data.RecordItem;
import app.data.UserProfile;
import dao.UserDao;
import database.MessageDao;
import permission.PermissionChecker;
import socket.SocketView;
import standin.Microphone;
import standin.ServiceTestBase;

import static com.fenvilin.strongmonitor.hemo.MainActivityTest.live;

public class SocketActivityTest extends ServiceTestBase {
    private SocketActivity screen;

    @Before
    public void grant() {
        Shadows.shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.RECORD_AUDIO,
                Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
    }

    @After
    public void close() {
        ShadowAudioRecord.clearSource();
        screen.finish();
    }

    private String label(int id) {
        return ((TextView) screen.findViewById(id)).getText().toString();
    }

    /**
     * Lays out the list at 600 by 1200 so it creates its rows, then returns the first one.
     */
    private View row(int id) {
        ListView list = screen.findViewById(id);
        list.measure(0, 0);
        list.layout(0, 0, 600, 1200);
        return list.getChildAt(0);
    }

    @Test
    public void aSideSpeaksAndItsTranslationBecomesAChatRow() throws Exception {
        UserProfile user = new UserProfile();
        // A user with vip "29" and a start time of now is stored so the side is allowed to record.
        user.setVip("29");
        user.setStartTime(String.valueOf(System.currentTimeMillis()));
        new UserDao(RuntimeEnvironment.getApplication()).insert(user);
        // The bytes Microphone.say returns are later compared with what the recorder wrote.
        byte[] speech = Microphone.say("see you tomorrow");
        screen = Robolectric.buildActivity(SocketActivity.class).setup().get();
        assertEquals(List.of("中文", "英文"), List.of(label(R.id.original_language), label(R.id.translation_language)));

        screen.findViewById(R.id.language_choice).performClick();
        ListView languages = ShadowDialog.getLatestDialog().findViewById(R.id.rec_view);
        languages.measure(0, 0);
        languages.layout(0, 0, 600, 1200);
        // Tapping row 1's original label and row 0's translation label swaps the pair to English
        // into Chinese.
        languages.getChildAt(1).findViewById(R.id.original_txt).performClick();
        languages.getChildAt(0).findViewById(R.id.translation_txt).performClick();
        assertEquals(List.of("英文", "中文"), List.of(label(R.id.original_language), label(R.id.translation_language)));

        // Starting a side shows a prompt in place of the language label. live waits until the
        // timer label reads 28s.
        screen.findViewById(R.id.original_layout).performClick();
        assertEquals("请说话", label(R.id.original_language));
        live(() -> label(R.id.original_timer).equals("28s"));
        // A second tap stops recording. The load view shows until the translation is stored.
        screen.findViewById(R.id.original_layout).performClick();
        assertEquals(View.VISIBLE, screen.findViewById(R.id.load_view).getVisibility());
        live(() -> screen.findViewById(R.id.load_view).getVisibility() == View.GONE);

        RecordItem message = new MessageDao(screen).queryAll().get(0);
        // The message has count 0, and its content is its title with a "[zh] " prefix. Its remark
        // names a file longer than 44 bytes.
        assertEquals(0, message.getCount());
        assertEquals("[zh] " + message.getTitle(), message.getContent());
        assertTrue(new File(message.getRemark()).length() > 44);
        File[] recorded = new File(SpeechRecorder.socketDir).listFiles((folder, name) -> name.endsWith("temp.pcm"));
        byte[] heard = Files.readAllBytes(recorded[0].toPath());
        // The temp PCM file must begin with exactly the spoken bytes and hold only zero bytes
        // after them.
        assertArrayEquals(speech, Arrays.copyOf(heard, speech.length));
        assertArrayEquals(new byte[heard.length - speech.length], Arrays.copyOfRange(heard, speech.length, heard.length));
        View bubble = row(R.id.chat_listview);
        assertEquals(message.getContent(), ((TextView) bubble.findViewById(R.id.translation_txt)).getText().toString());
        bubble.findViewById(R.id.copy).performClick();
        ClipboardManager clipboard = (ClipboardManager) screen.getSystemService(Context.CLIPBOARD_SERVICE);
        assertEquals(message.getContent(), clipboard.getPrimaryClip().getItemAt(0).getText().toString());
    }

    @Test
    public void aSecondStartWhileRecordingKeepsTheRecordingThatIsTranslated() throws Exception {
        Microphone.say("see you tomorrow");
        screen = Robolectric.buildActivity(SocketActivity.class).setup().get();
        Calls calls = new Calls();
        // startTimer(0) is called a second time one second into recording. The later
        // finishRecording must still produce onMessageInserted.
        SpeechRecorder recorder = new SpeechRecorder(screen, calls.of(SocketView.class));
        recorder.startTimer(0);
        Thread.sleep(1000);
        recorder.startTimer(0);
        Thread.sleep(2000);
        recorder.finishRecording(true);
        // Waiting for either callback makes a failure end in the assertion, with the call log as
        // its message, instead of in a wait.
        live(() -> calls.log.stream().anyMatch(call -> call.startsWith("onMessageInserted") || call.startsWith("hideLoading")));
        assertTrue(calls.log.toString(), calls.log.stream().anyMatch(call -> call.startsWith("onMessageInserted")));
    }

    @Test
    public void aSideNeedsTheNetworkThenVip() {
        ConnectivityManager network = (ConnectivityManager) RuntimeEnvironment.getApplication().getSystemService(Context.CONNECTIVITY_SERVICE);
        // The active network is saved so it can be put back for the second screen.
        android.net.NetworkInfo online = network.getActiveNetworkInfo();
        Shadows.shadowOf(network).setActiveNetworkInfo(null);
        screen = Robolectric.buildActivity(SocketActivity.class).setup().get();
        // Offline, the translation side toasts a network error and opens no dialog.
        screen.findViewById(R.id.translation_layout).performClick();
        assertEquals("网络异常，请检查设备是否有网！", ShadowToast.getTextOfLatestToast());
        assertNull(ShadowDialog.getLatestDialog());

        Shadows.shadowOf(network).setActiveNetworkInfo(online);
        screen.finish();
        screen = Robolectric.buildActivity(SocketActivity.class).setup().get();
        // Online, with no user stored by this test, the side leaves its timer hidden and shows the
        // rationale message.
        screen.findViewById(R.id.translation_layout).performClick();
        assertEquals(View.GONE, screen.findViewById(R.id.translation_timer).getVisibility());
        assertEquals(PermissionChecker.rationaleMessage,
                ((TextView) ShadowDialog.getLatestDialog().findViewById(R.id.text)).getText().toString());
    }
}
