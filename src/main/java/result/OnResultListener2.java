package result;

import com.fenvilin.strongmonitor.bean.AudioBean;

/**
 * OK of a transcribe dialog, with the bean it was opened for.
 */
public interface OnResultListener2 {

    void onConfirm(AudioBean bean);
}
