package pay;

/**
 * The VIP purchase screen as the account service, the Alipay helper and the sign-in prompt see it.
 */
public interface PayCallback {

    /** The order string from the server (GetKey) for a plan of the given amount. */
    void onOrderResult(boolean success, String orderInfo, int amount);

    /** Alipay's signed result of a completed payment (resultStatus "9000"). */
    void onPaySuccess(String result);

    /** OK on the dialog that asks to sign in before buying. */
    void onVipConfirm();
}
