package cut;

import com.fenvilin.strongmonitor.bean.AudioBean;

import java.util.List;

/**
 * The cut and convert screen (CutViewActivity) as its presenter, the player, the folder picker and
 * the FFmpeg subscriber see it.
 */
public interface CutView {

    void uploadAudio();

    void exportAudio(int code);

    void togglePlay();

    void cutAudio();

    void hideUploadProgress();

    void showUploadingState();

    void showUploadError(int code);

    void onProgress(int progress, long total);

    void setUploadPercent(int percent);

    void setPlayRange(float cutStartTime, float cutEndTime);

    void onMessage(String result);

    void openAudioActivity();

    void seekTo(int progress);

    void stopPlayback();

    void showAudio(AudioBean audioBean);

    void onCutRangeChanged(float startTime, float endTime);

    void loadAudioFromPath(String audioPath);

    void convertFormat();

    void updateAudioList(List list);

    void showAudioList(List list);

    void onPlayStopped();

    void selectFormat(int index);
}
