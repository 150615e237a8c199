package com.fenvilin.strongmonitor.splash;

import android.app.Activity;
import android.os.Bundle;

import com.fenvilin.strongmonitor.R;

/**
 * The page the sign-in screen's agreement line opens.
 */
public class PrivacyPolicyActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.privacy_policy);
    }
}
