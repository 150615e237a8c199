/*
 * Turns the presenter's requests into AccountService calls and relays the service's LoginCallback
 * results back to the presenter. Account cancellation and password changes both become password
 * operations on the service, so the result routing crosses over: onPasswordReset is reported as a
 * password change, and onPasswordChanged as an account-cancel result.
 */
package com.fenvilin.strongmonitor.signin;

import android.content.Context;

import app.account.AccountApi;
import app.account.AccountService;
import app.data.UserProfile;

import login.LoginCallback;

import java.util.UUID;

public class SignInModel implements LoginCallback {
    private Context context;
    private SignInContract presenter;
    private AccountApi accountApi;


    public SignInModel(Context context, SignInContract presenter) {
        this.context = context;
        this.presenter = presenter;
        accountApi = new AccountService(this, context);
    }

    @Override
    public void onLoginResult(boolean success, UserProfile userProfile) {
        presenter.onLoginResult(success);
    }

    @Override
    public void requestRegister(String phoneNumber, String newPwd) {
        accountApi.register(phoneNumber, newPwd);
    }

    @Override
    public void onPasswordReset(boolean success, String msg) {
        presenter.onPasswordChanged(success, msg);
    }

    @Override
    public void requestCancelAccount(String phoneNumber) {
        // A password no one knows locks the account; the server has no request that deletes one.
        accountApi.changePassword(phoneNumber, UUID.randomUUID().toString());
    }

    @Override
    public void onRegisterResult(boolean success, String msg) {
        presenter.onRegisterResult(success, msg);
    }

    /**
     * A user's own password change goes through resetPassword, not changePassword.
     */
    @Override
    public void requestPasswordChange(String phoneNumber, String pwd) {
        accountApi.resetPassword(phoneNumber, pwd);
    }

    /**
     * Within this model, changePassword is called only from requestCancelAccount, so its outcome
     * is reported as a cancel result.
     */
    @Override
    public void onPasswordChanged(boolean success, String msg) {
        presenter.onCancelAccountResult(success, msg);
    }

    @Override
    public void requestLogin(String phoneNumber, String pwd) {
        accountApi.login(phoneNumber, pwd);
    }
}
