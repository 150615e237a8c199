package com.fenvilin.strongmonitor.signin;

interface SignInContract {
    void changePassword(String phoneNumber, String pwd);

    void login(String phoneNumber, String pwd);

    void onCancelAccountResult(boolean success, String msg);

    void onLoginResult(boolean success);

    void onPasswordChanged(boolean success, String msg);

    void onRegisterResult(boolean success, String msg);

    void register(String phoneNumber, String pwd);

    void sendCode(String phoneNumber);
}
