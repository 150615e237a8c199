package socket;

import app.data.Article;
import app.data.RecordItem;

/**
 * The face-to-face screen (SocketActivity) as SpeechRecorder and its language dialog see it.
 */
public interface SocketView {

    void onTimerFinished();

    void hideLoading();

    void onMessageInserted(RecordItem message);

    void onCountdown(String time);

    void onLanguageSelected(Article language, int languageIndex);
}
