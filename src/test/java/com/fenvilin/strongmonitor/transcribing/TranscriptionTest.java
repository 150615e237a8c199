package com.fenvilin.strongmonitor.transcribing;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;

import app.config.AppConfig;

import java.util.Collections;

import org.json.JSONObject;
import org.junit.Test;

import standin.ServiceTestBase;

public class TranscriptionTest extends ServiceTestBase {

    private JSONObject transcribe(String speechUrl) throws Exception {
        String taskId = new JSONObject(aasr.getInstance().aasr_create(speechUrl)).getString("task_id");
        JSONObject task;
        do {
            Thread.sleep(100);
            String answer = AudioTranscribing.getInstance().riskManager(Collections.singletonList(taskId));
            task = new JSONObject(answer).getJSONArray("tasks_info").getJSONObject(0);
        } while (task.getString("task_status").equals("Running"));
        assertEquals(taskId, task.getString("task_id"));
        return task;
    }

    @Test
    public void transcribesTheAudioAtTheGivenUrl() throws Exception {
        String url = speech("one two three four five six seven eight nine ten").toURI().toString();

        JSONObject task = transcribe(url);

        assertEquals("Success", task.getString("task_status"));
        String text = task.getJSONObject("task_result").getJSONArray("result").getString(0);
        assertFalse(text.trim().isEmpty());
    }

    @Test
    public void audioThatCannotBeFetchedFailsTheTask() throws Exception {
        JSONObject task = transcribe("file:/nonexistent/audio.pcm");

        assertEquals("Failure", task.getString("task_status"));
    }

    @Test
    public void withoutATokenNothingIsCreated() {
        AppConfig.aipHost = "http://127.0.0.1:1";

        assertNull(AuthService.getAuth());
        assertNull(aasr.getInstance().aasr_create("file:/audio.pcm"));
    }
}
