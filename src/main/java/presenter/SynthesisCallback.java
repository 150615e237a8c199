/*
 * Callbacks through which SynthesisPresenterImpl reads the text to synthesize and reports back:
 * onSynthesisResult gets the downloaded path and the start type, onSynthesisCancelled gets that
 * type on failure.
 */
package presenter;

import java.util.List;

/**
 * The speech synthesis screen (AudioSynthesisActivity) as its presenter sees it.
 */
public interface SynthesisCallback {

    String getInputText();

    void onSynthesisProgress(int processedPages, int totalPages, int experienceCount);

    void onSynthesisResult(String audioUrl, int id);

    void onSynthesisStateChanged(int state);

    void onSynthesisFailed(String errorMessage, int errorCode);

    void onSynthesisCancelled(int cancelledCharCount);

    void onAudioListChanged(int currentSize, List sentences, boolean isRecord);
}
