package upload;

import android.app.Activity;

import com.fenvilin.strongmonitor.bean.AudioBean;

import java.io.File;
import java.util.UUID;

import app.convert.TransferService;
import download.DownloadCallback;
import task.OnlineTaskView;

/**
 * The online screen's upload presenter. upload(audio) of a new bean has the screen download the
 * entered address into it (onAudioDownloaded, then the account service reports here), and then
 * sends the file for transcription; a bean whose file is there already goes straight to
 * transcription. TransferService runs one transfer at a time, so the stage to retry is kept for
 * the service, whichever page started it.
 */
public class UploadPresenter implements DownloadCallback {
    private static AudioBean audio;
    private static int stage;

    private final Activity activity;
    private final OnlineTaskView view;

    public UploadPresenter(Activity activity, OnlineTaskView view) {
        this.activity = activity;
        this.view = view;
    }

    @Override
    public void upload(AudioBean bean) {
        if (bean.getFilePath() != null && new File(bean.getFilePath()).exists()) {
            transcribe(bean);
            return;
        }
        bean.setArtist(String.valueOf(System.currentTimeMillis()));
        view.onAudioDownloaded(bean);
    }

    @Override
    public void onProgress(int progress) {
        view.onLoadProgress(progress);
    }

    @Override
    public void onSuccess(String path, String exportPath) {
        AudioBean bean = new AudioBean();
        bean.setArtist(new File(path).getName());
        bean.setFilePath(path);
        // Online audio: its transcription is listed on this screen's completed tab.
        bean.setQuality(1);
        activity.runOnUiThread(() -> transcribe(bean));
    }

    @Override
    public void onError() {
        view.onDownloadFailed();
    }

    @Override
    public void retry() {
        if (stage == 1) {
            TransferService.getInstance().startUpload();
        } else if (stage == 2) {
            TransferService.getInstance().queryResult();
        } else if (audio != null) {
            transcribe(audio);
        }
    }

    private void transcribe(AudioBean bean) {
        audio = bean;
        bean.setCoverUrl(UUID.randomUUID() + "");
        TransferService.getInstance().setListener(new TransferService.TransferListener() {
            @Override
            public void onTaskCreated() {
                view.onUploadSuccess(bean.getCoverUrl(), bean.getFilePath());
            }

            @Override
            public void onUploadStarted() {
                view.showUploading();
            }

            @Override
            public void onStageFailed(int error) {
                stage = error;
                view.onUploadFailed(error);
            }

            @Override
            public void onProgress(int progress) {
                view.onUploadProgress(progress);
            }
        });
        TransferService.getInstance().start(activity, bean);
    }
}
