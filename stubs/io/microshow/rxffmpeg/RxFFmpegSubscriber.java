package io.microshow.rxffmpeg;

import io.reactivex.FlowableSubscriber;
import io.reactivex.disposables.Disposable;

import java.util.concurrent.atomic.AtomicReference;

import org.reactivestreams.Subscription;

/**
 * Stand-in for RxFFmpeg's subscriber (stubs/): turns a run's items into onProgress, its end into
 * onFinish or onError(message), and dispose() (which stops the ffmpeg process) into onCancel.
 */
public abstract class RxFFmpegSubscriber implements FlowableSubscriber<RxFFmpegProgress>, Disposable {
    private final AtomicReference<Subscription> upstream = new AtomicReference<>();
    private volatile boolean disposed;

    public abstract void onFinish();

    public abstract void onProgress(int progress, long progressTime);

    public abstract void onCancel();

    public abstract void onError(String message);

    @Override
    public final void onSubscribe(Subscription subscription) {
        if (disposed || !upstream.compareAndSet(null, subscription)) {
            subscription.cancel();
        } else {
            subscription.request(Long.MAX_VALUE);
        }
    }

    @Override
    public final void onNext(RxFFmpegProgress item) {
        onProgress(item.progress, item.progressTime);
    }

    @Override
    public final void onError(Throwable error) {
        onError(error.getMessage());
    }

    @Override
    public final void onComplete() {
        onFinish();
    }

    @Override
    public void dispose() {
        if (disposed) {
            return;
        }
        disposed = true;
        Subscription subscription = upstream.get();
        if (subscription != null) {
            subscription.cancel();
        }
        onCancel();
    }

    @Override
    public boolean isDisposed() {
        return disposed;
    }
}
