/*
 * Declares the calls a presenter makes on the workbench screen. Through it the presenter pushes
 * text, time, volume, progress and mode to the screen, reads back the current texts and language
 * names, and reports permission failures.
 */
package main;

import java.util.List;

import app.data.AudioSettings;
import app.data.AuthConfig;
import app.data.LogEntry;
import app.data.ModelConfig;

/**
 * The workbench screen (MainActivity) as its presenter, its reading views, the language popup and
 * the FFmpeg subscriber see it.
 */
public interface MainView {

    void showTranslatedResult(String translatedText, int textType);

    String getTargetLanguage();

    String getSourceLanguage();

    void updateVolume(int volume);

    void displayTime(String time);

    void showMessage(String result, int text);

    void showMode(AudioSettings settings);

    void onTextEdited(String result);

    void onModelSelected(ModelConfig config);

    void showToast(String content);

    void setOriginalText(String text);

    void updateStatus(LogEntry status);

    /**
     * The presenter passes 0 when synthesis starts and 1 when it ends, whether it worked or
     * failed.
     */
    void showSynthesisProgress(int error);

    String getTranslatedText();

    void updateProgress(int position, long duration, int progress);

    void startListening();

    /**
     * Takes the drawable for the record button and whether listening is now on.
     */
    void setRecordingState(int resid, boolean listening);

    void onRequestFailed(int permissionType, List<String> permissions, boolean permanentDenied);

    /**
     * The presenter clears both panes by calling this with 0 and then with 1.
     */
    void clearText(int clearText);

    void takePhoto(ModelConfig config);

    String getOriginalText();

    void onLanguageSelected(AuthConfig config);
}
