/*
 * Joins the sign-in view and model: the activity calls the four request methods, and SignInModel
 * reports outcomes through the four result methods.
 */
package com.fenvilin.strongmonitor.signin;

interface SignInContract {
    void login(String phoneNumber, String pwd);

    void register(String phoneNumber, String pwd);

    void onCancelAccountResult(boolean success, String msg);

    void onLoginResult(boolean success);

    void onPasswordChanged(boolean success, String msg);

    void onRegisterResult(boolean success, String msg);

    void changePassword(String phoneNumber, String pwd);

    void cancelAccount(String phoneNumber);
}
