package com.baidu.speech;

import android.content.Context;
import android.media.AudioFormat;
import android.media.AudioRecord;
import android.media.MediaRecorder;
import android.os.Handler;
import android.os.Looper;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.atomic.AtomicBoolean;

import org.json.JSONArray;
import org.json.JSONObject;

import standin.Tools;

/**
 * Stand-in for the Baidu speech SDK's recognizer (stubs/; the SDK and its engines are not served
 * here). On asr.start it reads the microphone through AudioRecord (16 kHz mono 16-bit), posts
 * asr.ready, asr.volume for each tenth of a second and asr.audio when audio data is asked for
 * (also written to "outfile"), and partial results as it goes; asr.stop ends the recording and
 * posts the final result, asr.finish and asr.exit; asr.cancel ends it with no result. The words
 * come from Debian's pocketsphinx_continuous (English) run on the captured audio. Events arrive on
 * the main thread.
 */
public class EventManagerFactory {
    private static final int RATE = 16000;

    /**
     * The name and context are ignored, so any name, the SDK's wake-up "wp" among them, gives this
     * recognizer.
     */
    public static EventManager create(Context context, String name) {
        return new Recognizer();
    }

    private static class Recognizer implements EventManager {
        private final List<EventListener> listeners = new CopyOnWriteArrayList<>();
        private final Handler main = new Handler(Looper.getMainLooper());
        private volatile Session session;

        @Override
        public void registerListener(EventListener listener) {
            listeners.add(listener);
        }

        @Override
        public void unregisterListener(EventListener listener) {
            listeners.remove(listener);
        }

        @Override
        public void send(String name, String params, byte[] data, int offset, int length) {
            switch (name) {
                case "asr.start":
                    if (session == null) {
                        session = new Session(parse(params));
                        new Thread(session, "asr").start();
                    }
                    break;
                case "asr.stop":
                case "asr.cancel":
                    Session current = session;
                    if (current != null) {
                        current.cancelled = name.equals("asr.cancel");
                        current.running.set(false);
                    }
                    break;
                // Keyword loading only answers asr.loaded; nothing is loaded, and recognition does
                // not use it.
                case "asr.kws.load":
                    post("asr.loaded", "{}", null);
                    break;
                case "asr.kws.unload":
                    post("asr.unloaded", "{}", null);
                    break;
                default:
                    break;
            }
        }

        private static JSONObject parse(String params) {
            try {
                return new JSONObject(params);
            } catch (Exception e) {
                return new JSONObject();
            }
        }

        private void post(String name, String params, byte[] data) {
            main.post(() -> {
                for (EventListener listener : listeners) {
                    listener.onEvent(name, params, data, 0, data == null ? 0 : data.length);
                }
            });
        }

        private void postResult(String type, String text) throws Exception {
            JSONObject result = new JSONObject().put("result_type", type).put("best_result", text)
                    .put("results_recognition", new JSONArray().put(text));
            post("asr.partial", result.toString(), null);
        }

        private void postFinish(int error, int subError, String desc) {
            try {
                post("asr.finish", new JSONObject().put("error", error).put("sub_error", subError)
                        .put("desc", desc).toString(), null);
            } catch (Exception ignored) {
                // a JSONObject of plain values cannot fail
            }
        }

        private class Session implements Runnable {
            final AtomicBoolean running = new AtomicBoolean(true);
            final JSONObject params;
            final ByteArrayOutputStream audio = new ByteArrayOutputStream();
            volatile boolean cancelled;
            private final AtomicBoolean partialBusy = new AtomicBoolean();

            Session(JSONObject params) {
                this.params = params;
            }

            @Override
            public void run() {
                int size = Math.max(AudioRecord.getMinBufferSize(RATE, AudioFormat.CHANNEL_IN_MONO,
                        AudioFormat.ENCODING_PCM_16BIT), RATE / 5);
                AudioRecord recorder = null;
                try {
                    recorder = new AudioRecord(MediaRecorder.AudioSource.MIC, RATE, AudioFormat.CHANNEL_IN_MONO,
                            AudioFormat.ENCODING_PCM_16BIT, size);
                    recorder.startRecording();
                    if (recorder.getRecordingState() != AudioRecord.RECORDSTATE_RECORDING) {
                        throw new IOException("the microphone could not be opened");
                    }
                    record(recorder);
                } catch (Exception e) {
                    postFinish(3, 3001, "Recorder open failed: " + e.getMessage());
                    post("asr.exit", "{}", null);
                    session = null;
                    return;
                } finally {
                    if (recorder != null) {
                        recorder.release();
                    }
                }
                post("asr.end", "{}", null);
                if (!cancelled) {
                    finish();
                }
                post("asr.exit", "{}", null);
                session = null;
            }

            private void record(AudioRecord recorder) throws Exception {
                post("asr.ready", "{}", null);
                // Of the SDK's many start parameters, only outfile, accept-audio-data,
                // accept-audio-volume and enable.long.speech are read; the audio format stays 16
                // kHz mono 16-bit.
                String outfile = params.optString("outfile", "");
                boolean sendAudio = params.optBoolean("accept-audio-data", false);
                FileOutputStream out = sendAudio && !outfile.isEmpty() ? new FileOutputStream(outfile) : null;
                byte[] buffer = new byte[RATE / 5];
                int sincePartial = 0;
                long start = System.currentTimeMillis();
                while (running.get()) {
                    int n = recorder.read(buffer, 0, buffer.length);
                    if (n <= 0) {
                        break;
                    }
                    // The microphone delivers in real time; a recorder that answers at once is paced.
                    long ahead = (audio.size() + n) * 1000L / (RATE * 2) - (System.currentTimeMillis() - start);
                    if (ahead > 0) {
                        Thread.sleep(ahead);
                    }
                    audio.write(buffer, 0, n);
                    if (out != null) {
                        out.write(buffer, 0, n);
                    }
                    if (sendAudio) {
                        post("asr.audio", "{}", Arrays.copyOf(buffer, n));
                    }
                    if (params.optBoolean("accept-audio-volume", false)) {
                        postVolume(buffer, n);
                    }
                    sincePartial += n;
                    // Partial results come from rerunning pocketsphinx on all audio so far, one
                    // run at a time and at least RATE * 2 = 32000 bytes (one second) of new audio
                    // apart, so they lag the speech.
                    if (sincePartial >= RATE * 2 && partialBusy.compareAndSet(false, true)) {
                        sincePartial = 0;
                        byte[] soFar = audio.toByteArray();
                        new Thread(() -> partial(soFar), "asr-partial").start();
                    }
                }
                recorder.stop();
                if (out != null) {
                    out.close();
                }
            }

            private void postVolume(byte[] buffer, int n) throws Exception {
                double sum = 0;
                for (int i = 0; i + 1 < n; i += 2) {
                    short sample = (short) ((buffer[i] & 0xff) | (buffer[i + 1] << 8));
                    sum += (double) sample * sample;
                }
                double rms = Math.sqrt(sum / Math.max(1, n / 2));
                int volume = (int) Math.round(20 * Math.log10(Math.max(1, rms)));
                int percent = Math.min(100, volume * 100 / 90);
                post("asr.volume", new JSONObject().put("volume-percent", percent).put("volume", volume).toString(), null);
            }

            private void partial(byte[] soFar) {
                try {
                    String text = recognize(soFar);
                    if (running.get() && !text.isEmpty()) {
                        postResult("partial_result", text);
                    }
                } catch (Exception ignored) {
                    // a partial result is only a preview; the final run reports errors
                } finally {
                    partialBusy.set(false);
                }
            }

            private void finish() {
                try {
                    String text = recognize(audio.toByteArray());
                    if (text.isEmpty()) {
                        postFinish(7, 7001, "No recognition result match");
                    } else {
                        postResult("final_result", text);
                        postFinish(0, 0, "Speech Recognize success.");
                    }
                } catch (Exception e) {
                    postFinish(5, 5003, "Recognizer failed: " + e.getMessage());
                }
                if (params.optBoolean("enable.long.speech", false)) {
                    post("asr.long-speech.finish", "{}", null);
                }
            }

            private String recognize(byte[] pcm) throws IOException {
                File file = File.createTempFile("asr", ".pcm");
                try {
                    try (FileOutputStream out = new FileOutputStream(file)) {
                        out.write(pcm);
                    }
                    return Tools.recognizePcm(file).replace('\n', ' ');
                } finally {
                    file.delete();
                }
            }
        }
    }
}
