package processing;

import com.fenvilin.strongmonitor.bean.AudioBean;

import java.util.List;

/**
 * The audio processing screen (AudioProcessingActivity) as its presenter, its list pages, the
 * player, the folder picker and the FFmpeg subscriber see it.
 */
public interface AudioProcessingView {

    void startProcessing();

    void searchAudio(String key);

    void filterAudios(List<AudioBean> audios);

    void filterEditedAudios(List<AudioBean> audios);

    void openAudioList();

    void startTranscribe();

    void exportAudio(int from);

    void onTimeUpdate(int max, long seek);

    void playAudio();

    void onPlayProgress(int progress);

    void hideProgress();

    void showMessage(String result, int type);

    void onUploadStart();

    void onUploadError(int error);

    void onUploadPercent(int percent);

    void showAudio(AudioBean audio);

    void stopPlayback();
}
