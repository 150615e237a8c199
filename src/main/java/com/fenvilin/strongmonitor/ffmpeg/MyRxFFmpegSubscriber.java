/*
 * Relays the progress and outcome of an FFmpeg job run through the RxFFmpeg library to the screen
 * or listener that started it. Each constructor stores its one argument in its own weak reference
 * and leaves the other references null, so an instance serves a single caller. The four library
 * callbacks walk the same chain of checks. Each check skips a reference that was never set or has
 * already been cleared, and otherwise forwards a fixed cancel, success or failure text, or the raw
 * progress values, to the target's matching method. MainView and AudioProcessingView also receive
 * an int slot number saved at construction, so they can tell apart several jobs running at once.
 */
package com.fenvilin.strongmonitor.ffmpeg;

import app.audio.PlayerView;

import processing.AudioProcessingView;

import app.audio.action.AudioActionView;

import app.convert.TransferCallback;

import cut.CutView;

import listener.FileSelectListener;

import main.MainView;

import download.DownloadListener;

import recording.HistoryDetailsView;

import socket.SocketView;

import io.microshow.rxffmpeg.RxFFmpegSubscriber;

import java.lang.ref.WeakReference;

/**
 * Extends the library's subscriber type, so the library calls onProgress, onFinish, onCancel and
 * onError on this object.
 */
public class MyRxFFmpegSubscriber extends RxFFmpegSubscriber {

    /**
     * These are weak references, so a pending FFmpeg job does not keep a closed screen alive. Once
     * a referent is collected, get() returns null and that callback is dropped without effect. The
     * constructor used sets only one of these fields; the rest stay null.
     */
    private WeakReference<MainView> iMainViewWeakReference;
    private WeakReference<TransferCallback> transferDateWeakReference;
    private WeakReference<AudioActionView> iAudioSplicingReference;
    private WeakReference<FileSelectListener> iMainPresenterWeakReference;
    private WeakReference<CutView> iCutViewWeakReference;
    private WeakReference<AudioProcessingView> iAudioProcessingReference;
    private WeakReference<PlayerView> iVideoTransViewWeakReference;
    private WeakReference<DownloadListener> iHistorViewWeakReference;
    private WeakReference<HistoryDetailsView> iHistoryDetailsViewWeakReference;
    private WeakReference<SocketView> iSocketViewWeakReference;


    /**
     * The MainView target receives mIndex with every showMessage and updateProgress call. For
     * example, two jobs built with mIndex 0 and 1 report to the same view, and the view can route
     * each update to its own slot.
     */
    public MyRxFFmpegSubscriber(MainView mainView,int mIndex) {
        this.mIndex = mIndex;
        iMainViewWeakReference = new WeakReference<>(mainView);

    }

    /**
     * Constructors without an index leave index and mIndex at the int default of 0. Only the
     * MainView and AudioProcessingView calls read those fields.
     */
    public MyRxFFmpegSubscriber(TransferCallback transferCallback) {
        transferDateWeakReference = new WeakReference<>(transferCallback);
    }


    public MyRxFFmpegSubscriber(AudioActionView audioSplicing) {
        iAudioSplicingReference = new WeakReference<>(audioSplicing);
    }

    public MyRxFFmpegSubscriber(FileSelectListener fileSelectListener) {
        iMainPresenterWeakReference  = new WeakReference<>(fileSelectListener);
    }

    public MyRxFFmpegSubscriber(CutView cutActivity) {
        iCutViewWeakReference = new WeakReference<>(cutActivity);
    }

    /**
     * index is passed to showMessage in the cancel, error and finish callbacks. The onTimeUpdate
     * call in onProgress takes no index.
     */
    public MyRxFFmpegSubscriber(AudioProcessingView audioProcessingView,int index) {
        this.index = index;
        iAudioProcessingReference = new WeakReference<>(audioProcessingView);
    }

    public MyRxFFmpegSubscriber(PlayerView playerView) {
        iVideoTransViewWeakReference = new WeakReference<>(playerView);
    }

    public MyRxFFmpegSubscriber(DownloadListener downloadListener) {
        iHistorViewWeakReference = new WeakReference<>(downloadListener);
    }

    public MyRxFFmpegSubscriber(HistoryDetailsView history) {
        iHistoryDetailsViewWeakReference = new WeakReference<>(history);
    }

    public MyRxFFmpegSubscriber(SocketView socketView,int index) {
        iSocketViewWeakReference = new WeakReference<>(socketView);
    }

    /**
     * Java zeroes these fields before any constructor body runs, so the assignments in the
     * constructors above apply even though the declarations come later. index is read only by the
     * AudioProcessingView calls and mIndex only by the MainView calls.
     */
    private int index;
    private int mIndex;

    /**
     * Delivers the fixed text meaning "cancelled". Each block follows one pattern: skip if the
     * constructor used never set the field, skip if the referent was collected, otherwise deliver.
     * Supporting a new kind of target needs a field, a constructor and a matching block in all
     * four callbacks.
     */
    @Override
    public void onCancel() {
        if (iMainViewWeakReference != null) {
            // Holding the result of get() in a local keeps the view strongly reachable for the
            // rest of the block. It therefore cannot be cleared between the null check and the
            // call.
            MainView mainView = iMainViewWeakReference.get();
            if (mainView != null) {
                mainView.showMessage("已取消",mIndex);
            }
        }
        if (transferDateWeakReference != null) {
            TransferCallback transferCallback = transferDateWeakReference.get();
            if (transferCallback != null) {
                // TransferCallback receives its status through onResult rather than onMessage or
                // showMessage.
                transferCallback.onResult("已取消");
            }
        }
        if (iAudioSplicingReference != null) {
            AudioActionView audioSplicing = iAudioSplicingReference.get();
            if (audioSplicing != null) {
                // AudioActionView shows status through onTitleChanged, so the cancel, error and
                // success texts all arrive there.
                audioSplicing.onTitleChanged("已取消");
            }
        }
        if (iMainPresenterWeakReference != null) {
            final FileSelectListener fileSelectListener = iMainPresenterWeakReference.get();
            if (fileSelectListener != null) {
                fileSelectListener.onMessage("已取消");
            }
        }
        if (iCutViewWeakReference != null) {
            final CutView cutActivity = iCutViewWeakReference.get();
            if (cutActivity != null) {
                cutActivity.onMessage("已取消");
            }
        }
        if (iAudioProcessingReference!= null) {
            final AudioProcessingView audioProcessingView = iAudioProcessingReference.get();
            if (audioProcessingView != null) {
                audioProcessingView.showMessage("已取消",index);
            }
        }
        if (iVideoTransViewWeakReference!= null) {
            final PlayerView videoTransActivity = iVideoTransViewWeakReference.get();
            if (videoTransActivity != null) {
                videoTransActivity.onMessage("已取消");
            }
        }
        if (iHistorViewWeakReference!= null) {
            final DownloadListener downloadListener = iHistorViewWeakReference.get();
            if (downloadListener != null) {
                downloadListener.onMessage("已取消");
            }
        }
        if (iHistoryDetailsViewWeakReference!= null) {
            final HistoryDetailsView history = iHistoryDetailsViewWeakReference.get();
            if (history != null) {
                history.onMessage("已取消");
            }
        }
    }

    /**
     * Builds a text from a fixed prefix meaning "this file cannot be processed, please choose
     * another file!" followed directly by the library's message, with no separator. A null message
     * becomes the text "null" through string concatenation.
     */
    @Override
    public void onError(String message) {
        if (iMainViewWeakReference != null) {
            MainView mainView = iMainViewWeakReference.get();
            if (mainView != null) {
                // mIndex travels with the failure text so the MainView marks only the job in that
                // slot.
                mainView.showMessage("无法对此文件进行处理，请更换其他文件！"+message,mIndex);
            }
        }
        if (transferDateWeakReference != null) {
            TransferCallback transferCallback = transferDateWeakReference.get();
            if (transferCallback != null) {
                transferCallback.onResult("无法对此文件进行处理，请更换其他文件！"+message);
            }
        }
        if (iAudioSplicingReference != null) {
            AudioActionView audioSplicing = iAudioSplicingReference.get();
            if (audioSplicing != null) {
                audioSplicing.onTitleChanged("无法对此文件进行处理，请更换其他文件！"+message);
            }
        }
        if (iMainPresenterWeakReference != null) {
            final FileSelectListener fileSelectListener = iMainPresenterWeakReference.get();
            if (fileSelectListener != null) {
                fileSelectListener.onMessage("无法对此文件进行处理，请更换其他文件！"+message);
            }
        }
        if (iCutViewWeakReference != null) {
            final CutView cutActivity = iCutViewWeakReference.get();
            if (cutActivity != null) {
                cutActivity.onMessage("无法对此文件进行处理，请更换其他文件！"+message);
            }
        }
        if (iAudioProcessingReference!= null) {
            final AudioProcessingView audioProcessingView = iAudioProcessingReference.get();
            if (audioProcessingView != null) {
                audioProcessingView.showMessage("无法对此文件进行处理，请更换其他文件！"+message,index);
            }
        }
        if (iVideoTransViewWeakReference!= null) {
            final PlayerView videoTransActivity = iVideoTransViewWeakReference.get();
            if (videoTransActivity != null) {
                videoTransActivity.onMessage("无法对此文件进行处理，请更换其他文件！"+message);
            }
        }
        if (iHistorViewWeakReference!= null) {
            final DownloadListener downloadListener = iHistorViewWeakReference.get();
            if (downloadListener != null) {
                downloadListener.onMessage("无法对此文件进行处理，请更换其他文件！"+message);
            }
        }
        if (iHistoryDetailsViewWeakReference!= null) {
            final HistoryDetailsView history = iHistoryDetailsViewWeakReference.get();
            if (history != null) {
                history.onMessage("无法对此文件进行处理，请更换其他文件！"+message);
            }
        }
    }

    /**
     * Sends the fixed text meaning "processed successfully". No output path or result data is
     * passed, so each target has to know by other means where the job wrote its output.
     */
    @Override
    public void onFinish() {
        if (iMainViewWeakReference != null) {
            MainView mainView = iMainViewWeakReference.get();
            if (mainView != null) {
                // The same mIndex used in updateProgress is passed here, so the success message
                // lands in the slot whose progress was shown.
                mainView.showMessage("处理成功",mIndex);
            }
        }
        if (transferDateWeakReference != null) {
            TransferCallback transferCallback = transferDateWeakReference.get();
            if (transferCallback != null) {
                transferCallback.onResult("处理成功");
            }
        }
        if (iAudioSplicingReference != null) {
            AudioActionView audioSplicing = iAudioSplicingReference.get();
            if (audioSplicing != null) {
                audioSplicing.onTitleChanged("处理成功");
            }
        }
        if (iMainPresenterWeakReference != null) {
            final FileSelectListener fileSelectListener = iMainPresenterWeakReference.get();
            if (fileSelectListener != null) {
                fileSelectListener.onMessage("处理成功");
            }
        }
        if (iCutViewWeakReference != null) {
            final CutView cutActivity = iCutViewWeakReference.get();
            if (cutActivity != null) {
                cutActivity.onMessage("处理成功");
            }
        }
        if (iAudioProcessingReference!= null) {
            final AudioProcessingView audioProcessingView = iAudioProcessingReference.get();
            if (audioProcessingView != null) {
                audioProcessingView.showMessage("处理成功",index);
            }
        }
        if (iVideoTransViewWeakReference!= null) {
            final PlayerView videoTransActivity = iVideoTransViewWeakReference.get();
            if (videoTransActivity != null) {
                videoTransActivity.onMessage("处理成功");
            }
        }
        if (iHistorViewWeakReference!= null) {
            final DownloadListener downloadListener = iHistorViewWeakReference.get();
            if (downloadListener != null) {
                downloadListener.onMessage("处理成功");
            }
        }
        if (iHistoryDetailsViewWeakReference!= null) {
            final HistoryDetailsView history = iHistoryDetailsViewWeakReference.get();
            if (history != null) {
                history.onMessage("处理成功");
            }
        }
    }

    /**
     * Passes progress and progressTime through unchanged, with no scaling, clamping or throttling
     * here. AudioActionView, AudioProcessingView and PlayerView receive them through onTimeUpdate;
     * the other targets use onProgress or updateProgress. This method checks AudioProcessingView
     * before CutView, the reverse of the other callbacks. Since the constructor sets only one
     * target, the order has no effect.
     */
    @Override
    public void onProgress(int progress, long progressTime) {
        if (iMainViewWeakReference != null) {
            MainView mainView = iMainViewWeakReference.get();
            if (mainView != null) {
                // updateProgress takes the two values followed by the slot number, the same order
                // as showMessage's text-then-index.
                mainView.updateProgress(progress,progressTime,mIndex);
            }
        }
        if (transferDateWeakReference != null) {
            TransferCallback transferCallback = transferDateWeakReference.get();
            if (transferCallback != null) {
                transferCallback.onProgress(progress, progressTime);
            }
        }
        if (iAudioSplicingReference != null) {
            AudioActionView audioSplicing = iAudioSplicingReference.get();
            if (audioSplicing != null) {
                audioSplicing.onTimeUpdate(progress, progressTime);
            }
        }
        if (iMainPresenterWeakReference != null) {
            final FileSelectListener fileSelectListener = iMainPresenterWeakReference.get();
            if (fileSelectListener != null) {
                fileSelectListener.onProgress(progress, progressTime);
            }
        }
        if (iAudioProcessingReference!= null) {
            final AudioProcessingView audioProcessingView = iAudioProcessingReference.get();
            if (audioProcessingView != null) {
                // Unlike this view's showMessage calls, onTimeUpdate here receives no index.
                audioProcessingView.onTimeUpdate(progress, progressTime);
            }
        }
        if (iCutViewWeakReference != null) {
            final CutView cutActivity = iCutViewWeakReference.get();
            if (cutActivity != null) {
                cutActivity.onProgress(progress, progressTime);
            }
        }
        if (iVideoTransViewWeakReference!= null) {
            final PlayerView videoTransActivity = iVideoTransViewWeakReference.get();
            if (videoTransActivity != null) {
                videoTransActivity.onTimeUpdate(progress, progressTime);
            }
        }
        if (iHistorViewWeakReference!= null) {
            final DownloadListener downloadListener = iHistorViewWeakReference.get();
            if (downloadListener != null) {
                downloadListener.onProgress(progress, progressTime);
            }
        }
        // HistoryDetailsView, like DownloadListener and CutView, takes both progress values
        // through onProgress, which makes it the last target this callback can reach.
        if (iHistoryDetailsViewWeakReference!= null) {
            final HistoryDetailsView history = iHistoryDetailsViewWeakReference.get();
            if (history != null) {
                history.onProgress(progress, progressTime);
            }
        }
    }
}
