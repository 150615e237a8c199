/*
 * Checks that one processing pass applies a speed change, a volume boost and both fades to a
 * generated 3-second tone, and that the result can be played, shared and transcribed. Loudness is
 * read by running ffmpeg's volumedetect over a time window and parsing the mean volume it reports.
 */
package com.fenvilin.strongmonitor.processing;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.widget.SeekBar;

import com.fenvilin.strongmonitor.AudioScreens;
import com.fenvilin.strongmonitor.R;

import java.io.File;

import org.junit.Test;

import standin.Tools;

public class AudioProcessingActivityTest extends AudioScreens {

    /** Mean volume (dB) of the file from `from` seconds for `length` seconds. */
    private static double loudness(File file, double from, double length) throws Exception {
        // Putting -ss before -i measures only the window. ffmpeg prints its statistics on stderr,
        // which 2>&1 sends into grep.
        String report = Tools.run("sh", "-c", "ffmpeg -hide_banner -ss " + from + " -t " + length + " -i '" + file
                + "' -af volumedetect -f null - 2>&1 | grep mean_volume");
        // The regex reduces the line to its number, so a report containing "mean_volume: -20.5 dB"
        // parses to -20.5.
        return Double.parseDouble(report.replaceAll(".*mean_volume: (-?[0-9.]+) dB.*\\s*", "$1"));
    }

    @Test
    public void speedVolumeAndFadesStackIntoOneFileThatPlaysSharesAndTranscribes() throws Exception {
        File tone = new File(recordings(), "tone.wav");
        Tools.run("ffmpeg", "-v", "error", "-f", "lavfi", "-i", "sine=frequency=440:duration=3", tone.getPath());
        AudioProcessingActivity screen = start(AudioProcessingActivity.class, new Intent());
        pick(screen, R.id.q1);
        await(() -> "tone.wav".equals(text(screen, R.id.name)));

        ((SeekBar) screen.findViewById(R.id.yinshu_seekbar)).setProgress(0);
        ((SeekBar) screen.findViewById(R.id.yinliang_seebar)).setProgress(20);
        click(screen, R.id.fade_in_one, R.id.fade_out_one, R.id.bianji);

        assertEquals("处理成功", afterPanel(screen));
        File edited = output(AudioProcessingActivity.workDir);
        // The 3-second tone must come out 6 seconds long after speed progress 0.
        assertEquals(6.0, seconds(edited), 0.05);
        double middle = loudness(edited, 2.8, 0.4);
        // The window from 2.8 to 3.2 s lies clear of both fades, and it must be about 6 dB louder
        // than the plain tone.
        assertEquals(loudness(tone, 0.8, 0.4) + 6, middle, 0.5);
        // The fades are detected as the first and last 0.2 s being more than 6 dB below that
        // middle level.
        assertTrue(loudness(edited, 0, 0.2) < middle - 6);
        assertTrue(loudness(edited, 5.8, 0.2) < middle - 6);

        playShareAndTranscribe(screen, edited);
    }
}
