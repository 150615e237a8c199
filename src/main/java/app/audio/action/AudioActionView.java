package app.audio.action;

import com.fenvilin.strongmonitor.bean.AudioBean;

import java.util.List;

/**
 * Screen callbacks used by the presenter. The presenter shown calls hideProgress, onFinish,
 * showUploadProgress, onProgress, onCountChanged and onEditClick.
 */
public interface AudioActionView {
    void onEditClick();
    void hideProgress();
    void showUploadProgress();
    void onProgress(int progress);
    void onTimeUpdate(int index, long duration);
    void onCountChanged(int onCount);
    void onTitleChanged(String title);
    void onFinish();
    void onIndexSelected(int selected);
    void onRefresh();
    void onDelete(AudioBean bean);
    void onReleased();
    void showAudio(AudioBean bean);
    void showMessage(String msg);
    void onListLoaded(List list);
    void onListUpdated(List list);

}
