/*
 * Installs a source provider that every AudioRecord reads from, and returns the raw speech bytes.
 * Per-record state lives in two concurrent maps: one holds each record's converted sound, the
 * other its read offset. Several records can therefore read at the same time without sharing a
 * position, and the conversion runs once per record, on its first read.
 */
package standin;

import android.media.AudioRecord;

import org.robolectric.shadows.ShadowAudioRecord;

import java.io.File;
import java.io.IOException;
import java.io.UncheckedIOException;
import java.nio.file.Files;
import java.util.Arrays;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * Robolectric's microphone: each AudioRecord the app opens reads this speech, then silence, as a
 * microphone delivers it (16-bit, at the record's sample rate and channel count, in real time).
 */
public class Microphone {
    /** Returns the speech as 16 kHz mono PCM. */
    public static byte[] say(String text) throws IOException {
        File speech = ServiceTestBase.speech(text);
        Map<AudioRecord, byte[]> sound = new ConcurrentHashMap<>();
        Map<AudioRecord, Integer> read = new ConcurrentHashMap<>();
        ShadowAudioRecord.setSourceProvider(record -> new ShadowAudioRecord.AudioRecordSource() {
            @Override
            public int readInByteArray(byte[] data, int offset, int size, boolean blocking) {
                byte[] pcm = sound.computeIfAbsent(record, r -> resample(speech, r));
                try {
                    // Sleeps for the time the bytes would take to record, size / (rate × channels
                    // × 2): 3200 bytes at 16,000 Hz mono give 100 ms. An interrupt ends the read
                    // with 0 bytes.
                    Thread.sleep(size * 1000L / (record.getSampleRate() * record.getChannelCount() * 2));
                } catch (InterruptedException e) {
                    return 0;
                }
                int at = read.getOrDefault(record, 0);
                int n = Math.min(size, pcm.length - at);
                // Past the end of the speech, the whole request is filled with zeros, which is
                // 16-bit silence, and reported as read in full, so the recording never ends on its
                // own.
                if (n <= 0) {
                    Arrays.fill(data, offset, offset + size, (byte) 0);
                    return size;
                }
                System.arraycopy(pcm, at, data, offset, n);
                read.put(record, at + n);
                return n;
            }
        });
        // The returned bytes are the 16 kHz mono speech before any conversion to a record's
        // format.
        return Files.readAllBytes(speech.toPath());
    }

    private static byte[] resample(File speech, AudioRecord record) {
        try {
            File pcm = File.createTempFile("speech", ".pcm");
            Tools.run("ffmpeg", "-y", "-loglevel", "error", "-f", "s16le", "-ar", "16000", "-ac", "1", "-i", speech.getPath(),
                    "-ar", String.valueOf(record.getSampleRate()), "-ac", String.valueOf(record.getChannelCount()),
                    "-f", "s16le", pcm.getPath());
            return Files.readAllBytes(pcm.toPath());
        } catch (IOException e) {
            // readInByteArray cannot throw a checked exception, so a conversion failure is
            // rethrown unchecked.
            throw new UncheckedIOException(e);
        }
    }
}
