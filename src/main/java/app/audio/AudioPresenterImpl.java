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
        // Registered before start2 so callbacks raised during the start are received.
        TransferService.getInstance().setListener(new TransferService.TransferListener() {
            @Override
            public void onStart() {
                view.onPrepared();
                view.onCompleted();
            }

            @Override
            public void onFinish() {
                view.onPaused();
            }

            @Override
            public void onError3(int cmd) {
                // Keeps cmd as the state that togglePlayback dispatches on.
                state = cmd;
                view.onProgress(cmd);
            }

            @Override
            public void onProgress(int value) {
                view.onStateChanged(value);
            }
        });

        TransferService.getInstance().start2(context,audio);

    }

    /**
     * Continues from the step last recorded by onError3: 0 starts again, 1 uploads, 2 queries the
     * result, and other values do nothing. Before any callback the state is 0.
     */
    public void togglePlayback() {
        switch (state){
            case 0:
                TransferService.getInstance().start2(context,audio);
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
