/*
 * Sits between the processing screen and audio.AudioPresenter. Button taps are passed on to the
 * view, and transcribe either shows the TranscribeDialog or the purchase dialog. Confirming the
 * dialog starts the upload. Because the presenter passes itself as the uploader's listener, the
 * upload's start, percent, stage failures and completion come back here and are relayed to the
 * view.
 */
package presentation;

import android.app.Activity;
import android.content.Context;
import android.view.View;

import app.audio2.PlaybackListener;
import audio.AudioPresenter;
import processing.AudioProcessingView;
import tag.TagListener;

import com.fenvilin.strongmonitor.R;
import com.fenvilin.strongmonitor.base.MyApplication;
import com.fenvilin.strongmonitor.bean.AudioBean;
import com.fenvilin.strongmonitor.utils.PurchaseDialogHelper;
import com.fenvilin.strongmonitor.utils.TranscribeDialog;

import java.util.List;

import permission.PermissionChecker;

/**
 * The processing screen's presenter: its buttons, and the upload of the shown file for
 * transcription (free uses while the tools counter is under MyApplication.defaultSpeed, else VIP;
 * the transcribe dialog first, then the upload panel follows audio.AudioPresenter).
 */
public class AudioProcessingPresenter implements TagListener, PlaybackListener {
    private final Context context;
    private final AudioProcessingView view;
    private final AudioPresenter uploader;

    public AudioProcessingPresenter(Context context, AudioProcessingView view) {
        this.context = context;
        this.view = view;
        // The uploader reports through this presenter, so its callbacks reach the view only
        // through the overrides below.
        uploader = new AudioPresenter(context, this);
    }

    @Override
    public void transcribe(AudioBean bean) {
        // A VIP user skips the counter, because the check short-circuits. Otherwise getUsedCount
        // returns the uses made so far and counts this one while under the limit: with a limit of
        // 3 and 2 uses, it returns 2 and stores 3, so the dialog shows; the next call returns 3
        // and the purchase dialog appears.
        if (PermissionChecker.hasPermission(context) || PermissionChecker.getUsedCount() < MyApplication.defaultSpeed) {
            new TranscribeDialog(bean, this).show((Activity) context);
        } else {
            PurchaseDialogHelper.getInstance().show((Activity) context, PermissionChecker.limitMessage);
        }
    }

    @Override
    public void onConfirm(AudioBean bean) {
        uploader.startTranscription(bean);
    }

    /** The screen works out the fade-out from the length itself; the upload needs none. */
    @Override
    public void setDuration(int duration) {
    }

    @Override
    public void retryUpload() {
        // Sends the last file again after a failed stage.
        uploader.retryTranscription();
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
    public void onUploadStarted() {
        view.onUploadStart();
    }

    @Override
    public void onProgress(int percent) {
        view.onUploadPercent(percent);
    }

    @Override
    public void onStageFailed(int stage) {
        view.onUploadError(stage);
    }

    @Override
    public void onUploadDone() {
        // The progress panel is hidden before the audio list opens, so the panel does not stay
        // over the next screen.
        view.hideProgress();
        view.openAudioList();
    }

    /**
     * This screen has no file list, so loaded and updated data are ignored.
     */
    @Override
    public void onDataLoaded(List list) {
    }

    @Override
    public void onDataUpdated(List list) {
    }
}
