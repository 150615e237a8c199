/*
 * Drives SignInActivity by its buttons and reads the toast each action leaves. The first test runs
 * register, sign-in, password change, sign-out and account cancellation in one sequence. The
 * second opens the agreement links, and the third checks the cases where nothing is sent. open()
 * rebuilds the screen and ticks the agreement box that requests need. press() fills both fields,
 * clears old toasts and waits until loading has ended and a new toast exists.
 */
package com.fenvilin.strongmonitor.signin;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.net.ConnectivityManager;
import android.text.Spanned;
import android.text.style.ClickableSpan;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import com.fenvilin.strongmonitor.R;
import com.fenvilin.strongmonitor.splash.PrivacyPolicyActivity;
import com.fenvilin.strongmonitor.splash.UserAgreementActivity;
import com.fenvilin.strongmonitor.utils.Calls;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowToast;

import dao.UserDao;
import standin.ServiceTestBase;

/** The sign-in screen driven by its buttons, against the stand-in account server. */
public class SignInActivityTest extends ServiceTestBase {
    private static final String PHONE = "13800000000";
    private final Context context = RuntimeEnvironment.getApplication();
    /**
     * Each open() replaces this, and text() and press() read from the current screen.
     */
    private SignInActivity screen;

    private SignInActivity open() {
        screen = Robolectric.buildActivity(SignInActivity.class).setup().get();
        ((CheckBox) screen.findViewById(R.id.xuanzhe)).setChecked(true);
        return screen;
    }

    private String text(int id) {
        return ((TextView) screen.findViewById(id)).getText().toString();
    }

    /** Types the fields, presses the button and returns the toast once the screen has its answer. */
    private String press(int button, String account, String password) throws InterruptedException {
        ((EditText) screen.findViewById(R.id.login_account_et)).setText(account);
        ((EditText) screen.findViewById(R.id.login_password_cet)).setText(password);
        // The reset makes sure the toast read afterwards comes from this press.
        ShadowToast.reset();
        screen.findViewById(button).performClick();
        View loading = screen.findViewById(R.id.load_view);
        // Waiting on both the hidden load view and a toast means the answer read is the finished
        // one for this request.
        await(() -> loading.getVisibility() == View.GONE && ShadowToast.getTextOfLatestToast() != null);
        return ShadowToast.getTextOfLatestToast();
    }

    @Test
    public void registerSignInChangePasswordLogOutAndCancelTheAccount() throws Exception {
        open();
        // Registering and then signing in with the same password both succeed, and the successful
        // sign-in finishes the screen.
        assertEquals("注册成功，点击登陆！", press(R.id.register_id, PHONE, "first"));
        assertEquals("登录成功", press(R.id.sign_id, PHONE, "first"));
        assertTrue(screen.isFinishing());

        open();
        // A reopened screen comes pre-filled with the stored account and password.
        assertEquals(PHONE + "/first", text(R.id.login_account_et) + "/" + text(R.id.login_password_cet));
        // Reset_id switches the screen to password-change mode, where the register button submits
        // the new password. After that, only the new password signs in.
        screen.findViewById(R.id.Reset_id).performClick();
        assertEquals("修改密码", text(R.id.tite_id));
        assertEquals("修改密码成功,请重新登陆！", press(R.id.register_id, PHONE, "second"));
        assertEquals("登录失败", press(R.id.sign_id, PHONE, "first"));
        assertEquals("登录成功", press(R.id.sign_id, PHONE, "second"));

        // With a login stored, close_id asks for confirmation, and OK empties the local user
        // table.
        open().findViewById(R.id.close_id).performClick();
        Calls.click(R.id.ok);
        assertEquals("退出成功！", ShadowToast.getTextOfLatestToast());
        assertTrue(new UserDao(context).queryAll().isEmpty());

        ((EditText) screen.findViewById(R.id.login_account_et)).setText(PHONE);
        // logout_id cancels the typed account on the server. After it, neither the last password
        // nor another one signs in.
        screen.findViewById(R.id.logout_id).performClick();
        Calls.click(R.id.ok);
        await(() -> "注销成功！".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals("登录失败", press(R.id.sign_id, PHONE, "second"));
        assertEquals("登录失败", press(R.id.sign_id, PHONE, "0888"));
    }

    @Test
    public void agreementLinksOpenTheirPages() {
        open();
        // The agreement line has two clickable spans. The first covers the user-agreement title
        // and opens UserAgreementActivity, and the second opens PrivacyPolicyActivity.
        Spanned line = (Spanned) ((TextView) screen.findViewById(R.id.shuoming)).getText();
        ClickableSpan[] links = line.getSpans(0, line.length(), ClickableSpan.class);
        assertEquals("《用户协议》", line.subSequence(line.getSpanStart(links[0]), line.getSpanEnd(links[0])).toString());
        links[0].onClick(null);
        assertEquals(UserAgreementActivity.class.getName(),
                Shadows.shadowOf(screen).getNextStartedActivity().getComponent().getClassName());
        links[1].onClick(null);
        assertEquals(PrivacyPolicyActivity.class.getName(),
                Shadows.shadowOf(screen).getNextStartedActivity().getComponent().getClassName());
        // Both pages are also built to show that they start up.
        Robolectric.buildActivity(PrivacyPolicyActivity.class).setup();
        Robolectric.buildActivity(UserAgreementActivity.class).setup();
    }

    @Test
    public void nothingIsSentWithoutTheAgreementTheNetworkOrAStoredLogin() {
        open();
        ((CheckBox) screen.findViewById(R.id.xuanzhe)).setChecked(false);
        // With the box unticked, register is refused with a toast. close_id with no stored login
        // also ends in a toast only.
        screen.findViewById(R.id.register_id).performClick();
        assertEquals("请先阅读并同意勾选隐私政策！", ShadowToast.getTextOfLatestToast());
        screen.findViewById(R.id.close_id).performClick();
        assertEquals("未检测到登陆!", ShadowToast.getTextOfLatestToast());

        ((CheckBox) screen.findViewById(R.id.xuanzhe)).setChecked(true);
        // With no active network, the register tap toasts a network error and the load view stays
        // hidden.
        Shadows.shadowOf((ConnectivityManager) screen.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
        ((EditText) screen.findViewById(R.id.login_account_et)).setText(PHONE);
        screen.findViewById(R.id.register_id).performClick();
        assertEquals("网络异常，请检查设备是否有网！", ShadowToast.getTextOfLatestToast());
        assertEquals(View.GONE, screen.findViewById(R.id.load_view).getVisibility());
    }
}
