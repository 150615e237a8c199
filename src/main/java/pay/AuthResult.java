package pay;

import java.util.Map;

/**
 * The answer of an Alipay authorization: its resultStatus, and the result_code read from its
 * result ("key=value&..."), its quotes removed when asked.
 */
public class AuthResult {
    private final String resultStatus;
    private final String result;
    private String resultCode;

    public AuthResult(Map<String, String> rawResult, boolean removeBrackets) {
        resultStatus = rawResult.get("resultStatus");
        result = rawResult.get("result");
        if (result != null) {
            for (String pair : result.split("&")) {
                String[] keyValue = pair.split("=", 2);
                if (keyValue.length == 2 && keyValue[0].equals("result_code")) {
                    resultCode = removeBrackets ? keyValue[1].replace("\"", "") : keyValue[1];
                }
            }
        }
    }

    public String getResultStatus() {
        return resultStatus;
    }

    public String getResultCode() {
        return resultCode;
    }

    @Override
    public String toString() {
        return "resultStatus=" + resultStatus + ";result=" + result;
    }
}
