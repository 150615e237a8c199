/*
 * Posts a list of task ids as the JSON field "task_ids" to the aasr query endpoint under
 * AppConfig.aipHost, authenticated with a token from AuthService.getAuth, and returns the response
 * text. A single lazily created instance is handed out by getInstance.
 */
package com.fenvilin.strongmonitor.transcribing;

import app.config.AppConfig;
import app.json.HttpPoster;
import app.json.JsonBuilder;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class AudioTranscribing {

    public static AudioTranscribing audioTranscribing;

    public static AudioTranscribing getInstance() {
        if (audioTranscribing == null) {
            audioTranscribing = new AudioTranscribing();
        }
        return audioTranscribing;
    }

    public String queryTasks(List<String> taskIds) {
        String result = null;
        Map<String, Object> param = new HashMap<String, Object>();
        try {
            param.put("task_ids", taskIds);
            String json = JsonBuilder.toJson(param);
            result =
                    HttpPoster.post(
                            AppConfig.aipHost + "/rpc/2.0/aasr/v1/query",
                            AuthService.getAuth(),
                            json);
            new StringBuilder().append("aasr_create:---").append(result);
        } catch (Exception e) {
            // Any exception, from building the JSON or from the request, is printed and the method
            // returns null.
            e.printStackTrace();
        }
        return result;
    }


}
