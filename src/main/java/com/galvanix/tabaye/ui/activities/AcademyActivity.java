/*
 * Shows the course list screen. onCreate wires the back button, finds the list view and creates a
 * loading dialog, then sends a request to the course endpoint. Its result passes through
 * ListDataCallback to an AcademyLoadListener built with this activity.
 */
package com.galvanix.tabaye.ui.activities;

import android.app.Dialog;
import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.recyclerview.widget.RecyclerView;

import com.misagh1999.tabaye.R;

import app.network.callback.FilteredRequest;
import app.network.callback.ListDataCallback;
import app.ui.listeners.AcademyLoadListener;
import app.ui.listeners.BackClickListener;
import app.util.AppUtils;

public class AcademyActivity extends AppCompatActivity {

    /**
     * Public, like loadingDialog, so objects given this activity can fill the list once data
     * arrives.
     */
    public RecyclerView courseList;

    public  Dialog loadingDialog;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_academy);

        AppCompatImageView goBack = findViewById(R.id.back);
        goBack.setOnClickListener(new BackClickListener(this));

        courseList = findViewById(R.id.activity_academy_list);

        // Created before the request is sent, so the field is already set when any response
        // callback runs.
        loadingDialog = AppUtils.createLoadingDialog(this);
        FilteredRequest request = new FilteredRequest(this, "/api/v1/course");
        request.get(false,new ListDataCallback(request ,new AcademyLoadListener(this)));
    }


    @Override
    public void onResume() {
        super.onResume();
    }

}
