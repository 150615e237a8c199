package standin;

import android.media.AudioRecord;

import org.robolectric.shadows.ShadowAudioRecord;

import java.io.IOException;
import java.nio.file.Files;
import java.util.Arrays;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * Robolectric's microphone: each AudioRecord the app opens reads this speech, then silence, as a
 * microphone delivers it (16 kHz mono 16-bit, in real time).
 */
public class Microphone {
    /** Returns the speech as PCM. */
    public static byte[] say(String text) throws IOException {
        byte[] speech = Files.readAllBytes(ServiceTestBase.speech(text).toPath());
        Map<AudioRecord, Integer> read = new ConcurrentHashMap<>();
        ShadowAudioRecord.setSourceProvider(record -> new ShadowAudioRecord.AudioRecordSource() {
            @Override
            public int readInByteArray(byte[] data, int offset, int size, boolean blocking) {
                try {
                    Thread.sleep(size / 32);
                } catch (InterruptedException e) {
                    return 0;
                }
                int at = read.getOrDefault(record, 0);
                int n = Math.min(size, speech.length - at);
                if (n <= 0) {
                    Arrays.fill(data, offset, offset + size, (byte) 0);
                    return size;
                }
                System.arraycopy(speech, at, data, offset, n);
                read.put(record, at + n);
                return n;
            }
        });
        return speech;
    }
}
