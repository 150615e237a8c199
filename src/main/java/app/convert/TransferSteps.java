package app.convert;

import android.content.Context;

import com.fenvilin.strongmonitor.bean.AudioBean;

import java.util.UUID;

/**
 * The upload for transcription as the cut and processing presenters run it: upload() starts
 * TransferService with the presenter as its listener, and retry() starts again from the stage that
 * failed (0 convert, 1 upload, 2 create the task).
 */
public abstract class TransferSteps implements TransferService.TransferListener {
    protected final Context context;
    private AudioBean audio;
    private int stage;

    protected TransferSteps(Context context) {
        this.context = context;
    }

    /** Each upload gets a new random name (its cover URL) for the files it makes. */
    protected void upload(AudioBean bean) {
        audio = bean;
        bean.setCoverUrl("" + UUID.randomUUID());
        TransferService.getInstance().setListener(this);
        TransferService.getInstance().start2(context, bean);
    }

    protected void retry() {
        switch (stage) {
            case 0:
                TransferService.getInstance().start2(context, audio);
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
    public void onError3(int stage) {
        this.stage = stage;
        failed(stage);
    }

    /** The stage that failed; retry() starts from it. */
    protected abstract void failed(int stage);
}
