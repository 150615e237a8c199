package login;

/**
 * The sign-in screen as its presenter and its confirm dialogs see it.
 */
public interface LoginView {

    void onLoginResult(boolean success);

    void onLogoutConfirmed();

    void onCancelAccountConfirmed();

    void onPasswordChanged(boolean success, String msg);

    void onRegisterResult(boolean success, String msg);

    void onCancelAccountResult(boolean success, String msg);
}
