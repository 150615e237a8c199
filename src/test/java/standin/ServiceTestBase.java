package standin;

import static org.junit.Assert.assertTrue;

import androidx.core.content.FileProvider;

import app.config.AppConfig;
import app.convert.TransferService;

import java.io.File;
import java.io.IOException;
import java.lang.reflect.Field;
import java.util.Map;
import java.util.function.BooleanSupplier;

import org.greenrobot.eventbus.EventBus;
import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

/** Starts the stand-in server for each test and points the app's outside addresses at it. */
@RunWith(RobolectricTestRunner.class)
public abstract class ServiceTestBase {
    protected StandInServer server;

    @Before
    public void startServer() throws IOException {
        server = StandInServer.start(0);
        AppConfig.aipHost = server.url();
        AppConfig.fanyiHost = server.url();
        AppConfig.accountServer = server.url() + "/atranscribing_war/";
    }

    /**
     * Each test is a new app in the same JVM: what a real process holds once is made anew, the
     * folders FileProvider keeps, the TransferService (whose loop may still run for the last app) and
     * the EventBus (whose main-thread delivery may wait on a message of the last app's looper).
     */
    @Before
    public void forgetTheLastApp() throws ReflectiveOperationException {
        Field roots = FileProvider.class.getDeclaredField("sCache");
        roots.setAccessible(true);
        ((Map<?, ?>) roots.get(null)).clear();
        for (Field single : new Field[]{TransferService.class.getDeclaredField("instance"),
                EventBus.class.getDeclaredField("defaultInstance")}) {
            single.setAccessible(true);
            single.set(null, null);
        }
    }

    @After
    public void stopServer() {
        server.stop();
    }

    /** Runs the main looper until the condition holds; fails after a minute. */
    protected static void await(BooleanSupplier done) throws InterruptedException {
        long end = System.currentTimeMillis() + 60_000;
        while (!done.getAsBoolean()) {
            assertTrue("timed out", System.currentTimeMillis() < end);
            ShadowLooper.idleMainLooper();
            Thread.sleep(20);
        }
    }

    /** English speech from espeak-ng as 16 kHz mono 16-bit PCM, the form the app uploads. */
    protected static File speech(String text) throws IOException {
        File wav = File.createTempFile("speech", ".wav");
        Tools.speak(text, "en", 0, 5, 5, 5, wav);
        return Tools.toPcm(wav);
    }
}
