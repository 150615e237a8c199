/*
 * Robolectric tests of the saved-recordings screen, opened by clicking the history tile on
 * HistoryActivity and starting the intent that click fires. The first test records speech on
 * MainActivity, so a real recording file and its mp3 exist. It then taps, searches, plays and
 * exports that row as m4a, and deletes it from the preview pager. The second test uses rows stored
 * straight through the DAO to check the export permission dialog, that a tap starts nothing
 * without a network, and swipe deletion. open() must run before started(), because started() reads
 * the activity that open() leaves in the details field.
 */
package com.fenvilin.strongmonitor.history;

import static com.fenvilin.strongmonitor.AudioScreens.seconds;
import static com.fenvilin.strongmonitor.hemo.MainActivityTest.live;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.Uri;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import com.fenvilin.strongmonitor.R;
import com.fenvilin.strongmonitor.bean.RecordingBean;
import com.fenvilin.strongmonitor.hemo.MainActivity;
import com.fenvilin.strongmonitor.hemo.view.AutomaticReadingView;
import com.fenvilin.strongmonitor.utils.Calls;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;

import java.io.File;

import app.data.UserProfile;
import dao.DaoMaster;
import dao.UserDao;
import permission.PermissionChecker;
import standin.Microphone;
import standin.ServiceTestBase;

/** The history details screen as the hub's history tile opens it. */
public class HistoryDetailsActivityTest extends ServiceTestBase {
    private final Context context = RuntimeEnvironment.getApplication();
    /**
     * Null until open() runs; started() and the assertions that follow read the opened screen from
     * here.
     */
    private HistoryDetailsActivity details;

    @Before
    public void grantStorage() {
        // Runs before each test, so both begin with external storage read and write already
        // granted.
        Rows.grantStorage();
    }

    /** Speech into the workbench's microphone, its text saved with the recording, as a user does. */
    private RecordingBean recordOnTheWorkbench() throws Exception {
        // Granted before the activity is built, so the sound button can record.
        Shadows.shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.RECORD_AUDIO);
        // Set before recording starts, so this phrase is the speech the recording captures.
        Microphone.say("hello world, good morning");
        MainActivity workbench = Robolectric.buildActivity(MainActivity.class).setup().get();
        workbench.findViewById(R.id.sound).performClick();
        // The first click starts recording; this polls until the timer reads 0:02, so about two
        // seconds are captured before the second click stops it.
        live(() -> text(workbench.findViewById(android.R.id.content), R.id.time_id).equals("0:02"));
        workbench.findViewById(R.id.sound).performClick();
        // Saving waits until recognized text appears, so the saved record carries that text.
        live(() -> !((AutomaticReadingView) workbench.findViewById(R.id.yuan_wen_view)).getText().isEmpty());
        workbench.findViewById(R.id.save_z).performClick();
        Calls.click(R.id.ok);
        workbench.finish();
        // Nothing else has been stored yet in this test, so index 0 is the recording just saved.
        return DaoMaster.getSession(context).getRecordingBeanDao().loadAll().get(0);
    }

    /** Opens the screen through the hub's history tile. */
    private DeleteRecyclerView open() {
        HistoryActivity hub = Robolectric.buildActivity(HistoryActivity.class).setup().get();
        hub.findViewById(R.id.history).performClick();
        // Replays the exact intent the hub started, so the screen gets the same extras it gets in
        // the app.
        details = Robolectric.buildActivity(HistoryDetailsActivity.class,
                Shadows.shadowOf(hub).getNextStartedActivity()).setup().get();
        return details.findViewById(R.id.rec_view);
    }

    private String started() {
        Intent intent = Shadows.shadowOf(details).getNextStartedActivity();
        // Joins the class and the id extra into one string, so a single assertEquals checks both.
        // Returns null when nothing was started. Reading the intent also removes it from the
        // queue.
        return intent == null ? null : intent.getComponent().getClassName() + ":" + intent.getIntExtra("id", 0);
    }

    private static String text(View view, int id) {
        return ((TextView) view.findViewById(id)).getText().toString();
    }

    @Test
    public void aWorkbenchRecordingPlaysSharesInAFormatAsItselfAndDeletesWithItsMp3() throws Exception {
        RecordingBean saved = recordOnTheWorkbench();
        File recording = new File(saved.getRecordPath()), audio = new File(saved.getAudioPath());
        // The expected length in seconds is the recording's byte size divided by 32000; for
        // example, 64000 bytes gives 2.0 s. Both audio files are compared against it below, within
        // 0.15 s.
        double length = recording.length() / 32000.0;
        // The mp3 appears after the save returns, so the test waits until it has content.
        live(() -> audio.length() > 0);
        // ShadowMediaPlayer can only prepare a data source that has media info registered; this
        // one gets a 60000 ms duration and no preparation delay.
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(audio.getPath()), new ShadowMediaPlayer.MediaInfo(60_000, 0));
        // Adds a second, text-only record, so the search below has a row to filter out.
        Rows.store("再见");
        DeleteRecyclerView list = open();
        Rows.tap(list, 1);
        // Tapping this row opens the workbench with the id extra 1002.
        assertEquals("com.fenvilin.strongmonitor.hemo.MainActivity:1002", started());

        ((EditText) details.findViewById(R.id.et_search)).setText("再");
        // Only the record containing 再 is left after filtering.
        assertEquals(1, list.getAdapter().getItemCount());
        assertEquals("再见", text(Rows.row(list, 0), R.id.txt_id));
        ((EditText) details.findViewById(R.id.et_search)).setText("");

        Rows.row(list, 0).findViewById(R.id.lu_layout).performClick();
        View playing = Rows.row(list, 0).findViewById(R.id.play_lu);
        // Starting playback switches the row's play button to this drawable.
        assertEquals(R.drawable.shintingkaishi, Shadows.shadowOf(playing.getBackground()).getCreatedFromResId());

        // A VIP profile starting now; without it the export button shows the permission dialog
        // instead, as the second test checks.
        UserProfile vip = new UserProfile();
        vip.setVip("29");
        vip.setStartTime(String.valueOf(System.currentTimeMillis()));
        new UserDao(context).insert(vip);
        Rows.row(list, 0).findViewById(R.id.dao_layout).performClick();
        Calls.click(R.id.nv, R.id.ok);
        Calls.click(R.id.m4a, R.id.ok);
        // The progress panel sits two levels above its text view.
        View progress = (View) details.findViewById(R.id.tv_data_integrity).getParent().getParent();
        assertEquals(View.VISIBLE, progress.getVisibility());
        // The export finishes off the click, so the test waits for the chooser to be started.
        await(() -> Shadows.shadowOf(details).peekNextStartedActivity() != null);
        Intent chooser = Shadows.shadowOf(details).getNextStartedActivity();
        // The chooser wraps the share intent in EXTRA_INTENT, and the file Uri is that intent's
        // EXTRA_STREAM.
        Uri shared = chooser.<Intent>getParcelableExtra(Intent.EXTRA_INTENT).getParcelableExtra(Intent.EXTRA_STREAM);
        assertTrue(shared.toString(), shared.toString().endsWith("/sharaAudio/sharaAudio.m4a"));
        // Both the shared m4a and the mp3 must match the recording's length, so neither one was
        // cut short or padded.
        assertEquals(length, seconds(new File(HistoryActivity.shareAudioDir, "sharaAudio.m4a")), 0.15);
        assertEquals(length, seconds(audio), 0.15);
        assertEquals(View.GONE, progress.getVisibility());

        details.findViewById(R.id.switch_mode).performClick();
        assertEquals("预览模式", text(details.findViewById(android.R.id.content), R.id.switch_mode));
        // Preview mode pages through both records, starting on page 1 of 2.
        assertEquals("1/2", text(details.findViewById(android.R.id.content), R.id.number_pages));
        ViewPager pages = details.findViewById(R.id.view_pager);
        // ViewPager creates its pages while measuring, so without this getChildAt(0) would find no
        // page.
        pages.measure(View.MeasureSpec.makeMeasureSpec(600, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1000, View.MeasureSpec.EXACTLY));
        pages.getChildAt(0).findViewById(R.id.delete_layout).performClick();
        // Deleting from the page removes the recording, its mp3 and its database row, and leaves
        // the other record.
        assertFalse(recording.exists());
        assertFalse(audio.exists());
        assertEquals(1, DaoMaster.getSession(context).getRecordingBeanDao().loadAll().size());
        details.findViewById(R.id.switch_mode).performClick();
        // The list view shows the same single remaining row.
        assertEquals(1, list.getAdapter().getItemCount());
    }

    @Test
    public void sharingNeedsVipTheWorkbenchTheNetworkAndASwipeDeletes() {
        Rows.store("你好");
        Rows.store("再见");
        DeleteRecyclerView list = open();
        Rows.row(list, 1).findViewById(R.id.dao_layout).performClick();
        TextView message = ShadowDialog.getLatestDialog().findViewById(R.id.text);
        // With no VIP profile stored, the export button shows the required-permission dialog.
        assertEquals(PermissionChecker.REQUIRED_PERMISSION, message.getText().toString());

        // Clearing the active network makes the tap below start no activity.
        Shadows.shadowOf((ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
        Rows.tap(list, 1);
        assertNull(started());

        Rows.swipeDelete(list, 1);
        // The swipe removes the row from both the database and the adapter.
        assertEquals(1, DaoMaster.getSession(context).getRecordingBeanDao().loadAll().size());
        assertEquals(1, list.getAdapter().getItemCount());
    }
}
