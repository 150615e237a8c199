package io.microshow.rxffmpeg;

import io.reactivex.BackpressureStrategy;
import io.reactivex.Flowable;
import io.reactivex.FlowableEmitter;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.io.IOException;
import java.io.InputStreamReader;
import java.io.Reader;
import java.nio.charset.StandardCharsets;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Stand-in for RxFFmpeg's runner (stubs/; its native ffmpeg is not served here): runs Debian's
 * ffmpeg with the same arguments on a worker thread. Progress is read from ffmpeg's status lines
 * (time= against the input's Duration); items, the end and errors arrive on the main thread.
 */
public class RxFFmpegInvoke {
    private static final Pattern DURATION = Pattern.compile("Duration: (\\d+):(\\d+):(\\d+\\.\\d+)");
    private static final Pattern TIME = Pattern.compile("time=(\\d+):(\\d+):(\\d+\\.\\d+)");
    private static RxFFmpegInvoke instance;

    public static synchronized RxFFmpegInvoke getInstance() {
        if (instance == null) {
            instance = new RxFFmpegInvoke();
        }
        return instance;
    }

    public Flowable<RxFFmpegProgress> runCommandRxJava(String[] command) {
        return Flowable.<RxFFmpegProgress>create(emitter -> {
            try {
                run(command, emitter);
            } catch (IOException | InterruptedException e) {
                // After dispose() the process is gone and its stream closed: the run ends quietly.
                emitter.tryOnError(e);
            }
        }, BackpressureStrategy.LATEST)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    private static void run(String[] command, FlowableEmitter<RxFFmpegProgress> emitter)
            throws IOException, InterruptedException {
        Process process = new ProcessBuilder(command).start();
        process.getOutputStream().close();
        emitter.setCancellable(process::destroy);
        // ffmpeg writes its status to stderr, ending each update with '\r'.
        Reader status = new InputStreamReader(process.getErrorStream(), StandardCharsets.UTF_8);
        StringBuilder line = new StringBuilder();
        String lastLine = "";
        long durationMs = 0;
        for (int c; (c = status.read()) != -1; ) {
            if (c != '\r' && c != '\n') {
                line.append((char) c);
                continue;
            }
            if (line.length() == 0) {
                continue;
            }
            lastLine = line.toString();
            line.setLength(0);
            Matcher duration = DURATION.matcher(lastLine);
            Matcher time = TIME.matcher(lastLine);
            if (durationMs == 0 && duration.find()) {
                durationMs = millis(duration);
            } else if (time.find() && durationMs > 0) {
                long timeMs = millis(time);
                emitter.onNext(new RxFFmpegProgress((int) Math.min(100, timeMs * 100 / durationMs), timeMs));
            }
        }
        int exit = process.waitFor();
        if (exit == 0) {
            emitter.onComplete();
        } else {
            emitter.tryOnError(new IOException(lastLine.isEmpty() ? "ffmpeg exited with " + exit : lastLine));
        }
    }

    private static long millis(Matcher m) {
        return (long) ((Long.parseLong(m.group(1)) * 3600 + Long.parseLong(m.group(2)) * 60
                + Double.parseDouble(m.group(3))) * 1000);
    }
}
