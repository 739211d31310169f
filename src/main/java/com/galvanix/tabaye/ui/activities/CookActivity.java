/*
 * Shows cook categories and, for a chosen category, its list of items, with a search watcher built
 * over the loaded list. onCreate binds the toolbar, search and back controls, puts
 * CookInfoActivity.DEFAULT_ID into selectedCategoryIds, and sends the category request, whose
 * results go to CookLoadListener. loadCookList fetches one category's items and stores them in
 * cookList and visibleCookList. It then replaces the search watcher with one over the new list and
 * sets a new ArticleAdapter on mainList.
 */
package com.galvanix.tabaye.ui.activities;

import android.app.Dialog;
import android.os.Bundle;
import android.view.View;
import android.widget.Toast;

import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.misagh1999.tabaye.R;

import androidx.appcompat.app.AppCompatActivity;

import app.network.callback.FilteredRequest;
import app.network.callback.ListDataCallback;
import app.nutrition.adapter.ArticleAdapter;
import app.ui.listeners.CookBackClickListener;
import app.ui.listeners.CookItemCallback;
import app.ui.listeners.CookLoadListener;
import app.ui.listeners.CookSearchTextWatcher;
import app.ui.listeners.CookToggleClickListener;
import app.ui.listeners.ClearSearchClickListener;
import app.util.AppUtils;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class CookActivity extends AppCompatActivity {

    public RecyclerView mainList, tabList;
    /**
     * cookList holds the last loaded items, and visibleCookList is the list given to the adapter;
     * each load sets both to the same list.
     */
    public List<Map> allCategories, cookList, visibleCookList;

    public List<Integer> selectedCategoryIds = new ArrayList<>();
    /** the search watcher of the last loaded list */
    public CookSearchTextWatcher searchWatcher;

    public AppCompatEditText searchInput;
    public Dialog loadingDialog;
    public ConstraintLayout toolbarMainLayout, toolbarSearchLayout;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_cook);
        tabList = findViewById(R.id.activity_cook_tab_list);
        mainList = findViewById(R.id.activity_cook_main_list);
        AppCompatImageView searchCloseBtn = findViewById(R.id.activity_cook_clear_search);
        AppCompatImageView searchBtn = findViewById(R.id.activity_cook_search_btn);
        searchInput = findViewById(R.id.activity_cook_search_input);
        AppCompatImageView backButton = findViewById(R.id.back);
        toolbarMainLayout = findViewById(R.id.activity_cook_toolbar_main);
        toolbarSearchLayout = findViewById(R.id.activity_cook_toolbar_search);
        toolbarSearchLayout.setVisibility(View.GONE);
        toolbarMainLayout.setVisibility(View.VISIBLE);

        // The selection starts with the default category id, before any category has loaded.
        selectedCategoryIds.add(CookInfoActivity.DEFAULT_ID);

        // search listeners
        searchCloseBtn.setOnClickListener(new ClearSearchClickListener(this));
        searchBtn.setOnClickListener(new CookToggleClickListener(this));
        backButton.setOnClickListener(new CookBackClickListener(this));

        // load categories fo tab bar
        loadingDialog = AppUtils.createLoadingDialog(this);
        // The categories come from /api/v1/cook/category, and CookLoadListener handles both
        // results and errors; the dialog opened just above stays in loadingDialog.
        FilteredRequest categoryRequest = new FilteredRequest(this, "/api/v1/cook/category");
        categoryRequest.get(false, new ListDataCallback(categoryRequest, new CookLoadListener(this)));
    }

    /**
     * @param categoryId category whose cook list is loaded
     */
    public final void loadCookList(int categoryId) {
        // Each call opens a new loading dialog, which either callback of that call dismisses.
        Dialog dialog = loadingDialog = AppUtils.createLoadingDialog(this);

        // Asks /api/v1/cook for the items of categoryId.
        FilteredRequest listRequest = new FilteredRequest(this, "/api/v1/cook", categoryId, true);
        listRequest.get(false, new ListDataCallback(listRequest, new FilteredRequest.FilteredListener() {
            @Override
            public void onListLoaded(List<Map> list) {
                // This dismisses the dialog captured for this call, not loadingDialog, which a
                // later call may already have replaced.
                dialog.dismiss();
                cookList = list;
                // The old watcher is removed before the new one is added, so only the watcher
                // built over the current list reacts to typing.
                searchInput.removeTextChangedListener(searchWatcher);
                searchInput.addTextChangedListener(searchWatcher = new CookSearchTextWatcher(CookActivity.this, list));
                visibleCookList = cookList;
                // Each load sets a new adapter instead of updating the old one.
                ArticleAdapter adapter = new ArticleAdapter(CookActivity.this, visibleCookList, new CookItemCallback(CookActivity.this));
                mainList.setAdapter(adapter);
            }

            @Override
            public void onError(String error) {
                dialog.dismiss();
                Toast.makeText(CookActivity.this, error, Toast.LENGTH_SHORT).show();
                // Any error closes the screen after the message.
                finish();
            }
        }));
    }


}
