/*
 * Drives one screen that signs in, registers, changes a password and cancels an account, switching
 * between these with an int mode. Button handlers check the agreement box and empty fields, show
 * the loading view, and call SignInPresenter, which reaches the account service through
 * SignInModel. Results come back through the LoginView callbacks, which hide the loading view and
 * show a toast with the outcome. The local user table, read through UserDao, fills in the fields
 * in mode 0 and decides whether closing is offered; logout and account cancellation empty it.
 */
package com.fenvilin.strongmonitor.signin;

import android.content.Intent;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import app.data.UserProfile;

import com.fenvilin.strongmonitor.R;
import com.fenvilin.strongmonitor.base.BaseActivity;
import com.fenvilin.strongmonitor.splash.PrivacyPolicyActivity;
import com.fenvilin.strongmonitor.splash.UserAgreementActivity;
import com.fenvilin.strongmonitor.utils.CloseConfirmDialog;
import com.fenvilin.strongmonitor.utils.LogoutDialog;
import com.fenvilin.strongmonitor.view.ClearEditText;

import dao.UserDao;

import java.util.List;

import login.LoginView;

public class SignInActivity extends BaseActivity implements LoginView {

    private ClearEditText accountEdit;
    private ClearEditText passwordEdit;
    private TextView titleText;
    private ImageView backButton;
    private Button signInButton;
    private Button registerButton;
    private TextView resetButton;
    private Button closeButton;
    private CheckBox agreeCheckBox;

    private LinearLayout loadingView;
    private SignInContract presenter;
    /**
     * 0 is the starting state that fills the fields from the stored profile, 1 is register and 2
     * is change password; after the field starts at 0, only updateMode writes it.
     */
    private int mode = 0;

  @Override
    public void onLoginResult(boolean success) {
        // View and Toast calls must run on the UI thread, so the work is posted there whatever
        // thread delivers the result; a successful login finishes this activity.
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                loadingView.setVisibility(View.GONE);
                if (success) {
                    Toast.makeText(SignInActivity.this, getResources().getString(R.string.success), Toast.LENGTH_SHORT).show();
                    finish();
                } else {
                    Toast.makeText(SignInActivity.this, getResources().getString(R.string.fail), Toast.LENGTH_SHORT).show();
                }
            }
        });
    }

    @Override
    public void onLogoutConfirmed() {
        // Makes no presenter call: it only deletes the locally stored users and empties both
        // fields.
        UserDao userDao = new UserDao(SignInActivity.this);
        userDao.deleteAll();
        accountEdit.setText("");
        passwordEdit.setText("");
        Toast.makeText(SignInActivity.this, "退出成功！", Toast.LENGTH_SHORT).show();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.sign_view;
    }

    @Override
    protected void initViews() {
        loadingView = findViewById(R.id.load_view);
        presenter = new SignInPresenter(SignInActivity.this, this);
        registerButton = findViewById(R.id.register_id);
        signInButton = findViewById(R.id.sign_id);
        resetButton = findViewById(R.id.Reset_id);
        accountEdit = findViewById(R.id.login_account_et);
        passwordEdit = findViewById(R.id.login_password_cet);
        backButton = findViewById(R.id.black);
        titleText = findViewById(R.id.tite_id);
        closeButton = findViewById(R.id.close_id);
        agreeCheckBox = findViewById(R.id.xuanzhe);
        TextView agreementText = findViewById(R.id.shuoming);


        SpannableStringBuilder builder = new SpannableStringBuilder();
        // The span offsets below index this exact text: 《用户协议》 covers characters 7 to 12 and
        // 《隐私政策》 covers 14 to 19, so setSpan uses the end-exclusive bounds 7–13 and 14–20; any
        // change to the text means recomputing them.
        builder.append("我已阅读并同意《用户协议》与《隐私政策》");

        //设置部分文字点击事件
        ClickableSpan userAgreementSpan = new ClickableSpan() {
            @Override
            public void onClick(View widget) {
                Intent intent = new Intent(SignInActivity.this, UserAgreementActivity.class);
                startActivity(intent);
            }
        };


        ClickableSpan privacyPolicySpan = new ClickableSpan() {
            @Override
            public void onClick(View widget) {
                Intent intent = new Intent(SignInActivity.this, PrivacyPolicyActivity.class);
                startActivity(intent);
            }
        };


        builder.setSpan(userAgreementSpan, 7, 13, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        builder.setSpan(privacyPolicySpan, 14, 20, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

        agreementText.setText(builder);
        // A TextView passes taps to its ClickableSpans only when LinkMovementMethod is set.
        agreementText.setMovementMethod(LinkMovementMethod.getInstance());
        agreementText.setText(builder);


        // Applies the starting mode 0 before the listeners are attached, loading any stored
        // profile into the fields.
        updateMode(mode);
        registerButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The checks run in order: the agreement box first, then the network, then the two
                // fields. The loading view is shown only after all of them pass, so every early
                // return leaves it hidden.
                if (agreeCheckBox.isChecked()) {
                    if (!checkNetworkAndNotify()) {
                        return;
                    }
                    if (accountEdit.getText() == null || "".equals(accountEdit.getText().toString()) || accountEdit.getText().length() == 0) {
                        Toast.makeText(SignInActivity.this, "注册账号不能为空！", Toast.LENGTH_SHORT).show();
                        return;
                    }
                    if (passwordEdit.getText() == null || "".equals(passwordEdit.getText().toString()) || passwordEdit.getText().length() == 0) {
                        Toast.makeText(SignInActivity.this, "注册密码不能为空！", Toast.LENGTH_SHORT).show();
                        return;
                    }
                    loadingView.setVisibility(View.VISIBLE);
                    // The same button registers in modes 0 and 1 and changes the password in mode
                    // 2, which matches the labels set by updateMode.
                    if (mode == 0 || mode == 1) {
                        presenter.register(accountEdit.getText() + "", passwordEdit.getText() + "");
                    } else {//修改密码
                        presenter.changePassword(accountEdit.getText() + "", passwordEdit.getText() + "");
                    }
                } else {
                    Toast.makeText(SignInActivity.this, "请先阅读并同意勾选隐私政策！", Toast.LENGTH_SHORT).show();
                    return;
                }


            }
        });


        signInButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The same checks as registering, except that no network check is made before
                // login.
                if (agreeCheckBox.isChecked()) {
                    if (accountEdit.getText() == null || "".equals(accountEdit.getText().toString()) || accountEdit.getText().length() == 0) {
                        Toast.makeText(SignInActivity.this, "账号不能为空！", Toast.LENGTH_SHORT).show();
                        return;
                    }
                    if (passwordEdit.getText() == null || "".equals(passwordEdit.getText().toString()) || passwordEdit.getText().length() == 0) {
                        Toast.makeText(SignInActivity.this, "密码不能为空！", Toast.LENGTH_SHORT).show();
                        return;
                    }
                    loadingView.setVisibility(View.VISIBLE);
                    presenter.login(accountEdit.getText() + "", passwordEdit.getText() + "");
                } else {
                    Toast.makeText(SignInActivity.this, "请先阅读并同意勾选隐私政策！", Toast.LENGTH_SHORT).show();
                    return;
                }

            }
        });

        resetButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Toggles between change-password and register: from 0 or 1 it goes to 2, and from
                // 2 back to 1, so mode 0 is never entered again; for example, taps go 0 → 2 → 1 →
                // 2.
                if (mode == 0 || mode == 1) {
                    updateMode(2);
                } else {
                    updateMode(1);
                }
            }
        });


        closeButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                UserDao userDao = new UserDao(SignInActivity.this);
                List<UserProfile> userProfiles = userDao.queryAll();
                // The close dialog is offered only when at least one local user row exists.
                if (userProfiles != null && userProfiles.size() > 0) {
                    CloseConfirmDialog.getInstance().show(SignInActivity.this, SignInActivity.this);
                } else {
                    Toast.makeText(SignInActivity.this, "未检测到登陆!", Toast.LENGTH_SHORT).show();
                }

            }
        });

        findViewById(R.id.logout_id).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // An empty account field shows a toast; otherwise the logout dialog opens with
                // this activity as its callback.
                if ("".equals(accountEdit.getText().toString()) || accountEdit.getText().toString() == null) {
                    Toast.makeText(SignInActivity.this, "请输入将要注销的账号，再点击注销按钮!", Toast.LENGTH_SHORT).show();
                } else {
                    LogoutDialog.getInstance().showLogoutDialog(SignInActivity.this, SignInActivity.this);
                }
            }
        });


        backButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

    }

    @Override
    protected void initData() {
    }

    @Override
    public void onCancelAccountConfirmed() {
        // The cancel request reads the account text before the fields are emptied, which is why
        // setText comes last; the local rows are deleted at once, without waiting for the later
        // onCancelAccountResult.
        loadingView.setVisibility(View.VISIBLE);
        UserDao userDao = new UserDao(SignInActivity.this);
        presenter.cancelAccount(accountEdit.getText() + "");
        userDao.deleteAll();
        accountEdit.setText("");
        passwordEdit.setText("");
    }

    @Override
    public void onPasswordChanged(boolean success, String msg) {
        // Posts to the UI thread and hides the loading view before the toast; the fields and the
        // mode are left as they were.
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                loadingView.setVisibility(View.GONE);
                if (success) {
                    Toast.makeText(SignInActivity.this, "修改密码成功,请重新登陆！", Toast.LENGTH_SHORT).show();
                } else {
                    Toast.makeText(SignInActivity.this, "修改密码失败！", Toast.LENGTH_SHORT).show();
                }
            }
        });
    }

    @Override
    protected void onDestroy() {
        // Dismisses the shared dialog instances so that none opened from this screen stays showing
        // once the activity is gone.
        loadingView.setVisibility(View.GONE);
        CloseConfirmDialog.getInstance().dismiss();
        LogoutDialog.getInstance().dismissDialog();
        super.onDestroy();
    }

    /**
     * A successful registration neither signs in nor changes the mode; the user still has to tap
     * sign-in.
     */
    @Override
    public void onRegisterResult(boolean success, String msg) {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                loadingView.setVisibility(View.GONE);
                if (success) {
                    Toast.makeText(SignInActivity.this, "注册成功，点击登陆！", Toast.LENGTH_SHORT).show();
                } else {
                    Toast.makeText(SignInActivity.this, "注册失败！", Toast.LENGTH_SHORT).show();
                }
            }
        });
    }

    @Override
    public void onCancelAccountResult(boolean success, String msg) {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                loadingView.setVisibility(View.GONE);
                if (success) {
                    Toast.makeText(SignInActivity.this, "注销成功！", Toast.LENGTH_SHORT).show();
                } else {
                    Toast.makeText(SignInActivity.this, "注销失败，请检查账号是否存在！", Toast.LENGTH_SHORT).show();
                }
            }
        });
    }

    /**
     * Stores the new mode and relabels the screen. Mode 0 reloads the fields from the first stored
     * profile, or empties them when none exists; modes 1 and 2 only swap the button and title
     * texts and keep what was typed.
     */
    private void updateMode(int mode) {
        this.mode = mode;
        if (mode == 0) {
            UserDao userDao = new UserDao(SignInActivity.this);
            List<UserProfile> userProfiles = userDao.queryAll();
            if (userProfiles != null && userProfiles.size() > 0) {
                UserProfile userProfile = userProfiles.get(0);
                accountEdit.setText(userProfile.getUsername());
                passwordEdit.setText(userProfile.getPassword());
            } else {
                accountEdit.setText("");
                passwordEdit.setText("");
            }
            titleText.setText("登 陆");
        } else if (mode == 1) {
            registerButton.setText("注 册");
            resetButton.setText("修改密码");
            titleText.setText("注 册");
        } else {
            registerButton.setText("修改密码");
            resetButton.setText("注 册");
            titleText.setText("修改密码");
        }
    }

}
