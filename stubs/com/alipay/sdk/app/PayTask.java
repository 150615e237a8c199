package com.alipay.sdk.app;

import android.app.Activity;

import java.util.HashMap;
import java.util.Map;

/**
 * Billing stand-in for the Alipay SDK's PayTask (stubs/; billing is not rebuilt). Every payment
 * answers unpaid: resultStatus "6001", the user left the payment. Nothing in the app can change
 * that; only a test may, by setting resultStatus and result among the tests.
 */
public class PayTask {
    private static String resultStatus = "6001";
    private static String result = "";

    public PayTask(Activity activity) {
    }

    public Map<String, String> payV2(String orderInfo, boolean isShowPayLoading) {
        Map<String, String> answer = new HashMap<>();
        answer.put("resultStatus", resultStatus);
        answer.put("result", result);
        return answer;
    }

    public String getVersion() {
        return "stand-in";
    }
}
