package presenter;

import android.app.Activity;
import android.content.Context;
import android.view.View;

import app.audio2.PlaybackListener;
import audio.AudioPresenter;
import cut.CutView;
import transcribe.OnTranscribeListener;

import com.fenvilin.strongmonitor.R;
import com.fenvilin.strongmonitor.base.MyApplication;
import com.fenvilin.strongmonitor.bean.AudioBean;
import com.fenvilin.strongmonitor.utils.PurchaseDialogHelper;
import com.fenvilin.strongmonitor.utils.TranscribeDialog;

import java.util.List;

import permission.PermissionChecker;

/**
 * The cut and convert screen's presenter: its buttons, the cut range (the +/- buttons move its start
 * or end by a second, within the audio), and the upload of the shown file for transcription (free
 * uses while the tools counter is under MyApplication.defaultSpeed, else VIP; the transcribe dialog
 * first, then the upload panel follows audio.AudioPresenter).
 */
public class CutPresenter implements OnTranscribeListener, PlaybackListener {
    private static final int STEP = 1000;
    private static final int[] FORMATS = {R.id.mp3_id, R.id.aac_id, R.id.m4a_id, R.id.mav_id, R.id.flac_id};
    private final Context context;
    private final CutView view;
    private final AudioPresenter uploader;
    private int duration;
    private float start, end;

    public CutPresenter(Context context, CutView view) {
        this.context = context;
        this.view = view;
        uploader = new AudioPresenter(context, this);
    }

    public void uploadAudio(AudioBean bean) {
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

    /** Sends the last upload again from the stage that failed. */
    public void retryUpload() {
        uploader.retryTranscription();
    }

    /** A new audio (ms): the range is all of it. */
    public void setDuration(int duration) {
        this.duration = duration;
        setCutRange(0, duration);
    }

    public void setCutRange(float start, float end) {
        this.start = start;
        this.end = end;
    }

    private void moveRange(int startBy, int endBy) {
        start = Math.max(0, Math.min(start + startBy, end));
        end = Math.max(start, Math.min(end + endBy, duration));
        view.setPlayRange(start, end);
    }

    public void onClick(View v) {
        int id = v.getId();
        for (int i = 0; i < FORMATS.length; i++) {
            if (id == FORMATS[i]) {
                view.selectFormat(i + 1);
            }
        }
        if (id == R.id.zhuanh) {
            view.convertFormat();
        } else if (id == R.id.zhuanx) {
            view.uploadAudio();
        } else if (id == R.id.share) {
            view.exportAudio(0);
        } else if (id == R.id.jianqie) {
            view.cutAudio();
        } else if (id == R.id.bofang) {
            view.togglePlay();
        } else if (id == R.id.st_plus) {
            moveRange(STEP, 0);
        } else if (id == R.id.rce_plus) {
            moveRange(-STEP, 0);
        } else if (id == R.id.sp_plus) {
            moveRange(0, STEP);
        } else if (id == R.id.sp_rce) {
            moveRange(0, -STEP);
        }
    }

    @Override
    public void onUploadStarted() {
        view.showUploadingState();
    }

    @Override
    public void onProgress(int percent) {
        view.setUploadPercent(percent);
    }

    @Override
    public void onStageFailed(int stage) {
        view.showUploadError(stage);
    }

    @Override
    public void onUploadDone() {
        view.hideUploadProgress();
        view.openAudioActivity();
    }

    @Override
    public void onDataLoaded(List list) {
    }

    @Override
    public void onDataUpdated(List list) {
    }
}
