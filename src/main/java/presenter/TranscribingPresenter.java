package presenter;

import android.app.Activity;
import android.content.Context;

import com.fenvilin.strongmonitor.bean.AudioBean;

import app.audio2.AudioListener;
import page.TranscribingHelper;
import task.OnlineTaskView;
import upload.UploadPresenter;

/**
 * The online screen's second tab: the audio screen's transcribing list, whose 刷新 sends a failed
 * file again through the online screen's upload panel.
 */
public class TranscribingPresenter extends TranscribingHelper {

    public TranscribingPresenter(OnlineTaskView view) {
        super((Context) view, new AudioListener() {
            @Override
            public void startTranscription(AudioBean audio) {
                new UploadPresenter((Activity) view, view).upload(audio);
            }

            @Override
            public void showTranscribeDialog(AudioBean audio) {
            }

            @Override
            public void retryTranscription() {
            }
        });
    }
}
