/*
 * Hands out one lazily created shared instance; each translate call builds a new request object
 * with fixed credentials and returns its raw response.
 */
package app.translate;

public class BaiduTranslator {
    public static BaiduTranslator instance;
    public static BaiduTranslator getInstance() {
        if (instance == null) {
            instance = new BaiduTranslator();
        }
        return instance;
    }

    public String translate(String content, String from, String to) {
        return new BaiduTranslateRequest("YOUR_APP_ID", "YOUR_SECRET_KEY").translate(content, from, to);
    }
}
