package tag;

import android.view.View;

import com.fenvilin.strongmonitor.bean.AudioBean;

/**
 * The audio processing screen's presenter: it uploads an edited file for transcription. OK of the
 * transcribe dialog reaches onConfirm.
 */
public interface TagListener {

    void transcribe(AudioBean bean);

    void onConfirm(AudioBean bean);

    void setDuration(int duration);

    void retryUpload();

    void onClick(View v);
}
