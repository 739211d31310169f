/*
 * Library book list screen. It shows the main toolbar, hides the search toolbar, wires the back,
 * search and clear buttons, and fetches /api/v1/library/book behind a loading dialog. The response
 * goes through ListDataCallback to LibraryLoadCallback, which works on this activity through its
 * public fields. Unlike the herb screen, no text watcher is attached here and the search input is
 * not disabled.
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
import app.ui.listeners.LibraryBackListener;
import app.ui.listeners.LibraryLoadCallback;
import app.ui.listeners.LibraryResetListener;
import app.ui.listeners.LibraryShowListener;
import app.util.AppUtils;

import java.util.List;
import java.util.Map;

/**
 * The library's books from /api/v1/library/book, with search over the loaded list.
 */
public class LibraryActivity extends AppCompatActivity {

    public RecyclerView recyclerView;
    /**
     * Stays null until LibraryLoadCallback receives the books.
     */
    public List<Map> items;
    public Dialog loadingDialog;
    public AppCompatEditText searchInput;
    /**
     * The two toolbars take turns: only one is visible at a time.
     */
    public ConstraintLayout toolbarMainLayout, toolbarSearchLayout;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_library);
        recyclerView = findViewById(R.id.activity_library_list);
        searchInput = findViewById(R.id.activity_library_search_input);
        toolbarMainLayout = findViewById(R.id.activity_library_toolbar_main);
        toolbarSearchLayout = findViewById(R.id.activity_library_toolbar_search);
        toolbarSearchLayout.setVisibility(View.GONE);
        toolbarMainLayout.setVisibility(View.VISIBLE);

        findViewById(R.id.back).setOnClickListener(new LibraryBackListener(this));
        findViewById(R.id.activity_library_search_btn).setOnClickListener(new LibraryShowListener(this));
        findViewById(R.id.activity_library_clear_search).setOnClickListener(new LibraryResetListener(this));

        // LibraryLoadCallback attaches the search watcher once the books are in.
        loadingDialog = AppUtils.createLoadingDialog(this);
        // The path is relative to the host that FilteredRequest adds.
        FilteredRequest request = new FilteredRequest(this, "/api/v1/library/book");
        request.get(false, new ListDataCallback(request, new LibraryLoadCallback(this)));
    }
}
