/*
 * Drives the translation workbench under Robolectric. Each test opens MainActivity through open,
 * which keeps the instance so that close can finish it. It then acts on the views and waits with
 * live, which advances the main looper and real time together so that work posted from background
 * threads can finish. The tests cover opening from a history record or a text file, long and
 * hold-to-talk speech fed through Microphone, translating, reading aloud, copying, saving and
 * exporting. They also cover the character cap, the full-pane modes, text capture from a photo,
 * and the free-use and network gates.
 */
package com.fenvilin.strongmonitor.hemo;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.Manifest;
import android.app.Dialog;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.os.Bundle;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import com.fenvilin.strongmonitor.R;
import com.fenvilin.strongmonitor.bean.RecordingBean;
import com.fenvilin.strongmonitor.bean.TextBean;
import com.fenvilin.strongmonitor.hemo.view.AutomaticReadingView;
import com.fenvilin.strongmonitor.utils.Calls;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowAudioRecord;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowToast;

import java.util.List;

import app.data.ConfigHolder;
import app.data.UserProfile;
import dao.DaoMaster;
import dao.UserDao;
import permission.PermissionChecker;
import standin.Microphone;
import standin.ServiceTestBase;

public class MainActivityTest extends ServiceTestBase {
    private MainActivity screen;

    @Before
    public void grant() {
        // Dropping the singleton keeps state such as the playing flag from leaking between tests.
        ConfigHolder.instance = null;
        Shadows.shadowOf(org.robolectric.RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.RECORD_AUDIO,
                Manifest.permission.CAMERA, Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
    }

    @After
    public void close() {
        // Removes any audio source queued for the shadow recorder, so speech set up in one test is
        // not read in the next.
        ShadowAudioRecord.clearSource();
        if (screen != null) {
            screen.finish();
        }
    }

    /**
     * Each call replaces the field, so when a test opens several screens only the last one is
     * finished in close.
     */
    private MainActivity open(Intent intent) {
        screen = Robolectric.buildActivity(MainActivity.class, intent).setup().get();
        return screen;
    }

    private String pane(int id) {
        return ((AutomaticReadingView) screen.findViewById(id)).getText();
    }

    private String label(int id) {
        return ((TextView) screen.findViewById(id)).getText().toString();
    }

    private void click(int id) {
        screen.findViewById(id).performClick();
    }

    /**
     * Builds the intent shape the workbench reads: an int under "id", and a Bundle under "bundle"
     * that holds the bean under the given key.
     */
    private static Intent with(int id, String key, android.os.Parcelable bean) {
        Bundle bundle = new Bundle();
        bundle.putParcelable(key, bean);
        return new Intent().putExtra("id", id).putExtra("bundle", bundle);
    }

    /**
     * Stores a user with plan "29" starting now. With this user, the test that calls it can save
     * and export without the free-use gate that freeUsesNeedNetworkAndEndInThePurchaseDialog
     * checks.
     */
    private static void vip() {
        UserProfile user = new UserProfile();
        user.setUsername("u");
        user.setVip("29");
        user.setStartTime(String.valueOf(System.currentTimeMillis()));
        new UserDao(org.robolectric.RuntimeEnvironment.getApplication()).insert(user);
    }

    @Test
    public void opensEmptyWithAHistoryRecordOrWithATextFile() {
        open(new Intent());
        // A plain open shows the default language labels and two empty panes.
        assertEquals(List.of("中文", "英文", "", ""), List.of(label(R.id.originaltext), label(R.id.start_language),
                pane(R.id.yuan_wen_view), pane(R.id.yi_wen_view)));

        RecordingBean record = new RecordingBean();
        record.setTextType(1);
        record.setContent("see you tomorrow");
        record.setSourceLanguage("中文");
        record.setTargetLanguage("英文");
        // A record of text type 1 lands in the second pane and leaves the first pane empty.
        open(with(1002, "recordingBean", record));
        assertEquals(List.of("", "see you tomorrow"), List.of(pane(R.id.yuan_wen_view), pane(R.id.yi_wen_view)));

        TextBean text = new TextBean();
        text.setContent("good morning");
        text.setStatus(1);
        open(with(1006, "textBean", text));
        // A text file swaps the language labels, fills the first pane and sets the counter to 12,
        // which is the length of "good morning".
        assertEquals(List.of("英文", "中文", "good morning", "12"), List.of(label(R.id.originaltext),
                label(R.id.start_language), pane(R.id.yuan_wen_view), label(R.id.number_id)));
    }

    /** Clicks row `row` of the latest popup's list. */
    private static void popupRow(int row) {
        View content = Shadows.shadowOf(org.robolectric.RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
        androidx.recyclerview.widget.RecyclerView list = content.findViewById(R.id.rec_view);
        // Measuring and laying out within a fixed 600 by 1200 box makes the list bind its rows;
        // without this, getChildAt would return null.
        list.measure(0, 0);
        list.layout(0, 0, 600, 1200);
        list.getChildAt(row).performClick();
    }

    /** Runs the main looper with its clock going along until the condition holds (a minute at most). */
    public static void live(java.util.function.BooleanSupplier done) throws InterruptedException {
        // Each pass advances the looper clock by 20 ms and sleeps 20 ms of real time so that
        // background threads progress. The 3000-pass limit caps the wait at 60 seconds of each.
        for (int i = 0; !done.getAsBoolean(); i++) {
            assertTrue("timed out", i < 3000);
            Shadows.shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(20));
            Thread.sleep(20);
        }
    }

    private int background(int id) {
        // Returns the resource id the button's background was created from, which tells the record
        // and stop states apart.
        return Shadows.shadowOf(screen.findViewById(id).getBackground()).getCreatedFromResId();
    }

    @Test
    public void speechBecomesTextByLongAndByShortSpeech() throws Exception {
        Microphone.say("hello world, good morning");
        open(new Intent());
        // Row 1 of the mode picker selects the mode whose label is asserted next.
        click(R.id.model);
        Calls.clickRow(R.id.rec_view, 1);
        Calls.click(R.id.ok);
        assertEquals("远场模式", label(R.id.model));
        click(R.id.sound);
        assertEquals(R.drawable.stopluy, background(R.id.sound));
        // Recording runs until the timer reads 0:02. Stopping then flips the icon back, and the
        // test waits for the transcript.
        live(() -> label(R.id.time_id).equals("0:02"));
        click(R.id.sound);
        assertEquals(R.drawable.startluy, background(R.id.sound));
        live(() -> !pane(R.id.yuan_wen_view).isEmpty());
        String longSpeech = pane(R.id.yuan_wen_view);

        // Popup row 1 switches to hold-to-talk, which reveals duan_sound.
        click(R.id.moshixuanzhe);
        popupRow(1);
        assertEquals(View.VISIBLE, screen.findViewById(R.id.duan_sound).getVisibility());
        Microphone.say("see you tomorrow");
        View hold = screen.findViewById(R.id.duan_sound);
        // A down event starts the hold. The timer first resets to 0:00, then counts to 0:02 before
        // the release.
        hold.dispatchTouchEvent(MotionEvent.obtain(0, SystemClock.uptimeMillis(), MotionEvent.ACTION_DOWN, 0, 0, 0));
        live(() -> label(R.id.time_id).equals("0:00"));
        live(() -> label(R.id.time_id).equals("0:02"));
        hold.dispatchTouchEvent(MotionEvent.obtain(0, SystemClock.uptimeMillis(), MotionEvent.ACTION_UP, 0, 0, 0));
        // The short speech is appended: the pane grows and still begins with the long-speech text.
        live(() -> pane(R.id.yuan_wen_view).length() > longSpeech.length());
        assertTrue(pane(R.id.yuan_wen_view).startsWith(longSpeech));
    }

    private String clip() {
        return ((ClipboardManager) screen.getSystemService(Context.CLIPBOARD_SERVICE)).getPrimaryClip().getItemAt(0).getText().toString();
    }

    @Test
    public void translatesReadsAloudCopiesSavesAndClears() throws Exception {
        vip();
        // Every media source reports a 300 ms duration and no preparation delay. Read-aloud
        // therefore finishes quickly, and the isPlaying wait below ends.
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(300, 0));
        open(new Intent());
        ((AutomaticReadingView) screen.findViewById(R.id.yuan_wen_view)).setText("good morning");
        click(R.id.translate);
        // The translated text carries the target language code as a prefix, so the first pass
        // yields the en tag.
        live(() -> pane(R.id.yi_wen_view).equals("[en] good morning"));

        click(R.id.language);
        // Row 1 of the language picker reverses the direction, as the swapped labels and the
        // changed prompt show.
        Calls.clickRow(R.id.rec_view, 1);
        Calls.click(R.id.ok);
        assertEquals(List.of("英文", "中文", "请说英文"), List.of(label(R.id.originaltext), label(R.id.start_language), label(R.id.language)));
        click(R.id.translate);
        live(() -> pane(R.id.yi_wen_view).equals("[zh] good morning"));
        click(R.id.language_view);
        int[] anchor = new int[2];
        screen.findViewById(R.id.language_view).getLocationOnScreen(anchor);
        View popup = Shadows.shadowOf(org.robolectric.RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView().getRootView();
        // The language popup is placed at the anchor view's on-screen x position.
        assertEquals(anchor[0], ((android.view.WindowManager.LayoutParams) popup.getLayoutParams()).x);
        // Row 2 retranslates the current translation into kor, which stacks the tags.
        popupRow(2);
        live(() -> pane(R.id.yi_wen_view).equals("[kor] [zh] good morning"));
        assertEquals("韩文", label(R.id.start_language));

        click(R.id.play);
        Calls.click(R.id.ok);
        // Synthesis shows the loading panel until playback starts, then hides it; the test also
        // waits for playback to end.
        assertEquals("正在合成语音....", label(R.id.loading_txt));
        assertEquals(View.VISIBLE, screen.findViewById(R.id.load_view).getVisibility());
        live(() -> ConfigHolder.getInstance().isPlaying());
        assertEquals(View.GONE, screen.findViewById(R.id.load_view).getVisibility());
        live(() -> !ConfigHolder.getInstance().isPlaying());

        click(R.id.copyleft);
        assertEquals("good morning", clip());
        click(R.id.copyright);
        assertEquals("[kor] [zh] good morning", clip());
        assertEquals("复制成功!", ShadowToast.getTextOfLatestToast());

        click(R.id.save_z);
        Calls.click(R.id.ok);
        click(R.id.save_y);
        Calls.click(R.id.ok);
        List<RecordingBean> rows = DaoMaster.getSession(screen).getRecordingBeanDao().loadAll();
        // The first pane is saved as text type 0 with a synthesized audio path under ttsAudioDir,
        // and the second as type 1 without one. Both rows keep the language labels that were shown
        // at save time.
        assertEquals(List.of("good morning 0 英文 韩文", "[kor] [zh] good morning 1 英文 韩文"), rows.stream().map(row -> row.getContent()
                + " " + row.getTextType() + " " + row.getSourceLanguage() + " " + row.getTargetLanguage()).collect(java.util.stream.Collectors.toList()));
        assertTrue(rows.get(0).getSynthesisPath().startsWith(app.config.AppConfig.ttsAudioDir));
        assertNull(rows.get(1).getSynthesisPath());
        assertEquals("保存成功！", ShadowToast.getTextOfLatestToast());

        // Export asks for a name. The file then lands in the app's export folder under a name
        // ending in -note.txt, holding the translation, and the share step reports by toast that
        // the target app is absent.
        click(R.id.export_y);
        ((TextView) ShadowDialog.getLatestDialog().findViewById(R.id.edit_file)).setText("note");
        Calls.click(R.id.ok);
        live(() -> ShadowToast.getTextOfLatestToast().equals("您需要安装微信客户端"));
        java.io.File[] exported = new java.io.File(screen.getExternalFilesDir(null), "export").listFiles();
        assertTrue(exported[0].getName().endsWith("-note.txt"));
        assertEquals("[kor] [zh] good morning", new String(java.nio.file.Files.readAllBytes(exported[0].toPath())));

        click(R.id.clear);
        assertEquals(List.of("", ""), List.of(pane(R.id.yuan_wen_view), pane(R.id.yi_wen_view)));
    }

    @Test
    public void aPaneNotLaidOutYetTakesATranslation() {
        open(new Intent());
        // A pane built in code is never attached or measured, yet setTextAndScroll must still keep
        // the text.
        AutomaticReadingView pane = new AutomaticReadingView(screen);
        pane.initView(screen, 1);
        pane.setTextAndScroll("see you", 0);
        assertEquals("see you", pane.getText());
    }

    @Test
    public void countsCharactersUpTo2000AndShowsOnePaneFull() {
        open(new Intent());
        // full_screen hides the right pane; after a second tap, full_screen_y leaves only the
        // right pane visible.
        click(R.id.full_screen);
        assertEquals(View.GONE, screen.findViewById(R.id.rightview).getVisibility());
        click(R.id.full_screen);
        click(R.id.full_screen_y);
        assertEquals(List.of(View.VISIBLE, View.GONE), List.of(screen.findViewById(R.id.rightview).getVisibility(),
                screen.findViewById(R.id.leftview).getVisibility()));
        AutomaticReadingView original = screen.findViewById(R.id.yuan_wen_view);
        // The counter follows the text up to 2000 characters. At 2001 it stays at 2000 and a toast
        // is shown.
        original.setText("a".repeat(2000));
        assertEquals("2000", label(R.id.number_id));
        original.setText("a".repeat(2001));
        assertEquals("2000", label(R.id.number_id));
        assertEquals("转写字数超出！", ShadowToast.getTextOfLatestToast());
    }

    @Test
    @org.robolectric.annotation.GraphicsMode(org.robolectric.annotation.GraphicsMode.Mode.NATIVE)
    public void aPhotoBecomesTheOriginalText() throws Exception {
        open(new Intent());
        click(R.id.xiangji);
        Calls.clickRow(R.id.rec_view, 1);
        Calls.click(R.id.ok);
        Intent capture = Shadows.shadowOf(screen).getNextStartedActivityForResult().intent;
        assertEquals(android.provider.MediaStore.ACTION_IMAGE_CAPTURE, capture.getAction());
        android.graphics.Bitmap page = android.graphics.Bitmap.createBitmap(640, 160, android.graphics.Bitmap.Config.ARGB_8888);
        android.graphics.Canvas canvas = new android.graphics.Canvas(page);
        canvas.drawColor(android.graphics.Color.WHITE);
        android.graphics.Paint paint = new android.graphics.Paint(android.graphics.Paint.ANTI_ALIAS_FLAG);
        paint.setTextSize(64);
        canvas.drawText("OPEN BOOK", 40, 100, paint);
        // The photo is written where a new TranslatePresenterImpl's createFile(".jpg") points,
        // which the test expects to be the file the capture result is read from.
        try (java.io.FileOutputStream out = new java.io.FileOutputStream(new mvp.TranslatePresenterImpl(screen, screen).createFile(".jpg"))) {
            page.compress(android.graphics.Bitmap.CompressFormat.JPEG, 100, out);
        }
        // An OK result with no data makes the screen read that file. The recognized English text
        // then fills the first pane and sets the source label.
        Shadows.shadowOf(screen).receiveResult(capture, android.app.Activity.RESULT_OK, null);
        live(() -> pane(R.id.yuan_wen_view).trim().equals("OPEN BOOK"));
        assertEquals("英文", label(R.id.originaltext));
    }

    private static String dialogText() {
        Dialog dialog = ShadowDialog.getLatestDialog();
        TextView text = dialog.findViewById(R.id.text);
        // Returns "none" when the latest dialog is closed, "save" for an open dialog without a
        // text view, and otherwise its message.
        return dialog.isShowing() ? (text != null ? text.getText().toString() : "save") : "none";
    }

    @Test
    public void freeUsesNeedNetworkAndEndInThePurchaseDialog() {
        ConnectivityManager network = (ConnectivityManager) org.robolectric.RuntimeEnvironment.getApplication()
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        android.net.NetworkInfo online = network.getActiveNetworkInfo();
        // With no active network, a save stops at a toast and opens no dialog.
        Shadows.shadowOf(network).setActiveNetworkInfo(null);
        open(new Intent());
        ((AutomaticReadingView) screen.findViewById(R.id.yuan_wen_view)).setText("good morning");
        click(R.id.save_z);
        assertEquals("网络异常，请检查设备是否有网！", ShadowToast.getTextOfLatestToast());
        assertNull(ShadowDialog.getLatestDialog());

        Shadows.shadowOf(network).setActiveNetworkInfo(online);
        open(new Intent());
        ((AutomaticReadingView) screen.findViewById(R.id.yuan_wen_view)).setText("good morning");
        // The first three saves each open the save dialog. The fourth shows the limit message, and
        // export then shows the permission message.
        for (int use = 0; use < 3; use++) {
            click(R.id.save_z);
            assertEquals("save", dialogText());
            Calls.click(R.id.cancel);
        }
        click(R.id.save_z);
        assertEquals(PermissionChecker.TYPE_LIMIT, dialogText());
        Calls.click(R.id.cancel);
        click(R.id.export);
        assertEquals(PermissionChecker.TYPE_PERMISSION, dialogText());
    }
}
