package io.microshow.rxffmpeg;

/** Stand-in for RxFFmpeg's progress item (stubs/): percent done and milliseconds of output written. */
public class RxFFmpegProgress {
    public final int progress;
    public final long progressTime;

    public RxFFmpegProgress(int progress, long progressTime) {
        this.progress = progress;
        this.progressTime = progressTime;
    }
}
