package presenter;

import java.io.File;

/**
 * The speech synthesis screen's presenter. The voice dialog's OK reaches onVoiceParamsSelected.
 */
public interface SynthesisPresenter {

    void startSynthesis(int type);

    File createImageFile(String suffix);

    void onVoiceParamsSelected(int type, int volume, int speed, int pitch, int voicePos);
}
