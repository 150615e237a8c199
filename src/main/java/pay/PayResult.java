package pay;

import java.util.Map;

/**
 * The answer of PayTask.payV2: its resultStatus ("9000" when paid) and its result (the signed JSON).
 */
public class PayResult {
    private final String resultStatus;
    private final String result;

    public PayResult(Map<String, String> rawResult) {
        resultStatus = rawResult.get("resultStatus");
        result = rawResult.get("result");
    }

    public String getResultStatus() {
        return resultStatus;
    }

    public String getResult() {
        return result;
    }
}
