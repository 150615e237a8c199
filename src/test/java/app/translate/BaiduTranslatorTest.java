package app.translate;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import app.config.AppConfig;

import org.json.JSONObject;
import org.junit.Test;

import standin.ServiceTestBase;

public class BaiduTranslatorTest extends ServiceTestBase {

    @Test
    public void translatesEachLine() throws Exception {
        JSONObject answer = new JSONObject(BaiduTranslator.getInstance().translate("good morning\nsee you", "en", "zh"));

        assertEquals("zh", answer.getString("to"));
        assertEquals(2, answer.getJSONArray("trans_result").length());
        JSONObject second = answer.getJSONArray("trans_result").getJSONObject(1);
        assertEquals("see you", second.getString("src"));
        assertEquals("[zh] see you", second.getString("dst"));
    }

    @Test
    public void failedCallsAnswerTheErrorOrNull() throws Exception {
        JSONObject refused = new JSONObject(BaiduTranslator.getInstance().translate("", "en", "zh"));
        assertEquals("54000", refused.getString("error_code"));

        AppConfig.fanyiHost = "http://127.0.0.1:1";
        assertNull(BaiduTranslator.getInstance().translate("good morning", "en", "zh"));
    }
}
