package app.speech;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

import standin.ServiceTestBase;
import standin.Tools;

public class TtsTaskManagerTest extends ServiceTestBase {
    private final List<String> calls = Collections.synchronizedList(new ArrayList<>());
    private final List<String[]> sentences = new ArrayList<>();
    private volatile String audioPath;

    private final SynthesisCallback callback = new SynthesisCallback() {
        @Override
        public void onResultReady(List<String[]> list, String url, int id) {
            sentences.addAll(list);
            calls.add("ready " + id);
        }

        @Override
        public void onQueryError(int id, List<String> list, boolean flag) {
            calls.add("queryError " + id + " " + list + " " + flag);
        }

        @Override
        public void onNoResult(int id) {
            calls.add("noResult " + id);
        }

        @Override
        public void onDownloadProgress(int id, int current, int total) {
        }

        @Override
        public void onDownloadComplete(String path, int id) {
            audioPath = path;
            calls.add("complete " + id);
        }

        @Override
        public void onDownloadError(String url, int id) {
            calls.add("downloadError " + id);
        }

        @Override
        public void onTaskPending(int id) {
            calls.add("pending " + id);
        }
    };

    @Test
    public void synthesizesPollsAndDownloadsTheAudio() throws Exception {
        TtsTaskManager manager = TtsTaskManager.getInstance();
        String taskId = manager.createTask(Arrays.asList("good morning", "see you tomorrow"), 0, "en", 5, 5, 5);

        manager.queryTasks(RuntimeEnvironment.getApplication(), callback, Collections.singletonList(taskId), 7, true);
        await(() -> audioPath != null || calls.stream().anyMatch(call -> call.contains("Error")));

        assertEquals(Arrays.asList("noResult 7", "ready 7", "complete 7"), calls);
        assertEquals(2, sentences.size());
        assertArrayEquals(new String[]{"good morning", "0"}, Arrays.copyOf(sentences.get(0), 2));
        assertEquals(sentences.get(0)[2], sentences.get(1)[1]);
        assertTrue(audioPath.startsWith(app.config.AppConfig.ttsOutputDir));
        String probe = Tools.run("ffprobe", "-v", "error", "-show_entries", "format=format_name,duration",
                "-of", "csv=p=0", audioPath).trim();
        assertTrue(probe, probe.startsWith("mp3,"));
        assertTrue(probe, Double.parseDouble(probe.substring(4)) > 1);
    }

    @Test
    public void failedTasksAndDownloadsReachTheErrorCallbacks() throws Exception {
        TtsTaskManager manager = TtsTaskManager.getInstance();
        assertEquals("", manager.createTask(Collections.emptyList(), 0, "en", 5, 5, 5));

        manager.queryTasks(RuntimeEnvironment.getApplication(), callback, Collections.singletonList("unknown"), 3, false);
        await(() -> calls.contains("queryError 3 [unknown] false"));

        manager.downloadAudio(RuntimeEnvironment.getApplication(), server.url() + "/media/missing.mp3", callback, 4);
        await(() -> calls.contains("downloadError 4"));
    }
}
