package app.audio;

import android.app.Activity;
import android.content.Context;

import app.convert.TransferService;

import com.fenvilin.strongmonitor.bean.AudioBean;
import com.fenvilin.strongmonitor.utils.TranscribeDialog;

import java.util.UUID;

/**
 * Bridges TransferService to a PlayerView. The context must be an Activity for showShareDialog to
 * work.
 */
public class AudioPresenterImpl implements AudioPresenter {
    private AudioBean audio;
    private Context context;

    private PlayerView view;
    private int state;

    public AudioPresenterImpl(Context context, PlayerView view) {
        this.context = context;
        this.view = view;

    }

    @Override
    public void play(AudioBean bean) {
        audio = bean;
        // Each call gives the bean a fresh random cover URL, replacing any earlier one.
        audio.setCoverUrl("" + UUID.randomUUID());
        // Registered before start so callbacks raised during the start are received.
        TransferService.getInstance().setListener(new TransferService.TransferListener() {
            @Override
            public void onTaskCreated() {
                view.onPrepared();
                view.onCompleted();
            }

            @Override
            public void onUploadStarted() {
                view.onPaused();
            }

            @Override
            public void onStageFailed(int stage) {
                // Keeps stage as the state that togglePlayback dispatches on.
                state = stage;
                view.onProgress(stage);
            }

            @Override
            public void onProgress(int value) {
                view.onStateChanged(value);
            }
        });

        TransferService.getInstance().start(context,audio);

    }

    /**
     * Continues from the step last recorded by onStageFailed: 0 starts again, 1 uploads, 2 queries the
     * result, and other values do nothing. Before any callback the state is 0.
     */
    public void togglePlayback() {
        switch (state){
            case 0:
                TransferService.getInstance().start(context,audio);
                break;
            case 1:
                TransferService.getInstance().startUpload();
                break;
            case 2:
                TransferService.getInstance().queryResult();
                break;
            default:
                break;
        }
    }


    /**
     * Casts the context to Activity, so a non-Activity context throws ClassCastException.
     */
    public void showShareDialog(AudioBean audioBean) {
        final TranscribeDialog dialog = new TranscribeDialog(audioBean,this);
        // 弹出对话框
        dialog.show((Activity) context);
    }

}
