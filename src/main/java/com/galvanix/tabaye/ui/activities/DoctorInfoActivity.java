/*
 * Shows one doctor's details taken from the intent extras, without any network request. Name and
 * specialty are set as plain text, content and phone number are rendered as HTML with clickable
 * links, and Picasso loads the photo. The doctor_info_url extra is handed to
 * DoctorLinkClickListener on the link button.
 */
package com.galvanix.tabaye.ui.activities;

import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.text.Html;
import android.text.method.LinkMovementMethod;
import android.widget.LinearLayout;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;

import com.misagh1999.tabaye.R;

import androidx.appcompat.app.AppCompatActivity;

import app.ui.listeners.DoctorBackClickListener;
import app.ui.listeners.DoctorLinkClickListener;
import com.squareup.picasso.Picasso;

public class DoctorInfoActivity extends AppCompatActivity {

    public static final int DEFAULT_ID = 0;

    public AppCompatTextView contentView, phoneView;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_doctor_info);

        AppCompatTextView nameView = findViewById(R.id.activity_doctor_info_name);
        AppCompatTextView specialtyView = findViewById(R.id.activity_doctor_info_specialty);
        contentView = findViewById(R.id.activity_doctor_info_content);
        phoneView = findViewById(R.id.activity_doctor_info_phone);

        AppCompatImageView imageView = findViewById(R.id.activity_doctor_info_image);
        LinearLayout urlButton = findViewById(R.id.activity_doctor_info_url_btn);
        AppCompatImageView backButton = findViewById(R.id.back);
        // load extra

        backButton.setOnClickListener(new DoctorBackClickListener(this));

        // Every value is read with getStringExtra, so a missing key yields null.
        Intent intent = getIntent();
        String name = intent.getStringExtra("name");
        String content = intent.getStringExtra("content");
        String speciality = intent.getStringExtra("speciality");
        String imageUrl = intent.getStringExtra("image_url");
        String phoneNumber = intent.getStringExtra("phone_number");
        String url = intent.getStringExtra("doctor_info_url");
        // The listener receives the URL when it is created, so a missing doctor_info_url extra
        // gives it null.
        urlButton.setOnClickListener(new DoctorLinkClickListener(this, url));


        nameView.setText(name);
        specialtyView.setText(speciality);
        // API 24 and later take the compact mode flag; older versions use the single-argument
        // form.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            contentView.setText(Html.fromHtml(content, Html.FROM_HTML_MODE_COMPACT));
        } else {
            contentView.setText(Html.fromHtml(content));
        }
        contentView.setMovementMethod(LinkMovementMethod.getInstance());

        // The phone number also goes through HTML, so markup in it, such as an anchor, becomes a
        // clickable link through the movement method set below.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            phoneView.setText(Html.fromHtml(phoneNumber, Html.FROM_HTML_MODE_COMPACT));
        } else {
            phoneView.setText(Html.fromHtml(phoneNumber));
        }
        phoneView.setMovementMethod(LinkMovementMethod.getInstance());

        // No callback is passed, so a failed image load is not reported.
        Picasso.get().load(imageUrl).into(imageView, null);
    }

}
