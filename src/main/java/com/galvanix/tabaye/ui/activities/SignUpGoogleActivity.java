/*
 * Shows a shorter sign-up form, prefilled from intent extras with an email, a first name and a
 * last name. Only name, last name and phone, with their error views, go to SignUpSubmitListener;
 * the email field is filled but not passed to it. setupField marks a field invalid and attaches a
 * listener, chosen by the field's type, that reacts when the user next touches it.
 */
package com.galvanix.tabaye.ui.activities;

import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;

import com.misagh1999.tabaye.R;

import androidx.appcompat.app.AppCompatActivity;

import app.ui.listeners.FieldTextWatcher;
import app.ui.listeners.HideOnItemClickListener;
import app.ui.listeners.SignUpBackListener;
import app.ui.listeners.SignUpGoogleHideClickListener;
import app.ui.listeners.SignUpSubmitListener;

public class SignUpGoogleActivity extends AppCompatActivity {
    public static final int defaultValue = 0;
    public Dialog loadingDialog;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_sign_up_google);
        Intent intent = getIntent();
        String email = intent.getStringExtra("email");
        String firstName = intent.getStringExtra("firstName");
        // The extra keys differ in style: firstName is camelCase while last_name uses an
        // underscore, so a caller must send exactly these names.
        String lastNameExtra = intent.getStringExtra("last_name");

        AppCompatImageView back = findViewById(R.id.back);
        back.setOnClickListener(new SignUpBackListener(this));

        AppCompatEditText name = findViewById(R.id.sign_up_name);
        AppCompatTextView nameErr = findViewById(R.id.sign_up_name_err);
        AppCompatEditText lastName = findViewById(R.id.sign_up_last_name);
        AppCompatTextView lastNameErr = findViewById(R.id.sign_up_last_name_err);
        AppCompatEditText phone = findViewById(R.id.sign_up_phone);
        AppCompatTextView phoneErr = findViewById(R.id.sign_up_phone_err);
        AppCompatEditText emailEdit = findViewById(R.id.sign_up_email);
        // Set unconditionally; a missing extra gives null, which a TextView shows as empty text.
        emailEdit.setText(email);

        // Names are set only when non-empty, so a blank extra leaves whatever the layout provides.
        if (firstName != null && !firstName.isEmpty())
            name.setText(firstName);
        if (lastNameExtra != null && !lastNameExtra.isEmpty())
            lastName.setText(lastNameExtra);

        LinearLayout signUp = findViewById(R.id.sign_up_sign_up);

        // Three inputs, then their three error views, in the same order.
        signUp.setOnClickListener(new SignUpSubmitListener(SignUpGoogleActivity.this, name, lastName, phone, nameErr, lastNameErr, phoneErr));
    }


    public static void setupField(SignUpGoogleActivity activity, TextView errView, String errMessage, View field) {
        errView.setText(errMessage);
        errView.setVisibility(View.VISIBLE);

        // EditText is tested before TextView because it is a subclass of TextView; in the other
        // order, text fields would get SignUpGoogleHideClickListener instead of FieldTextWatcher.
        if (field instanceof EditText) {
            ((EditText) field).addTextChangedListener(new FieldTextWatcher(activity, errView));
        } else if (field instanceof Spinner) {
            ((Spinner) field).setOnItemClickListener(new HideOnItemClickListener(errView));
        } else if (field instanceof TextView) {
            field.setOnClickListener(new SignUpGoogleHideClickListener(errView));
        }
    }
}
