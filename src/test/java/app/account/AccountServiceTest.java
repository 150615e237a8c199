package app.account;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Context;

import com.fenvilin.strongmonitor.R;
import com.fenvilin.strongmonitor.utils.Calls;
import com.fenvilin.strongmonitor.utils.VipDialog;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import app.config.AppConfig;
import app.data.UserProfile;
import dao.UserDao;
import download.DownloadCallback;
import download.DownloadListener;
import pay.PayCallback;
import permission.PermissionChecker;
import standin.ServiceTestBase;

/** The purchase screen's and the hub's calls of the account service, against the stand-in server. */
public class AccountServiceTest extends ServiceTestBase {
    private final Context context = RuntimeEnvironment.getApplication();
    private final Calls calls = new Calls();

    private void signedIn(String phone) {
        UserProfile user = new UserProfile();
        user.setUsername(phone);
        user.setVip("0");
        user.setStartTime("0");
        new UserDao(context).insert(user);
    }

    @Test
    public void anOrderFromTheServerReachesThePurchaseScreenWithoutMakingVip() throws Exception {
        signedIn("13800000000");
        new AccountService(calls.of(PayCallback.class), context).purchaseKey(29);
        await(() -> !calls.log.isEmpty());

        Object[] answer = calls.args.get(0);
        assertEquals("onOrderResult", calls.log.get(0).substring(0, 13));
        assertEquals(true, answer[0]);
        assertTrue((String) answer[1], ((String) answer[1]).contains("&total_amount=29&"));
        assertEquals(29, answer[2]);
        assertFalse(PermissionChecker.hasPermission(context));
    }

    @Test
    public void failedCallsReachTheirErrorCallbacks() throws Exception {
        AppConfig.accountServer = "http://127.0.0.1:9/atranscribing_war/";
        new AccountService(calls.of(PayCallback.class), context).purchaseKey(6);
        await(() -> calls.log.size() == 1);
        new AccountService(calls.of(DownloadListener.class), context).login("13800000000", "first");
        await(() -> calls.log.size() == 2);
        new AccountService(calls.of(DownloadCallback.class), context)
                .downloadAudio(context, "http://127.0.0.1:9/test.mp3", "test");
        await(() -> calls.log.size() == 3);
        assertEquals("[onOrderResult[false, orderInfo, 6], onLoginResult[false, null], onError[]]", calls.log.toString());
    }

    @Test
    public void signInPromptBeforeBuying() {
        Activity activity = Calls.activity();
        PayCallback screen = calls.of(PayCallback.class);
        VipDialog.getInstance().show(activity, screen);
        Calls.click(R.id.cancel);
        VipDialog.getInstance().show(activity, screen);
        Calls.click(R.id.ok);
        assertEquals("[onVipConfirm[]]", calls.log.toString());
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
    }
}
