/*
 * Operations a screen calls on its presenter for one audio item and its clicks.
 */
package app.audio.action;

import android.view.View;

import com.fenvilin.strongmonitor.bean.AudioBean;

public interface AudioActionPresenter {
    void start(AudioBean bean);
    void toggle();
    void showDetail(AudioBean bean);
    void onClick(View v);
}
