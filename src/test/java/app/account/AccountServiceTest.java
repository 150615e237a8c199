/*
 * Checks that account-service calls that cannot reach a server end in their failure callbacks, and
 * that a failed audio download leaves no file behind. calls.of turns each callback interface into
 * a recorder, and its calls.log entries are compared as name[arguments] strings. The service
 * answers on another thread, so each test waits on that log.
 */
package app.account;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import android.content.Context;

import com.fenvilin.strongmonitor.online.OnlineActivity;
import com.fenvilin.strongmonitor.utils.Calls;
import com.sun.net.httpserver.HttpServer;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.net.InetSocketAddress;

import app.config.AppConfig;
import download.DownloadCallback;
import download.DownloadListener;
import pay.PayCallback;
import standin.ServiceTestBase;

/**
 * The purchase screen's and the hub's calls of the account service when the server is down, and the
 * online screen's downloads that fail.
 */
public class AccountServiceTest extends ServiceTestBase {
    private final Context context = RuntimeEnvironment.getApplication();
    private final Calls calls = new Calls();

    @Test
    public void failedCallsReachTheirErrorCallbacks() throws Exception {
        // A local address where no server answers, so both the purchase and the login fail; the
        // static value stays set afterwards.
        AppConfig.accountServer = "http://127.0.0.1:9/atranscribing_war/";
        new AccountService(calls.of(PayCallback.class), context).purchaseKey(6);
        // Waiting for the first entry before the login keeps the log order fixed for the final
        // comparison.
        await(() -> calls.log.size() == 1);
        new AccountService(calls.of(DownloadListener.class), context).login("13800000000", "first");
        await(() -> calls.log.size() == 2);
        assertEquals("[onOrderResult[false, orderInfo, 6], onLoginResult[false, null]]", calls.log.toString());
    }

    /** Downloads the address and returns the call that ended it. */
    private String download(String url, String title) throws InterruptedException {
        calls.log.clear();
        new AccountService(calls.of(DownloadCallback.class), context).downloadAudio(context, url, title);
        // Progress calls can come before the end, so the wait is for the first call of any other
        // kind, and the last entry is taken as the outcome.
        await(() -> calls.log.stream().anyMatch(call -> !call.startsWith("onProgress")));
        return calls.log.get(calls.log.size() - 1);
    }

    @Test
    public void aDownloadAnsweredWithAnErrorOrCutOffFailsAndKeepsNoFile() throws Exception {
        assertEquals("onError[]", download(server.url() + "/media/missing.mp3", "missing"));
        HttpServer cut = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        cut.createContext("/", exchange -> {
            // The header promises 100,000 bytes but only 10 are sent before the exchange closes,
            // so the body is cut short.
            exchange.sendResponseHeaders(200, 100_000);
            exchange.getResponseBody().write(new byte[10]);
            exchange.close();
        });
        cut.start();
        assertEquals("onError[]", download("http://127.0.0.1:" + cut.getAddress().getPort() + "/cut.mp3", "cut"));
        cut.stop(0);
        // Neither failed download may leave a title.mp3 file in the online audio folder.
        assertFalse(new File(OnlineActivity.onlineAudioDir, "missing.mp3").exists());
        assertFalse(new File(OnlineActivity.onlineAudioDir, "cut.mp3").exists());
    }
}
