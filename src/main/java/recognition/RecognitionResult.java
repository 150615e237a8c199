/*
 * Parses one recognizer event's JSON into its result type, recognized texts and error fields,
 * which the getters and the is/has checks expose; parseJson is the only place the fields are set.
 */
package recognition;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * The JSON of a recognizer's asr.partial or asr.finish event: result_type (partial_result,
 * final_result or nlu_result), results_recognition, and error / sub_error / desc.
 */
public class RecognitionResult {
    private String resultType;
    private String[] results;
    private int errorType;
    private int errorCode;
    private String errorMessage;

    /**
     * Missing keys fall back to optString's empty string and optInt's 0, so an event without
     * "error" reads as no error; a malformed string is caught and still yields an object holding
     * whatever was set before the failure.
     */
    public static RecognitionResult parseJson(String json) {
        RecognitionResult result = new RecognitionResult();
        try {
            JSONObject object = new JSONObject(json);
            result.resultType = object.optString("result_type");
            result.errorType = object.optInt("error");
            result.errorCode = object.optInt("sub_error");
            result.errorMessage = object.optString("desc");
            // results stays null when the array is absent, so getResults can return null.
            JSONArray texts = object.optJSONArray("results_recognition");
            if (texts != null) {
                result.results = new String[texts.length()];
                for (int i = 0; i < texts.length(); i++) {
                    result.results[i] = texts.getString(i);
                }
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return result;
    }

    public String[] getResults() {
        return results;
    }

    public boolean isFinalResult() {
        return "final_result".equals(resultType);
    }

    public boolean isPartialResult() {
        return "partial_result".equals(resultType);
    }

    public boolean hasTextData() {
        return "nlu_result".equals(resultType);
    }

    public boolean hasError() {
        return errorType != 0;
    }

    public int getErrorType() {
        return errorType;
    }

    public int getErrorCode() {
        return errorCode;
    }

    public String getErrorMessage() {
        return errorMessage;
    }
}
