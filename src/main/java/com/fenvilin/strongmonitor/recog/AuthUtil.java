package com.fenvilin.strongmonitor.recog;

import java.util.LinkedHashMap;
import java.util.Map;

/**
 * 语音识别服务的鉴权参数
 */
public class AuthUtil {

    /**
     * 获取AppId
     *
     * @return AppId
     */
    public static String getAppId() {
        return "YOUR_APP_ID";
    }

    /**
     * 获取API Key
     *
     * @return API Key
     */
    public static String getAk() {
        return "YOUR_API_KEY";
    }

    /**
     * 获取Secret Key
     *
     * @return Secret Key
     */
    public static String getSk() {
        return "YOUR_SECRET_KEY";
    }

    /**
     * 生成授权所需要的参数
     * @return 授权参数
     */
    public static Map<String, Object> getParam() {
        Map<String, Object> params = new LinkedHashMap<String, Object>();
        params.put("appid", getAppId());
        params.put("key", getAk());
        params.put("secret", getSk());

        return params;
    }
}
