/*
 * Shows the change-password form: two password fields and a button. The button's click listener
 * receives the activity and both fields, so any comparison or submission of the passwords happens
 * in that listener, not in this class. The back icon gets its own listener.
 */
package com.galvanix.tabaye.ui.activities;

import android.os.Bundle;
import android.widget.LinearLayout;

import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatImageView;

import com.misagh1999.tabaye.R;

import androidx.appcompat.app.AppCompatActivity;

import app.ui.listeners.ChangePasswordBackListener;
import app.ui.listeners.ChangePasswordClickListener;

public class ChangePasswordActivity extends AppCompatActivity {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_change_password);

        AppCompatEditText input = findViewById(R.id.activity_reset_password_password);
        AppCompatEditText inputRepeat = findViewById(R.id.activity_reset_password_repeat_password);
        LinearLayout btn = findViewById(R.id.activity_reset_password_btn);

        AppCompatImageView back = findViewById(R.id.back);
        back.setOnClickListener(new ChangePasswordBackListener(this));

        // The listener keeps references to both input views and can read them when clicked, so
        // both must be looked up before it is attached.
        btn.setOnClickListener(new ChangePasswordClickListener(this,input, inputRepeat));

    }

    @Override
    public void onResume() {
        super.onResume();
    }
}
