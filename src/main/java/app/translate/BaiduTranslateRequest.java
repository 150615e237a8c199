/*
 * Builds the signed parameter map for a text-translation request and passes it, with the endpoint
 * under AppConfig.fanyiHost, to HttpHelper.request, returning the raw response string.
 */
package app.translate;

import app.config.AppConfig;

import java.util.HashMap;
import java.util.Map;

public class BaiduTranslateRequest {
    private String appId;
    private String appKey;
    public BaiduTranslateRequest(String appId, String appKey) {
        this.appId = appId;
        this.appKey = appKey;
    }
    /**
     * sign is the MD5 hex of appId, q, salt and appKey concatenated in that order. salt is the
     * current time in milliseconds, so calls in different milliseconds get different signatures.
     */
    private Map buildParams(String q, String from, String to) {
        Map params = new HashMap();
        params.put("q", q);
        params.put("from", from);
        params.put("to", to);
        params.put("appid", appId);
        String salt = String.valueOf(System.currentTimeMillis());
        params.put("salt", salt);
        String src = appId + q + salt + appKey;
        params.put("sign", Md5Util.md5(src));
        return params;
    }
    public String translate(String content, String from, String to) {
        return HttpHelper.request(AppConfig.fanyiHost + "/api/trans/vip/translate", buildParams(content, from, to));
    }

}
