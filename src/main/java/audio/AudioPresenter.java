/*
 * Connects an audio bean to the shared TransferService. startTranscription registers a listener
 * that passes task creation, upload start, stage failures and progress on to the PlaybackListener,
 * and then starts the transfer. Failure codes are kept in state, so retryTranscription can resume
 * at the stage that failed. showTranscribeDialog opens a TranscribeDialog with this presenter as
 * its listener.
 */
package audio;

import android.app.Activity;
import android.content.Context;

import app.audio2.AudioListener;
import app.audio2.PlaybackListener;
import app.convert.TransferService;
import com.fenvilin.strongmonitor.bean.AudioBean;
import com.fenvilin.strongmonitor.utils.TranscribeDialog;

import java.util.UUID;

public class AudioPresenter implements AudioListener {

    /**
     * Bean from the latest startTranscription. Retry case 0 restarts with it, so a retry expects
     * an earlier start.
     */
    private AudioBean audioBean;
    private PlaybackListener listener;
    private Context context;
    /**
     * Last error code from onStageFailed. It starts at 0, so a retry before any failure takes the
     * full-restart branch.
     */
    private int state;

    public AudioPresenter(Context context, PlaybackListener listener) {
        this.context = context;
        this.listener = listener;
    }

    @Override
    public void startTranscription(AudioBean bean) {
        this.audioBean = bean;
        // Each start gives the bean a new random UUID string as its cover URL.
        bean.setCoverUrl(UUID.randomUUID() + "");

        // The listener is registered before start, so callbacks raised by the transfer reach this
        // presenter.
        TransferService.getInstance().setListener(new TransferService.TransferListener() {

            @Override
            public void onTaskCreated() {
                // Task creation is reported to the UI as upload done.
                listener.onUploadDone();
            }

            @Override
            public void onUploadStarted() {
                listener.onUploadStarted();
            }

            @Override
            public void onStageFailed(int error) {
                AudioPresenter.this.state = error;
                listener.onStageFailed(error);
            }

            @Override
            public void onProgress(int progress) {
                listener.onProgress(progress);
            }
        });
        TransferService.getInstance().start(context, bean);
    }

    @Override
    public void retryTranscription() {
        // Codes other than 0, 1 and 2 do nothing.
        switch (state) {
            case 1:
                // 重新上传
                TransferService.getInstance().startUpload();
                break;
            case 2:
                // 重新查询
                TransferService.getInstance().queryResult();
                break;
            case 0:
                TransferService.getInstance().start(context, audioBean);
                break;
            default:
                break;
        }
    }


    @Override
    public void showTranscribeDialog(AudioBean bean) {
        // The constructor's context is cast to Activity, so it must be one or this throws
        // ClassCastException.
        new TranscribeDialog(bean, this).show((Activity) context);
    }

}
