/*
 * Shows one course's details entirely from Intent extras, with no network call. Name, teacher,
 * time and price are set as plain text, and the content is parsed as HTML with clickable links.
 * The image loads through Picasso, and the registration URL is handed to the button's listener.
 */
package com.galvanix.tabaye.ui.activities;

import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.text.Html;
import android.text.method.LinkMovementMethod;
import android.widget.LinearLayout;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;

import com.misagh1999.tabaye.R;
import com.squareup.picasso.Picasso;

import app.ui.listeners.AcademyInfoBackListener;
import app.ui.listeners.AcademyLinkClickListener;

public class AcademyInfoActivity extends AppCompatActivity {

    public static final int defaultCourseId = 0;

    /**
     * The only view kept in a field; the others are locals used once in onCreate.
     */
    public AppCompatTextView contentText;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_academy_info);

        AppCompatTextView nameText = findViewById(R.id.activity_academy_info_name);
        contentText = findViewById(R.id.activity_academy_info_content);
        AppCompatImageView image = findViewById(R.id.activity_academy_info_image);
        AppCompatTextView teacherText = findViewById(R.id.activity_academy_info_teacher);
        AppCompatTextView timeText = findViewById(R.id.activity_academy_info_time);
        AppCompatTextView priceText = findViewById(R.id.activity_academy_info_price);
        AppCompatTextView isLicensedText = findViewById(R.id.activity_academy_info_is_licensed);
        LinearLayout urlButton = findViewById(R.id.activity_academy_info_url_btn);

        AppCompatImageView goBack = findViewById(R.id.back);
        goBack.setOnClickListener(new AcademyInfoBackListener(this));

        Intent intent = getIntent();
        String name = intent.getStringExtra("name");
        String content = intent.getStringExtra("content");
        String imageUrl = intent.getStringExtra("image_url");
        String url = intent.getStringExtra("registration_url");
        String teacher = intent.getStringExtra("teacher");
        String time = intent.getStringExtra("time");
        String price = intent.getStringExtra("price");
        boolean isLicensed = intent.getBooleanExtra("is_licensed",false);


        nameText.setText(name);
        teacherText.setText(teacher);
        timeText.setText(time);
        priceText.setText(price);
        // True picks the first literal; false picks the second, and so does a missing is_licensed
        // extra, since its default is false.
        isLicensedText.setText((isLicensed)? "بله": "خیر");

        // FROM_HTML_MODE_COMPACT and the two-argument fromHtml exist only from API 24 (N); older
        // devices fall back to the one-argument form.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            contentText.setText(Html.fromHtml(content,Html.FROM_HTML_MODE_COMPACT));
        } else {
            contentText.setText(Html.fromHtml(content));
        }

        // Without LinkMovementMethod, the anchor spans from the HTML would show but not respond to
        // taps.
        contentText.setMovementMethod(LinkMovementMethod.getInstance());
        // The registration URL is passed in when the listener is built, so it stays fixed to this
        // launch's extra.
        urlButton.setOnClickListener(new AcademyLinkClickListener(this,url));


        // Loads asynchronously into the image view with no success or error callback, so a failed
        // load leaves the view as it was.
        Picasso.get().load(imageUrl).into(image, null);

    }
}
