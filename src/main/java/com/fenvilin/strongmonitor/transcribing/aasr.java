/*
 * Creates a recognition task by posting a JSON body with the speech URL, format "pcm", pid "80001"
 * and rate "16000" to the aasr create endpoint, authenticated with a fresh AuthService.getAuth
 * token. It returns the response text, or null when any exception is caught and printed. A single
 * lazily created instance is handed out by getInstance.
 */
package com.fenvilin.strongmonitor.transcribing;

import app.config.AppConfig;
import app.json.HttpPoster;
import app.json.JsonBuilder;

import java.util.HashMap;
import java.util.Map;

public class aasr {

    public static aasr instance;

    public static aasr getInstance() {
        if (instance == null) {
            instance = new aasr();
        }
        return instance;
    }

    public String aasr_create(String speech_url) {
        String result = null;
        Map<String, String> param = new HashMap<String, String>();
        try {
            param.put("speech_url", speech_url);
            param.put("format", "pcm");
            param.put("pid", "80001");
            param.put("rate", "16000");
            String json = JsonBuilder.toJson(param);
            result =
                    HttpPoster.post(
                            AppConfig.aipHost + "/rpc/2.0/aasr/v1/create",
                            AuthService.getAuth(),
                            json);
            new StringBuilder().append("aasr_create:---").append(result);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return result;
    }
}
