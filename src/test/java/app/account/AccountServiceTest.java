package app.account;

import static org.junit.Assert.assertEquals;

import android.content.Context;

import com.fenvilin.strongmonitor.utils.Calls;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

import app.config.AppConfig;
import download.DownloadListener;
import pay.PayCallback;
import standin.ServiceTestBase;

/** The purchase screen's and the hub's calls of the account service when the server is down. */
public class AccountServiceTest extends ServiceTestBase {
    private final Context context = RuntimeEnvironment.getApplication();
    private final Calls calls = new Calls();

    @Test
    public void failedCallsReachTheirErrorCallbacks() throws Exception {
        AppConfig.accountServer = "http://127.0.0.1:9/atranscribing_war/";
        new AccountService(calls.of(PayCallback.class), context).purchaseKey(6);
        await(() -> calls.log.size() == 1);
        new AccountService(calls.of(DownloadListener.class), context).login("13800000000", "first");
        await(() -> calls.log.size() == 2);
        assertEquals("[onOrderResult[false, orderInfo, 6], onLoginResult[false, null]]", calls.log.toString());
    }
}
