package login;

import app.data.UserProfile;

/**
 * The sign-in model: what its presenter asks of it, and the account service's answers.
 */
public interface LoginCallback {

    void requestLogin(String phoneNumber, String pwd);

    void requestRegister(String phoneNumber, String pwd);

    void requestPasswordChange(String phoneNumber, String pwd);

    void requestCancelAccount(String phoneNumber);

    void onLoginResult(boolean success, UserProfile user);

    void onRegisterResult(boolean success, String msg);

    /** The answer to resetPassword. */
    void onPasswordReset(boolean success, String msg);

    /** The answer to changePassword. */
    void onPasswordChanged(boolean success, String msg);
}
