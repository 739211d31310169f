/*
 * Shows the doctors screen. onCreate binds the two toolbars, the search field, the filter and
 * search buttons and the list, and wires each button to a listener that is given this activity. It
 * then sends a GET to /api/v1/doctor, whose result passes through ListDataCallback to
 * DoctorsDataCallback. The fields are public so those listener and callback classes, which hold
 * only the activity reference, can reach the views, the loading dialog and the doctors, names and
 * searchText state. Of these fields, onCreate assigns only the views and the dialog.
 */
package com.galvanix.tabaye.ui.activities;

import android.app.Dialog;
import android.os.Bundle;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.misagh1999.tabaye.R;

import app.network.callback.ListDataCallback;
import app.network.callback.FilteredRequest;
import app.ui.listeners.DoctorsBackListener;
import app.ui.listeners.DoctorsDialogClickListener;
import app.ui.listeners.DoctorsShowListClickListener;
import app.ui.listeners.DoctorsClearSearchListener;
import app.ui.listeners.DoctorsDataCallback;
import app.util.AppUtils;

import java.util.List;
import java.util.Map;

public class DoctorsActivity extends AppCompatActivity {
    public AppCompatImageView filterButton;
    public Dialog loadingDialog;

    public ConstraintLayout mainToolbar;
    public ConstraintLayout searchToolbar;

    /**
     * Raw Map elements. Nothing here fills this list; it is left for the classes that receive the
     * activity.
     */
    public List<Map> doctors;

    public AppCompatEditText searchInput;
    public RecyclerView doctorList;

    public List<String> names;

    public String searchText;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_doctors);


        AppCompatImageView searchCancelBtn = findViewById(R.id.activity_doctors_clear_search);
        AppCompatImageView searchBtn = findViewById(R.id.activity_doctors_search_btn);

        filterButton = findViewById(R.id.activity_doctors_filter_btn);
        filterButton.setOnClickListener(new DoctorsDialogClickListener(this));

        mainToolbar = findViewById(R.id.activity_doctors_toolbar_main);
        searchToolbar = findViewById(R.id.activity_doctors_toolbar_search);

        searchInput = findViewById(R.id.activity_doctors_search_input);
        doctorList = findViewById(R.id.doctors_activity_list);
        AppCompatImageView doctorsBackButton = findViewById(R.id.back);

        doctorsBackButton.setOnClickListener(new DoctorsBackListener(this));

        searchCancelBtn.setOnClickListener(new DoctorsClearSearchListener(this));
        // The screen starts in browse mode, with the search toolbar hidden and the main toolbar
        // shown.
        searchToolbar.setVisibility(View.GONE);
        mainToolbar.setVisibility(View.VISIBLE);
        searchBtn.setOnClickListener(new DoctorsShowListClickListener(this));

        // The dialog is created before the request is sent, so it already exists when the callback
        // chain that holds this activity runs.
        loadingDialog = AppUtils.createLoadingDialog(this);
        FilteredRequest request = new FilteredRequest(this, "/api/v1/doctor");

        // The request object is passed to ListDataCallback along with the screen callback, so the
        // response handler can refer back to the request that produced it.
        request.get(false, new ListDataCallback(request, new DoctorsDataCallback(this)));
    }
}
