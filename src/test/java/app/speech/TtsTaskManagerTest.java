package app.speech;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

import standin.ServiceTestBase;

public class TtsTaskManagerTest extends ServiceTestBase {
    private final List<String> calls = Collections.synchronizedList(new ArrayList<>());

    private final SynthesisCallback callback = new SynthesisCallback() {
        @Override
        public void onResultReady(List<String[]> list, String url, int id) {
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
    public void failedTasksAndDownloadsReachTheErrorCallbacks() throws Exception {
        TtsTaskManager manager = TtsTaskManager.getInstance();
        manager.queryTasks(RuntimeEnvironment.getApplication(), callback, Collections.singletonList("unknown"), 3, false);
        await(() -> calls.contains("queryError 3 [unknown] false"));

        manager.downloadAudio(RuntimeEnvironment.getApplication(), server.url() + "/media/missing.mp3", callback, 4);
        await(() -> calls.contains("downloadError 4"));
    }
}
