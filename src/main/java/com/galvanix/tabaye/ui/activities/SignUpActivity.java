/*
 * Builds the sign-up form and hands every input and its error label to SignUpSubmitClickListener,
 * which handles the sign-up button's clicks. The terms text and the back arrow each get their own
 * listener. The static setupField marks a field invalid: it shows the message in the error view
 * and attaches a listener that reacts when the user next touches that field.
 */
package com.galvanix.tabaye.ui.activities;

import android.app.Dialog;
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

import app.ui.listeners.SignUpClickListener;
import app.ui.listeners.SignUpHideOnItemClickListener;
import app.ui.listeners.SignUpSubmitClickListener;
import app.ui.listeners.SignUpActivityBackListener;
import app.ui.listeners.FieldTextWatcher;
import app.ui.listeners.HideViewOnClickListener;

public class SignUpActivity extends AppCompatActivity {
    public static final int defaultValue = 0;
    public Dialog loadingDialog;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_sign_up);
        AppCompatImageView back = findViewById(R.id.back);
        back.setOnClickListener(new SignUpActivityBackListener(this));

        AppCompatEditText name = findViewById(R.id.sign_up_name);
        AppCompatTextView nameErr = findViewById(R.id.sign_up_name_err);
        AppCompatEditText lastName = findViewById(R.id.sign_up_last_name);
        AppCompatTextView lastNameErr = findViewById(R.id.sign_up_last_name_err);
        AppCompatEditText phone = findViewById(R.id.sign_up_phone);
        AppCompatTextView phoneErr = findViewById(R.id.sign_up_phone_err);
        AppCompatEditText email = findViewById(R.id.sign_up_email);
        AppCompatTextView emailErr = findViewById(R.id.sign_up_email_err);
        AppCompatEditText password = findViewById(R.id.sign_up_password);
        AppCompatTextView passwordErr = findViewById(R.id.sign_up_password_err);
        AppCompatEditText password2 = findViewById(R.id.sign_up_password2);
        AppCompatTextView password2Err = findViewById(R.id.sign_up_password2_err);
        LinearLayout signUp = findViewById(R.id.sign_up_sign_up);
        AppCompatTextView laws = findViewById(R.id.laws);

        laws.setOnClickListener(new SignUpClickListener(this));

        // Six inputs, then their six error views, in the same field order: name, last name, phone,
        // email, password and repeated password.
        signUp.setOnClickListener(new SignUpSubmitClickListener(SignUpActivity.this, name, lastName, phone, email, password,
                password2, nameErr, lastNameErr, phoneErr, emailErr, passwordErr, password2Err));

    }

    /**
     * Only defers to the default back handling; the back arrow in the toolbar goes to
     * SignUpActivityBackListener instead.
     */
    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }


    /**
     * Listener type follows the field's class. Text edits go to FieldTextWatcher, spinner item
     * clicks to SignUpHideOnItemClickListener and plain clicks to HideViewOnClickListener, each
     * given the error view.
     */
    public static void setupField(SignUpActivity activity, TextView errView, String errMessage, View field) {
        errView.setText(errMessage);
        errView.setVisibility(View.VISIBLE);

        // EditText is tested before TextView because it is a subclass of TextView; in the other
        // order, text fields would get a click listener instead of a watcher. Repeated calls on
        // the same EditText each add one more watcher.
        if (field instanceof EditText) {
            ((EditText) field).addTextChangedListener(new FieldTextWatcher(activity, errView));
        } else if (field instanceof Spinner) {
            ((Spinner) field).setOnItemClickListener(new SignUpHideOnItemClickListener(errView));
        } else if (field instanceof TextView) {
            field.setOnClickListener(new HideViewOnClickListener(errView));
        }
    }
}
