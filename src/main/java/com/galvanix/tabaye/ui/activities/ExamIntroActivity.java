/*
 * Introduces a test before it starts. onCreate binds the name and detail text views, then loads
 * the test chosen in ExamActivity.examId through PatientTestApi and passes the result to
 * ExamIntroCallback with this activity. The back and start buttons go to listeners that also
 * receive the activity.
 */
package com.galvanix.tabaye.ui.activities;

import android.app.Dialog;
import android.os.Bundle;
import android.widget.LinearLayout;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;

import com.misagh1999.tabaye.R;

import app.api.PatientTestApi;
import app.ui.listeners.ExamIntroCallback;
import app.ui.listeners.ExamIntroBackListener;
import app.ui.listeners.ExamStartClickListener;
import app.util.AppUtils;

public class ExamIntroActivity extends AppCompatActivity {
    public AppCompatTextView testName;
    public AppCompatTextView detailText;

    public Dialog loadingDialog;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_exam_intro);

        AppCompatImageView back = findViewById(R.id.back);
        LinearLayout startButton = findViewById(R.id.exam_intro_start_btn);
        testName = findViewById(R.id.exam_intro_test_name);
        detailText = findViewById(R.id.exam_intro_detail);
        back.setOnClickListener(new ExamIntroBackListener(this));

        startButton.setOnClickListener(new ExamStartClickListener(this));

        loadingDialog = AppUtils.createLoadingDialog(this);
        // ExamActivity.examId must already be set. The double is truncated to int, e.g. 7.0 gives
        // 7.
        PatientTestApi api = new PatientTestApi(this, (int) (ExamActivity.examId));

        api.get(true, new PatientTestApi.PatientTestCallback(api, new ExamIntroCallback(this)));
    }

    @Override
    public void onResume() {
        super.onResume();
    }
}
