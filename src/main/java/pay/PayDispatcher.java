/*
 * Routes a payment by type: type 0 starts an AlipayHelper payment for the activity, and any other
 * type goes to onUnsupported, which does nothing.
 */
package pay;

import android.app.Activity;

public class PayDispatcher {

    private Activity activity;

    public PayDispatcher(Activity activity) {
        this.activity = activity;
    }


    private void payWithInfo(String payInfo, PayCallback callback) {
        AlipayHelper helper = new AlipayHelper(activity);
        // payInfo is not passed on, because the helper reads SetUpActivity.orderInfo.
        helper.pay(callback);
    }

    private void onUnsupported(String unionid) {

    }

    public void dispatch(int type, String unionid, PayCallback callback) {
        if (type == 0) {
            payWithInfo(unionid, callback);
        } else {
            onUnsupported(unionid);
        }
    }

}
