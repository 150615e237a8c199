/*
 * Drives the splicing screen from start to finish. Two generated speech files are chosen and
 * joined, and the joined file's length is checked. That file is then tapped on the edited page,
 * which adds it to the chosen list, and its row is played, shared and transcribed. The
 * AudioScreens helpers do the clicking, waiting and probing. The order matters because each step
 * acts on the row the step before it added.
 */
package com.fenvilin.strongmonitor.splicing;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.fenvilin.strongmonitor.AudioScreens;
import com.fenvilin.strongmonitor.R;

import java.io.File;

import org.junit.Test;

import player.AudioPlayer;

public class AudioSplicingActivityTest extends AudioScreens {

    @Test
    public void joinsTwoChosenFilesThenPlaysSharesAndTranscribesTheJoinedOne() throws Exception {
        speech(new File(recordings(), "a.mp3"), "one two three");
        speech(new File(recordings(), "b.mp3"), "four five six");
        AudioSplicingActivity screen = chooseForSplicing(2);
        click(screen, R.id.bianji);

        assertEquals("处理成功", afterPanel(screen));
        File joined = output(AudioSplicingActivity.splicingDir);
        // The joined file is expected to last 6 s, within 0.2 s either way.
        assertEquals(6.0, seconds(joined), 0.2);

        click(screen, R.id.edited);
        RecyclerView edited = page(screen, 1);
        await(() -> edited.getChildCount() == 1);
        // A tap is sent as a down event then an up event at (10, 10), which falls on the only row
        // of the edited list. Once handled, it shows up as the third row of the chosen list.
        for (int action : new int[]{MotionEvent.ACTION_DOWN, MotionEvent.ACTION_UP}) {
            long now = SystemClock.uptimeMillis();
            edited.onTouchEvent(MotionEvent.obtain(now, now, action, 10, 10, 0));
        }
        RecyclerView chosen = screen.findViewById(R.id.rec_view);
        await(() -> chosen.getChildCount() == 3);
        assertEquals(joined.getName(), ((TextView) chosen.getChildAt(2).findViewById(R.id.name)).getText().toString());

        rowButton(screen, 2, R.id.bofang);
        assertEquals("停止", ((TextView) chosen.getChildAt(2).findViewById(R.id.bofang)).getText().toString());
        assertTrue(AudioPlayer.getMediaPlayer().isPlaying());
        // paidUser is called before the share button, so sharing is taken as a paying user.
        paidUser();
        rowButton(screen, 2, R.id.share);
        assertTrue(shared(screen).getPath().endsWith("/AudioSplicing/" + joined.getName()));
        rowButton(screen, 2, R.id.zhuanx);
        transcribeFromDialog(screen);
        assertEquals(View.GONE, screen.findViewById(R.id.progress_id).getVisibility());
    }
}
