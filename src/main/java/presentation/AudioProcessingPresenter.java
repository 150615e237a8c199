package presentation;

import android.app.Activity;
import android.content.Context;
import android.view.View;

import app.convert.TransferSteps;
import processing.AudioProcessingView;
import tag.TagListener;

import com.fenvilin.strongmonitor.R;
import com.fenvilin.strongmonitor.bean.AudioBean;
import com.fenvilin.strongmonitor.utils.TranscribeDialog;

/**
 * The processing screen's presenter: its buttons, and the upload of the shown file for
 * transcription (the transcribe dialog first, then the upload panel follows TransferService).
 */
public class AudioProcessingPresenter extends TransferSteps implements TagListener {
    private final AudioProcessingView view;

    public AudioProcessingPresenter(Context context, AudioProcessingView view) {
        super(context);
        this.view = view;
    }

    @Override
    public void transcribe(AudioBean bean) {
        new TranscribeDialog(bean, this).show((Activity) context);
    }

    @Override
    public void onConfirm(AudioBean bean) {
        upload(bean);
    }

    /** The screen works out the fade-out from the length itself; the upload needs none. */
    @Override
    public void setDuration(int duration) {
    }

    @Override
    public void retryUpload() {
        retry();
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.zhuanx) {
            view.startTranscribe();
        } else if (id == R.id.share) {
            view.exportAudio(0);
        } else if (id == R.id.bianji) {
            view.startProcessing();
        } else if (id == R.id.bofang) {
            view.playAudio();
        }
    }

    @Override
    public void onFinish() {
        view.onUploadStart();
    }

    @Override
    public void onProgress(int percent) {
        view.onUploadPercent(percent);
    }

    @Override
    protected void failed(int stage) {
        view.onUploadError(stage);
    }

    @Override
    public void onStart() {
        view.hideProgress();
        view.openAudioList();
    }
}
