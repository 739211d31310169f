/*
 * Herb list screen. It starts with the main toolbar shown and the search toolbar hidden, and wires
 * the back, search and clear buttons to listeners that receive this activity. It then fetches
 * /api/v1/herb with a loading dialog up. The result reaches HerbDataCallback through
 * ListDataCallback. The public fields are how those listeners reach the list, the loaded herbs,
 * the dialog and the two toolbars.
 */
package com.galvanix.tabaye.ui.activities;

import android.app.Dialog;
import android.os.Bundle;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.misagh1999.tabaye.R;

import app.network.callback.FilteredRequest;
import app.network.callback.ListDataCallback;
import app.ui.listeners.HerbBackClickListener;
import app.ui.listeners.HerbDataCallback;
import app.ui.listeners.HerbSearchResetClickListener;
import app.ui.listeners.HerbSearchWatcher;
import app.ui.listeners.HerbShowListClickListener;
import app.util.AppUtils;

import java.util.List;
import java.util.Map;

/**
 * Medicinal herbs from /api/v1/herb, with search over the loaded list.
 */
public class HerbActivity extends AppCompatActivity {

    public RecyclerView herbList;
    /**
     * Holds nothing until the data callback fills it.
     */
    public List<Map> herbs;
    public Dialog progressDialog;
    public AppCompatEditText searchInput;
    public ConstraintLayout mainToolbar, searchToolbar;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_herb);
        herbList = findViewById(R.id.activity_herb_list);
        searchInput = findViewById(R.id.activity_herb_search_input);
        mainToolbar = findViewById(R.id.activity_herb_toolbar_main);
        searchToolbar = findViewById(R.id.activity_herb_toolbar_search);
        // Only one toolbar is visible at a time; the search button and clear listeners switch
        // between them.
        searchToolbar.setVisibility(View.GONE);
        mainToolbar.setVisibility(View.VISIBLE);

        findViewById(R.id.back).setOnClickListener(new HerbBackClickListener(this));
        findViewById(R.id.activity_herb_search_btn).setOnClickListener(new HerbShowListClickListener(this));
        findViewById(R.id.activity_herb_clear_search).setOnClickListener(new HerbSearchResetClickListener(this));

        // HerbDataCallback enables the search once herbs is set.
        searchInput.setEnabled(false);
        // The watcher is attached before any data arrives, while the input is still disabled.
        searchInput.addTextChangedListener(new HerbSearchWatcher(this));

        // The loading dialog is kept in a public field so the listener that handles the response
        // can reach it.
        progressDialog = AppUtils.createLoadingDialog(this);
        // The path is relative; FilteredRequest supplies the rest of the address.
        FilteredRequest request = new FilteredRequest(this, "/api/v1/herb");
        request.get(false, new ListDataCallback(request, new HerbDataCallback(this)));
    }
}
