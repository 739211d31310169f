/*
 * Lists the patient's tests. onCreate binds the empty view, the lists and the warning card, and
 * wires the back and go-to-exams buttons. onResume hides the warning card and requests the tests
 * again through PatientTestApi without a test ID, handing the result to ExamHistoryCallback.
 * Because the load is in onResume, the data is reloaded each time the screen returns to the front.
 * A broadcast receiver lets other code close this screen by sending the finish_exam_activity
 * action.
 */
package com.galvanix.tabaye.ui.activities;

import android.app.Dialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.cardview.widget.CardView;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;

import com.misagh1999.tabaye.R;

import app.api.PatientTestApi;
import app.ui.listeners.ExamHistoryCallback;
import app.ui.listeners.ExamHistoryBackListener;
import app.ui.listeners.ExamHistoryToExamsListener;
import app.util.AppUtils;

public class ExamHistoryActivity extends AppCompatActivity {
    public Dialog loadingDialog;

    /**
     * The views are public so ExamHistoryCallback, which is given only the activity, can reach
     * them.
     */
    public View emptyView;
    public NestedScrollView allList;
    public CardView warningCard;
    public RecyclerView doingList;
    public RecyclerView doneList;
    /** closes this screen on "finish_exam_activity"; registered in onCreate, released in onDestroy */
    public BroadcastReceiver finishReceiver;

    @Override
    public void onResume() {
        // warningCard is assigned in onCreate, which runs before the first onResume, so it is set
        // here. It is hidden on each resume before the new load.
        warningCard.setVisibility(View.GONE);

        // Each resume creates a new dialog and replaces the reference to the previous one.
        loadingDialog = AppUtils.createLoadingDialog(this);
        PatientTestApi api = new PatientTestApi(this);
        api.get(true, new PatientTestApi.PatientTestCallback(api, new ExamHistoryCallback(this)));
        super.onResume();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_exam_history);
        emptyView = findViewById(R.id.activity_exam_history_empty);
        allList = findViewById(R.id.activity_exam_history_all_list);
        warningCard = findViewById(R.id.activity_exam_history_warning_card_view);

        AppCompatImageView examHistoryBackButton = findViewById(R.id.back);
        examHistoryBackButton.setOnClickListener(new ExamHistoryBackListener(this));

        CardView examHistoryGoExamsButton = findViewById(R.id.go_to_exams_btn);

        examHistoryGoExamsButton.setOnClickListener(new ExamHistoryToExamsListener(this));

        doingList = findViewById(R.id.activity_exam_history_doing_list);
        doneList = findViewById(R.id.activity_exam_history_done_list);

        registerReceiver(finishReceiver = new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                // The filter admits only this action, so this check is a second guard. finish()
                // closes the screen, and onDestroy then unregisters the receiver.
                if (intent.getAction().equals("finish_exam_activity"))
                    finish();
            }
        }, new IntentFilter("finish_exam_activity"));
    }

    @Override
    public void onDestroy() {
        // Without this call the receiver would stay registered after the activity is gone.
        unregisterReceiver(finishReceiver);
        super.onDestroy();
    }
}
