package com.alrador.boji.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;

import androidx.appcompat.app.AppCompatActivity;

import com.alrador.boji.R;
import com.blankj.utilcode.util.SPUtils;

/**
 * The launcher. A stored login token (token_key) opens the main screen, otherwise the login screen;
 * the splash itself closes.
 */
public class SplashActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_splash);
        if (TextUtils.isEmpty(SPUtils.getInstance().getString("token_key"))) {
            startActivity(new Intent(this, LoginActivity.class));
        } else {
            MainActivity.toActivity(this);
        }
        finish();
    }
}
