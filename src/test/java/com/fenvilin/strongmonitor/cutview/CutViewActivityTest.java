/*
 * Exercises the cut screen on synthesized speech. One test narrows the selection by dragging the
 * seek bar and pressing the step buttons, cuts, and checks the output's name and one-second
 * length. It then passes the file to the inherited play, share and transcribe checks. The other
 * test converts a WAV to FLAC and probes the result. Both open the screen with the type numbers
 * that the hub's tiles pass: 3 for cutting and 1 for format conversion.
 */
package com.fenvilin.strongmonitor.cutview;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.MotionEvent;
import android.view.View;

import com.fenvilin.strongmonitor.AudioScreens;
import com.fenvilin.strongmonitor.R;

import java.io.File;

import org.junit.Test;


public class CutViewActivityTest extends AudioScreens {

    @Test
    public void cutsTheChosenRangeThenPlaysSharesAndTranscribesTheCut() throws Exception {
        speech(new File(recordings(), "numbers.mp3"), "one two three four five");
        CutViewActivity screen = openCut(3, "numbers.mp3");
        assertEquals("0:03", text(screen, R.id.interval_time));

        View bar = screen.findViewById(R.id.am_video_seekbar);
        int width = bar.getWidth();
        // Presses at the bar's right end, then drags to one pixel past the truncated two-thirds
        // point. Together with the two step clicks, this yields the range of 0:01 to 0:02 asserted
        // next.
        for (int[] touch : new int[][]{{MotionEvent.ACTION_DOWN, width}, {MotionEvent.ACTION_MOVE, width * 2 / 3 + 1}}) {
            bar.dispatchTouchEvent(MotionEvent.obtain(0, 0, touch[0], touch[1], 10, 0));
        }
        click(screen, R.id.rce_plus, R.id.st_plus);
        assertEquals("0:01 0:01 0:02", text(screen, R.id.start_time) + " " + text(screen, R.id.interval_time) + " " + text(screen, R.id.stop_time));
        click(screen, R.id.jianqie);

        assertEquals("处理成功", afterPanel(screen));
        File cut = output(CutViewActivity.cutAudioDir);
        assertTrue(cut.getName(), cut.getName().startsWith("numbers_") && cut.getName().endsWith(".mp3"));
        // The length must be within 0.1 s of the one-second interval chosen above.
        assertEquals(1.0, seconds(cut), 0.1);

        playShareAndTranscribe(screen, cut);
    }

    @Test
    public void convertsThePickedFileToTheChosenFormat() throws Exception {
        speech(new File(recordings(), "numbers.wav"), "one two three");
        CutViewActivity screen = openCut(1, "numbers.wav");

        click(screen, R.id.flac_id, R.id.zhuanh);

        assertEquals("处理成功", afterPanel(screen));
        File flac = output(CutViewActivity.formatAudioDir);
        assertTrue(flac.getName(), flac.getName().endsWith(".flac"));
        assertEquals("flac,3.000000", probe(flac, "format_name,duration"));
    }
}
