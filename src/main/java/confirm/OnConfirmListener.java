package confirm;

import com.fenvilin.strongmonitor.bean.AudioBean;

/**
 * OK of a transcribe dialog, with the bean it was opened for.
 */
public interface OnConfirmListener {

    void onConfirm(AudioBean bean);
}
