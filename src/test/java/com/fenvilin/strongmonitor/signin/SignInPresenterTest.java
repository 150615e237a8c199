/*
 * Calls SignInPresenter directly with a LoginView whose calls Calls records. Each test compares
 * the first logged callback, written as the method name with its arguments in brackets, and the
 * toast that follows. answer() clears the log, runs one call, waits for a callback and idles the
 * main looper before reading the log.
 */
package com.fenvilin.strongmonitor.signin;

import static org.junit.Assert.assertEquals;

import android.content.Context;

import com.fenvilin.strongmonitor.utils.Calls;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import app.config.AppConfig;
import login.LoginView;
import standin.ServiceTestBase;

/**
 * The sign-in screen's account calls, as SignInActivity makes them, against the stand-in account
 * server: their refusals and failures (SignInActivityTest runs the accepted ones through the screen).
 */
public class SignInPresenterTest extends ServiceTestBase {
    private static final String PHONE = "13800000000";
    private final Context context = RuntimeEnvironment.getApplication();
    private final Calls calls = new Calls();
    private SignInPresenter presenter;

    /** Runs one call of the screen and returns the answer that reaches the screen. */
    private String answer(Runnable call) throws InterruptedException {
        // The presenter is created before call.run(), so a lambda that uses presenter sees it even
        // on the first call.
        if (presenter == null) {
            presenter = new SignInPresenter(context, calls.of(LoginView.class));
        }
        calls.log.clear();
        call.run();
        await(() -> !calls.log.isEmpty());
        ShadowLooper.idleMainLooper();
        return calls.log.get(0);
    }

    @Test
    public void takenNamesAndEmptyFieldsAreRefused() throws Exception {
        // The first registration only sets up the name. Registering it again is refused with code
        // 101 and a toast.
        answer(() -> presenter.register(PHONE, "first"));
        assertEquals("onRegisterResult[false, 101]", answer(() -> presenter.register(PHONE, "other")));
        assertEquals("此用户名已被使用，请修改用户名，重新注册！", ShadowToast.getTextOfLatestToast());

        // An empty password or an empty account is refused with a false result and its own toast.
        assertEquals("onRegisterResult[false, ]", answer(() -> presenter.register(PHONE, "")));
        assertEquals("注册失败，密码不能为空！", ShadowToast.getTextOfLatestToast());
        assertEquals("onLoginResult[false]", answer(() -> presenter.login("", "first")));
        assertEquals("登录失败，用户名不能为空！", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void everyCallReachesTheScreenWhenTheServerIsDown() throws Exception {
        // The account server is set to a local port where nothing is expected to listen, so every
        // request fails. Each call still reaches the view with false, and with "s" as the second
        // argument where the callback has one.
        AppConfig.accountServer = "http://127.0.0.1:9/atranscribing_war/";
        assertEquals("onRegisterResult[false, s]", answer(() -> presenter.register(PHONE, "first")));
        assertEquals("onLoginResult[false]", answer(() -> presenter.login(PHONE, "first")));
        assertEquals("onPasswordChanged[false, s]", answer(() -> presenter.changePassword(PHONE, "second")));
        assertEquals("onCancelAccountResult[false, s]", answer(() -> presenter.cancelAccount(PHONE)));
    }
}
