package app.picture;

import app.data.ModelConfig;
import app.data.ServerConfig;

import com.fenvilin.strongmonitor.bean.PhotoBean;

public interface FileOperationListener {

    void updateProgress(int progress, int welcome);

    void onPhotoSelected(PhotoBean photoBean);

    void onTranslated(String result);

    void updatePhoto(int progress, PhotoBean photoBean);

    void onPhotoLoaded(PhotoBean photo, ServerConfig config);

    void onStatus(String status, int duration);

    void showItem(ModelConfig config);

    void showResult(ModelConfig config);

    void clearResults();

    void onFinish();

}
