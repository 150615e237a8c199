/*
 * Sits between SignInActivity and SignInModel, passing each request to the model and each result
 * to the view with the arguments unchanged. It creates its own model in the constructor and passes
 * itself in, so view, presenter and model form a chain that results travel back up.
 */
package com.fenvilin.strongmonitor.signin;

import android.content.Context;

import login.LoginCallback;
import login.LoginView;

public class SignInPresenter implements SignInContract {
    private Context context;
    private LoginView view;
    private LoginCallback model;
    

    public SignInPresenter(Context context, LoginView view) {
        this.context = context;
        this.view = view;
        // The model keeps this presenter as the target for its results, so each presenter owns one
        // model of its own.
        model = new SignInModel(context, this);
    }

    @Override
    public void login(String phoneNumber, String pwd) {
        model.requestLogin(phoneNumber, pwd);
    }

    @Override
    public void register(String phoneNumber, String pwd) {
        model.requestRegister(phoneNumber, pwd);
    }

    @Override
    public void onCancelAccountResult(boolean success, String msg) {
        view.onCancelAccountResult(success, msg);
    }

    @Override
    public void onLoginResult(boolean success) {
        view.onLoginResult(success);
    }


    @Override
    public void onPasswordChanged(boolean success, String msg) {
        view.onPasswordChanged(success, msg);
    }

    @Override
    public void cancelAccount(String phoneNumber) {
        model.requestCancelAccount(phoneNumber);
    }

    @Override
    public void onRegisterResult(boolean success, String msg) {
        view.onRegisterResult(success, msg);
    }

    @Override
    public void changePassword(String phoneNumber, String pwd) {
        model.requestPasswordChange(phoneNumber, pwd);
    }
}
