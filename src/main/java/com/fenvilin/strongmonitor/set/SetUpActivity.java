/*
 * Offers four purchase options and runs the payment flow for a locally stored user who has a
 * username. A tap checks the local user table and the network, shows the loading view and asks
 * AccountApi for an order through purchaseKey. onOrderResult then hands the order to
 * PayDispatcher, and onPaySuccess reports the paid amount back through changeVip. Without a stored
 * username, VipDialog opens instead, and onVipConfirm opens the sign-in screen.
 */
package com.fenvilin.strongmonitor.set;

import android.content.Intent;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.Toast;

import app.account.AccountApi;
import app.account.AccountService;
import app.data.UserProfile;

import com.fenvilin.strongmonitor.R;
import com.fenvilin.strongmonitor.base.BaseActivity;
import com.fenvilin.strongmonitor.signin.SignInActivity;
import com.fenvilin.strongmonitor.utils.VipDialog;

import dao.UserDao;

import java.util.List;

import pay.PayCallback;

import org.json.JSONException;
import org.json.JSONObject;

import pay.PayDispatcher;

public class SetUpActivity extends BaseActivity implements View.OnClickListener, PayCallback {

    /**
     * Static, so it outlives any one activity instance; each successful order result overwrites it
     * before the payment is dispatched.
     */
    public static String orderInfo;

    private AccountApi payPresenter;
    private PayDispatcher payManager;
    private LinearLayout loadingView;

    @Override
    public void onOrderResult(boolean success, String info, int num) {
        // The result may arrive off the main thread, so view and toast work is posted to the UI
        // thread; the loading view is hidden on both success and failure.
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (success) {
                    orderInfo = info;
                    payManager.dispatch(0, num + "", SetUpActivity.this);
                } else {
                    Toast.makeText(SetUpActivity.this, "加载失败！", Toast.LENGTH_SHORT).show();
                }
                loadingView.setVisibility(View.GONE);
            }
        });
    }

    @Override
    public void onPaySuccess(String result) {
        // Reads total_amount from the alipay_trade_app_pay_response object; if the text is not
        // JSON or either key is missing, the JSONException is only logged and changeVip is never
        // called.
        try {
            JSONObject jsonObject = new JSONObject(result);
            JSONObject json1 = jsonObject.getJSONObject("alipay_trade_app_pay_response");
            String price = json1.getString("total_amount");
            long time = System.currentTimeMillis();
            // The second argument is the current time in epoch milliseconds, passed as a string.
            payPresenter.changeVip(price + "", time + "");
        } catch (JSONException e) {
            e.printStackTrace();
        }

    }

    @Override
    public void onVipConfirm() {
        Intent intent2 = new Intent();
        intent2.setClass(SetUpActivity.this, SignInActivity.class);
        startActivity(intent2);

    }

    @Override
    protected int getLayoutId() {
        return R.layout.set_view;
    }

    @Override
    protected void initViews() {
        payPresenter = new AccountService(this, this);
        payManager = new PayDispatcher(this);
        loadingView = findViewById(R.id.translate_load_view);

        findViewById(R.id.black).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        findViewById(R.id.one).setOnClickListener(this);
        findViewById(R.id.two).setOnClickListener(this);
        findViewById(R.id.three).setOnClickListener(this);
        findViewById(R.id.fou).setOnClickListener(this);
    }

    @Override
    protected void initData() {

    }

    @Override
    protected void onDestroy() {
        VipDialog.getInstance().dismiss();
        super.onDestroy();
    }

    @Override
    public void onClick(View v) {

        UserDao userDao = new UserDao(SetUpActivity.this);
        List<UserProfile> userProfiles = userDao.queryAll();
        // Having no stored profile, or a first profile without a username, counts as not signed
        // in: the VIP dialog opens and no order is requested.
        if (userProfiles == null || userProfiles.size() <= 0) {
            VipDialog.getInstance().show(SetUpActivity.this, SetUpActivity.this);
            return;
        } else {
            if (userProfiles.get(0).getUsername() == null) {
                VipDialog.getInstance().show(SetUpActivity.this, SetUpActivity.this);
                return;
            }

            if (!checkNetworkAndNotify()) {
                return;
            }
        }

        // Only the four option buttons use this listener, so every click that gets here matches
        // one branch and sends one request; for example, button three requests 99.
        loadingView.setVisibility(View.VISIBLE);
        if (v.getId() == R.id.one) {
            payPresenter.purchaseKey(6);
        } else if (v.getId() == R.id.two) {
            payPresenter.purchaseKey(29);
        } else if (v.getId() == R.id.three) {
            payPresenter.purchaseKey(99);
        } else if (v.getId() == R.id.fou) {
            payPresenter.purchaseKey(129);
        }
    }
}
