package com.alipay.sdk.app;

import android.app.Activity;

import java.util.HashMap;
import java.util.Map;

/**
 * Billing stand-in for the Alipay SDK's PayTask (stubs/; billing is not rebuilt). Every payment
 * answers unpaid: resultStatus "6001", the user left the payment. Nothing in the app can change
 * that; only a test may, by setting resultStatus among the tests.
 */
public class PayTask {
    private static String resultStatus = "6001";

    public PayTask(Activity activity) {
    }

    public Map<String, String> payV2(String orderInfo, boolean isShowPayLoading) {
        Map<String, String> result = new HashMap<>();
        result.put("resultStatus", resultStatus);
        result.put("memo", "9000".equals(resultStatus) ? "" : "payment not completed");
        result.put("result", "9000".equals(resultStatus) ? paidResult(orderInfo) : "");
        return result;
    }

    // The signed answer of a completed payment: the order's own fields under the response key.
    private static String paidResult(String orderInfo) {
        StringBuilder fields = new StringBuilder("\"code\":\"10000\",\"msg\":\"Success\"");
        for (String pair : orderInfo.split("&")) {
            String[] keyValue = pair.split("=", 2);
            if (keyValue.length == 2) {
                fields.append(",\"").append(keyValue[0]).append("\":\"").append(keyValue[1]).append('"');
            }
        }
        return "{\"alipay_trade_app_pay_response\":{" + fields + "}}";
    }

    public String getVersion() {
        return "stand-in";
    }
}
