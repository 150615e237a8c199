/*
 * Callback contract whose implementer receives outcomes of picture selection, sharing, saving,
 * language choice and translation. In the code shown, only onTranslated is invoked, from
 * TranslatePresenter.translateText on the main thread.
 */
package app.picture;

import app.data.ModelConfig;
import app.data.ServerConfig;

import com.fenvilin.strongmonitor.bean.PhotoBean;

public interface FileOperationListener {

    void onOptionSelected(int progress, int welcome);

    void onShare(PhotoBean photoBean);

    void onTranslated(String result);

    void onRenameShare(int progress, PhotoBean photoBean);

    void onPhotoFileSelected(PhotoBean photo, ServerConfig config);

    void onFileSaved(String status, int duration);

    void onRecognizeLanguage(ModelConfig config);

    void onTranslateLanguage(ModelConfig config);

    void clearResults();

    void onFinished();

}
