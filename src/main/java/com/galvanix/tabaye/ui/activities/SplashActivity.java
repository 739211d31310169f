package com.galvanix.tabaye.ui.activities;

import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;

import androidx.appcompat.app.AppCompatActivity;

import com.misagh1999.tabaye.R;

import app.ui.listeners.SplashStartRunnable;

/**
 * Launcher: shows the splash, then SplashStartRunnable opens the main screen or the login screen.
 */
public class SplashActivity extends AppCompatActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_splash);
        new Handler(Looper.getMainLooper()).postDelayed(new SplashStartRunnable(this), 2000);
    }
}
