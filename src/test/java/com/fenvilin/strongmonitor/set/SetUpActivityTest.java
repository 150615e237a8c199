/*
 * Tests buying a plan on SetUpActivity, where PayTask's answer decides whether the user's VIP
 * value and permission change. It also checks that a plan without a stored user leads to sign-in,
 * and that the purchase dialog opens this screen. billingAnswers writes PayTask's static
 * resultStatus and result fields by reflection. The @After method puts back the unpaid answer so a
 * paid one never carries into the next test.
 */
package com.fenvilin.strongmonitor.set;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.alipay.sdk.app.PayTask;
import com.fenvilin.strongmonitor.R;
import com.fenvilin.strongmonitor.history.HistoryActivity;
import com.fenvilin.strongmonitor.signin.SignInActivity;
import com.fenvilin.strongmonitor.utils.Calls;
import com.fenvilin.strongmonitor.utils.PurchaseDialogHelper;

import org.junit.After;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Field;

import app.data.UserProfile;
import dao.UserDao;
import permission.PermissionChecker;
import standin.ServiceTestBase;

/** Buying a plan on the purchase screen: order from the stand-in server, then the billing stand-in. */
public class SetUpActivityTest extends ServiceTestBase {
    private final Context context = RuntimeEnvironment.getApplication();

    /** Test code alone may make the billing stand-in answer paid. */
    static void billingAnswers(String resultStatus, String result) throws Exception {
        // Both fields are static, so set(null, …) changes the value that every PayTask call sees.
        // setAccessible lets the write go through whatever the fields' access is.
        for (String name : new String[]{"resultStatus", "result"}) {
            Field field = PayTask.class.getDeclaredField(name);
            field.setAccessible(true);
            field.set(null, name.equals("result") ? result : resultStatus);
        }
    }

    @After
    public void unpaid() throws Exception {
        // Restores status "6001" with an empty result.
        billingAnswers("6001", "");
    }

    static String startedScreen(Activity from) {
        // Takes the next started intent off the shadow, so each call uses up one launch.
        return Shadows.shadowOf(from).getNextStartedActivity().getComponent().getClassName();
    }

    @Test
    public void aPlanIsPaidOnlyWhenBillingSaysSo() throws Exception {
        UserProfile user = new UserProfile();
        user.setUsername("13800000000");
        user.setPassword("first");
        user.setVip("0");
        new UserDao(context).insert(user);
        SetUpActivity screen = Robolectric.buildActivity(SetUpActivity.class).setup().get();

        // Button two's order carries total_amount 29. The load view shows while the order and
        // payment run.
        screen.findViewById(R.id.two).performClick();
        assertEquals(View.VISIBLE, screen.findViewById(R.id.translate_load_view).getVisibility());
        // With the unpaid answer, the screen toasts a failure, hides the load view and grants no
        // permission.
        await(() -> "支付失败！".equals(ShadowToast.getTextOfLatestToast()));
        assertTrue(SetUpActivity.orderInfo.contains("&total_amount=29&"));
        assertEquals(View.GONE, screen.findViewById(R.id.translate_load_view).getVisibility());
        assertFalse(PermissionChecker.hasPermission(context));

        // A paid status whose response carries total_amount 29 must store "29" as the user's VIP
        // value. HistoryActivity then shows the 30-day VIP label.
        billingAnswers("9000", "{\"alipay_trade_app_pay_response\":{\"code\":\"10000\",\"total_amount\":\"29\"}}");
        screen.findViewById(R.id.two).performClick();
        await(() -> PermissionChecker.hasPermission(context));
        assertEquals("29", new UserDao(context).queryAll().get(0).getVip());
        HistoryActivity hub = Robolectric.buildActivity(HistoryActivity.class).setup().get();
        assertEquals("VIP:30天", ((TextView) hub.findViewById(R.id.vip_day)).getText().toString());
    }

    @Test
    public void withoutASignedInUserThePlanAsksToSignIn() {
        SetUpActivity screen = Robolectric.buildActivity(SetUpActivity.class).setup().get();
        // With no user stored, button fou opens a dialog whose OK starts SignInActivity, and the
        // load view stays hidden.
        screen.findViewById(R.id.fou).performClick();
        Calls.click(R.id.ok);
        assertEquals(SignInActivity.class.getName(), startedScreen(screen));
        assertEquals(View.GONE, screen.findViewById(R.id.translate_load_view).getVisibility());
    }

    @Test
    public void purchaseDialogShowsItsMessageAndOpensThePurchaseScreen() {
        Activity activity = Calls.activity();
        // The dialog shows the message passed to show. Its OK starts SetUpActivity and dismisses
        // the dialog.
        PurchaseDialogHelper.getInstance().show(activity, PermissionChecker.purchaseType);
        TextView message = ShadowDialog.getLatestDialog().findViewById(R.id.text);
        assertEquals(PermissionChecker.purchaseType, message.getText().toString());
        Calls.click(R.id.ok);
        assertEquals(SetUpActivity.class.getName(), startedScreen(activity));
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
    }
}
