/*
 * Checks the speech-synthesis task manager against the test server: failed queries and downloads
 * reach the error callbacks, each finished task's audio is downloaded once into its own file, and
 * a download without a known length completes. The callback writes most calls as "name id value"
 * strings into one synchronized list, and values() reads them back by call and id, in order. The
 * manager is a shared instance, so every test goes through getInstance.
 */
package app.speech;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;

import com.fenvilin.strongmonitor.transcribing.AuthService;
import com.sun.net.httpserver.HttpServer;

import java.io.File;
import java.io.InputStream;
import java.net.InetSocketAddress;
import java.net.URL;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;
import java.util.stream.Collectors;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

import app.json.HttpPoster;
import standin.ServiceTestBase;

public class TtsTaskManagerTest extends ServiceTestBase {
    /**
     * Synchronized because callbacks come from the manager's threads while the test reads.
     */
    private final List<String> calls = Collections.synchronizedList(new ArrayList<>());

    private final SynthesisCallback callback = new SynthesisCallback() {
        @Override
        public void onResultReady(List<String[]> list, String url, int id) {
            calls.add("ready " + id + " " + url);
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
            calls.add("complete " + id + " " + path);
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
        // An unknown task id makes the query report its id 3, the list sent and false.
        manager.queryTasks(RuntimeEnvironment.getApplication(), callback, Collections.singletonList("unknown"), 3, false);
        await(() -> calls.contains("queryError 3 [unknown] false"));

        manager.downloadAudio(RuntimeEnvironment.getApplication(), server.url() + "/media/missing.mp3", callback, 4);
        await(() -> calls.contains("downloadError 4"));

        // With the server stopped, the same query must fail at the connection and still reach
        // onQueryError.
        server.stop();
        manager.queryTasks(RuntimeEnvironment.getApplication(), callback, Collections.singletonList("unknown"), 5, false);
        await(() -> calls.contains("queryError 5 [unknown] false"));
    }

    /** What the callback got for id, in order: the urls with "ready", the paths with "complete". */
    private List<String> values(String call, int id) {
        String prefix = call + " " + id + " ";
        // Streaming over a synchronized list must hold its lock, or a callback added meanwhile
        // could break the iteration.
        synchronized (calls) {
            return calls.stream().filter(c -> c.startsWith(prefix)).map(c -> c.substring(prefix.length())).collect(Collectors.toList());
        }
    }

    /**
     * Reads a url directly, to compare with what the manager saved.
     */
    private static byte[] fetch(String url) throws Exception {
        try (InputStream in = new URL(url).openStream()) {
            return in.readAllBytes();
        }
    }

    /**
     * Each task that succeeds, together with another or before one still running, is downloaded
     * once, from its own url into its own file.
     */
    @Test
    public void eachSucceededTaskDownloadsItsOwnAudioOnce() throws Exception {
        TtsTaskManager manager = TtsTaskManager.getInstance();
        String first = manager.createTask(Collections.singletonList("good morning"), 0, "en", 5, 5, 5);
        String second = manager.createTask(Collections.singletonList("good evening to you all"), 0, "en", 5, 5, 5);
        String body = "{\"task_ids\":[\"" + first + "\",\"" + second + "\"]}";
        // Polls the query endpoint until neither task is reported as Running, so the first query
        // finds both finished.
        await(() -> {
            try {
                return !HttpPoster.post(server.url() + "/rpc/2.0/tts/v1/query", AuthService.getAuth(), body).contains("Running");
            } catch (Exception e) {
                throw new AssertionError(e);
            }
        });
        manager.queryTasks(RuntimeEnvironment.getApplication(), callback, Arrays.asList(first, second), 5, true);
        // The third task is created just before id 6 queries it together with the first, so at
        // that query it may still be running while the first is done.
        String third = manager.createTask(Collections.singletonList("one two three four five six seven eight nine ten"), 0, "en", 5, 5, 5);
        manager.queryTasks(RuntimeEnvironment.getApplication(), callback, Arrays.asList(first, third), 6, true);
        // Waits until each id has at least two completed downloads.
        await(() -> values("complete", 5).size() >= 2 && values("complete", 6).size() >= 2);
        // The same two audios again, downloaded in one millisecond.
        manager.downloadAudio(RuntimeEnvironment.getApplication(), values("ready", 5).get(0), callback, 8);
        manager.downloadAudio(RuntimeEnvironment.getApplication(), values("ready", 5).get(1), callback, 8);
        await(() -> values("complete", 8).size() >= 2);

        for (int id : new int[]{5, 6, 8}) {
            // The first task's result comes first, and its audio is the shortest.
            List<String> urls = values("ready", id == 8 ? 5 : id), paths = values("complete", id);
            // Sorting the saved files by size puts them in the same order as the urls.
            paths.sort(Comparator.comparingLong(path -> new File(path).length()));
            assertEquals(2, urls.size());
            // Distinct urls and byte-for-byte equal files show each task was saved from its own
            // url and none overwrote another.
            assertNotEquals(urls.get(0), urls.get(1));
            assertArrayEquals(fetch(urls.get(0)), Files.readAllBytes(Paths.get(paths.get(0))));
            assertArrayEquals(fetch(urls.get(1)), Files.readAllBytes(Paths.get(paths.get(1))));
        }
    }

    @Test
    public void aDownloadOfUnknownLengthCompletes() throws Exception {
        byte[] audio = new byte[2500];
        HttpServer chunked = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        chunked.createContext("/", exchange -> {
            // A length of 0 makes the JDK server send the body chunked, with no Content-Length, so
            // the download cannot know the size in advance.
            exchange.sendResponseHeaders(200, 0);
            exchange.getResponseBody().write(audio);
            exchange.close();
        });
        chunked.start();
        TtsTaskManager.getInstance().downloadAudio(RuntimeEnvironment.getApplication(),
                "http://127.0.0.1:" + chunked.getAddress().getPort() + "/a.mp3", callback, 7);
        await(() -> values("complete", 7).size() == 1);
        chunked.stop(0);
        // The saved file holds all 2500 bytes even without a declared length.
        assertEquals(2500, new File(values("complete", 7).get(0)).length());
    }
}
