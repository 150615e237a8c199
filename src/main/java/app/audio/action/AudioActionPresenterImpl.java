/*
 * Drives one audio item through the shared TransferService singleton and passes its callbacks on
 * to an AudioActionView. start registers a listener and then launches the transfer. The listener
 * records the last failed stage in state, and toggle later reads it to retry from that stage.
 * showDetail opens a dialog, and onClick forwards edit clicks.
 */
package app.audio.action;

import android.app.Activity;
import android.content.Context;
import android.view.View;

import app.convert.TransferService;

import com.fenvilin.strongmonitor.R;
import com.fenvilin.strongmonitor.bean.AudioBean;
import com.fenvilin.strongmonitor.utils.TranscribeDialog;

import java.util.UUID;

public class AudioActionPresenterImpl implements AudioActionPresenter {
    private Context context;
    private AudioActionView view;
    private AudioBean currentBean;
    /**
     * Holds the last stage reported by onStageFailed. It stays 0 until a failure arrives, so
     * toggle before any failure restarts the whole transfer.
     */
    private int state;

    public AudioActionPresenterImpl(AudioActionView view, Context context) {
        this.context = context;
        this.view = view;
    }

    @Override
    public void start(AudioBean bean) {
        currentBean = bean;
        // Each start overwrites the bean's cover URL with a new random UUID string.
        currentBean.setCoverUrl(""+ UUID.randomUUID());
        // The listener is set before start, so a callback raised during that call already
        // reaches this view.
        TransferService.getInstance().setListener(new TransferService.TransferListener() {
            @Override
            public void onTaskCreated() {
                view.hideProgress();
                view.onFinish();
            }

            @Override
            public void onUploadStarted() {

                view.showUploadProgress();
            }

            @Override
            public void onStageFailed(int stage) {
                state = stage;
                view.onProgress(stage);
            }

            @Override
            public void onProgress(int count) {
                view.onCountChanged(count);
            }
        });
        TransferService.getInstance().start(context, bean);
    }

    @Override
    public void toggle() {
        // Stage 1 resumes at upload and 2 at the result query; any other value does nothing.
        switch (state) {
            case 0:
                TransferService.getInstance().start(context, currentBean);
                break;
            case 1:
                TransferService.getInstance().startUpload();
                break;
            case 2:
                TransferService.getInstance().queryResult();
                break;
        }
    }

    @Override
    public void showDetail(AudioBean bean) {
        // The context given to the constructor must be an Activity, or this cast throws.
        new TranscribeDialog(bean, AudioActionPresenterImpl.this).show((Activity) context);
    }



    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.bianji) {
            view.onEditClick();
        }
    }
}
