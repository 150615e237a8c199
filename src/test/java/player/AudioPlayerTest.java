/*
 * Drives AudioPlayer and RecordingPlayer on Robolectric's player with short WAV tones the test
 * writes, advancing the main looper's clock with run and recording listener calls through Calls.
 * Both players are reached through getInstance and AudioPlayer.endPosition is static, so reset
 * stops both players and sets endPosition back to 0 after every test. A CutView hears position
 * reports and a stop at the cut end. A PlayerView hears a stop at the end of playback or on a
 * missing file. A ConvertListener hears the history row refresh.
 */
package player;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.os.Looper;

import com.fenvilin.strongmonitor.bean.RecordingBean;
import com.fenvilin.strongmonitor.utils.Calls;

import org.junit.After;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;

import java.io.DataOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.time.Duration;

import app.audio.PlayerView;
import listener.ConvertListener;
import playback.RecordingPlayer;
import cut.CutView;

@RunWith(RobolectricTestRunner.class)
public class AudioPlayerTest {
    @Rule
    public TemporaryFolder folder = new TemporaryFolder();

    private final Calls calls = new Calls();

    @After
    public void reset() {
        RecordingPlayer.getInstance().stop();
        AudioPlayer.endPosition = 0;
        AudioPlayer.getInstance().stop();
    }

    /** A real 16-bit mono WAV file of a 440 Hz tone; Robolectric's player is told its length. */
    private String tone(int ms) throws IOException {
        File file = folder.newFile("tone" + ms + ".wav");
        // The rate is 8000 samples a second, 8 per millisecond; 1000 ms gives 8000 samples, 16,000
        // data bytes and a RIFF size of 36 + 16,000.
        int samples = 8000 * ms / 1000;
        try (DataOutputStream out = new DataOutputStream(new FileOutputStream(file))) {
            out.writeBytes("RIFF");
            // DataOutputStream writes big-endian and WAV fields are little-endian, so each number
            // is byte-reversed first.
            out.writeInt(Integer.reverseBytes(36 + samples * 2));
            out.writeBytes("WAVEfmt ");
            out.writeInt(Integer.reverseBytes(16));
            out.writeShort(Short.reverseBytes((short) 1));
            out.writeShort(Short.reverseBytes((short) 1));
            out.writeInt(Integer.reverseBytes(8000));
            out.writeInt(Integer.reverseBytes(16000));
            out.writeShort(Short.reverseBytes((short) 2));
            out.writeShort(Short.reverseBytes((short) 16));
            out.writeBytes("data");
            out.writeInt(Integer.reverseBytes(samples * 2));
            for (int i = 0; i < samples; i++) {
                out.writeShort(Short.reverseBytes((short) (8000 * Math.sin(2 * Math.PI * 440 * i / 8000))));
            }
        }
        // The length is worked back from the file size with its 44-byte header: for tone(1000),
        // (16,044 − 44) / 2 × 1000 / 8000 = 1000 ms.
        int length = (int) ((file.length() - 44) / 2 * 1000 / 8000);
        // Robolectric's player does not decode the file; it plays this path for the duration
        // registered here.
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(file.getPath()), new ShadowMediaPlayer.MediaInfo(length, 0));
        return file.getPath();
    }

    private void run(long ms) {
        // Advances the main looper's clock by ms and runs whatever falls due, which is how
        // playback time passes in these tests.
        Shadows.shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms));
    }

    @Test
    public void cutScreenHearsItsPositionAndTheStopAtTheCutEnd() throws IOException {
        String path = tone(1000);
        AudioPlayer.endPosition = 600;
        // Plays from 200 ms, with the cut ending at 600 ms.
        AudioPlayer.getInstance().play(calls.of(CutView.class), path, 200);
        assertTrue(AudioPlayer.getMediaPlayer().isPlaying());
        run(300);
        assertEquals("seekTo[200]", calls.log.get(0));
        // The first report is the start position; after 300 ms, a report at 400 ms shows that
        // positions are sent while playing.
        assertTrue(calls.log.contains("seekTo[400]"));
        run(500);
        // By 800 ms the 600 ms end has passed: the last call is the stop, and the player has been
        // released.
        assertEquals("onPlayStopped[]", calls.log.get(calls.log.size() - 1));
        assertNull(AudioPlayer.getMediaPlayer());
    }

    @Test
    public void recordingPlayerRedrawsTheHistoryRowWhenItsRecordingEnds() throws IOException {
        RecordingBean row = new RecordingBean();
        row.setAudioPath(tone(300));
        java.util.List<RecordingBean> rows = java.util.List.of(new RecordingBean(), row);
        RecordingPlayer.getInstance().play(rows, 1, calls.of(ConvertListener.class), 0);
        run(100);
        // Nothing is reported while the recording is still playing.
        assertTrue(calls.log.isEmpty());
        run(300);
        RecordingPlayer.getInstance().play(rows, 1, calls.of(ConvertListener.class), 1);
        RecordingPlayer.getInstance().stop();
        run(400);
        RecordingPlayer.getInstance().play(rows, 1, calls.of(ConvertListener.class), 1);
        run(400);
        // Across the three plays, the listeners hear exactly one refreshItemAt and one
        // refreshItemAtPager, each with the list and index 1.
        assertEquals(java.util.List.of("refreshItemAt[" + rows + ", 1]", "refreshItemAtPager[" + rows + ", 1]"), calls.log);
    }

    @Test
    public void videoScreenHearsTheEndAndAPlainPlayTellsNoOne() throws IOException {
        String path = tone(300);
        AudioPlayer.getInstance().play(calls.of(PlayerView.class), path, 0);
        run(400);
        assertEquals(java.util.List.of("onStopped[]"), calls.log);
        assertNull(AudioPlayer.getMediaPlayer());
        // play with only a path has no listener, so the log keeps its single entry until the next
        // play.
        AudioPlayer.getInstance().play(path);
        assertTrue(AudioPlayer.getMediaPlayer().isPlaying());
        AudioPlayer.getInstance().stop();
        assertNull(AudioPlayer.getMediaPlayer());
        AudioPlayer.getInstance().play(calls.of(PlayerView.class), folder.getRoot() + "/missing.wav", 0);
        // A path with no file behind it also ends in onStopped, which becomes the second entry.
        assertEquals("onStopped[]", calls.log.get(1));
    }
}
