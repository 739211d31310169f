/*
 * Browses food properties. onCreate requests the categories for the tab list, and
 * loadFoods(typeId) fetches the foods of one type into the main list. Each food load installs a
 * new search watcher on the search input, bound to that load's results. The watcher and adapter
 * get this activity, so they work on the public lists and toolbars. foodResults holds the last
 * load, and filteredFoods is what is shown.
 */
package com.galvanix.tabaye.ui.activities;

import android.app.Dialog;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.Toast;

import androidx.appcompat.widget.AppCompatEditText;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.misagh1999.tabaye.R;

import androidx.appcompat.app.AppCompatActivity;

import app.util.AppUtils;
import app.network.callback.FilteredRequest;
import app.network.callback.ListDataCallback;
import app.nutrition.adapter.HtmlArticleAdapter;
import app.ui.listeners.FoodPropertiesBackListener;
import app.ui.listeners.FoodPropertiesCallback;
import app.ui.listeners.FoodPropertiesArticleListener;
import app.ui.listeners.FoodPropertiesClearClickListener;
import app.ui.listeners.FoodPropertiesSearchWatcher;
import app.ui.listeners.FoodPropertiesShowClickListener;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class FoodPropertiesActivity extends AppCompatActivity {

    /**
     * tabList is filled from the category request. mainList gets a new adapter on each loadFoods
     * call.
     */
    public RecyclerView tabList, mainList;
    /**
     * properties that selected
     */
    public List<Integer> selectedTabs = new ArrayList<>();
    /**
     * foods that from server
     */
    public List<Map> allFoods;
    /**
     * foods that come from api or search filter
     */
    public List<Map> foodResults;
    /**
     * foods that shown
     */
    public List<Map> filteredFoods;
    /**
     * the search watcher of the last loaded foods
     */
    public FoodPropertiesSearchWatcher searchWatcher;
    public Dialog progressDialog;
    public ConstraintLayout toolbarMain;
    public ConstraintLayout toolbarSearch;
    public AppCompatEditText searchInput;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_food_properties);

        tabList = findViewById(R.id.activity_food_properties_tab_list);
        mainList = findViewById(R.id.activity_food_properties_main_list);
        ImageView clearSearch = findViewById(R.id.activity_food_properties_clear_search);
        ImageView showSearch = findViewById(R.id.activity_food_properties_search_btn);
        searchInput = findViewById(R.id.activity_food_properties_search_input);
        toolbarMain = findViewById(R.id.activity_food_properties_toolbar_main);
        toolbarSearch = findViewById(R.id.activity_food_properties_toolbar_search);

        // The normal toolbar starts visible and the search toolbar hidden. The clear and show
        // buttons switch between them.
        toolbarSearch.setVisibility(View.GONE);
        toolbarMain.setVisibility(View.VISIBLE);

        // Index 0 is selected from the start, so the list is never empty before any tab is tapped.
        selectedTabs.add(0);

        clearSearch.setOnClickListener(new FoodPropertiesClearClickListener(this));

        showSearch.setOnClickListener(new FoodPropertiesShowClickListener(this));

        findViewById(R.id.back).setOnClickListener(new FoodPropertiesBackListener(this));

        //loadig
        progressDialog = AppUtils.createLoadingDialog(this);
        // Only the categories are requested here. Food lists come from loadFoods.
        FilteredRequest request = new FilteredRequest(this, "/api/v1/foodstuff/category");
        request.get(false, new ListDataCallback(request, new FoodPropertiesCallback(this)));
    }


    /**
     * load filtered foods
     */
    public final void loadFoods(int typeId) {
        // A new dialog is created on every call. The callback of that call dismisses it on both
        // success and error.
        Dialog dialog = progressDialog = AppUtils.createLoadingDialog(this);
        // The typeId passed in is part of the request.
        FilteredRequest apiRequest = new FilteredRequest(this, "/api/v1/foodstuff", typeId, true);
        apiRequest.get(false, new ListDataCallback(apiRequest, new FilteredRequest.FilteredListener() {
            @Override
            public void onListLoaded(List<Map> results) {
                // Each callback dismisses the dialog its own call created. A later call may
                // already have replaced the progressDialog field, so the field is not used here.
                dialog.dismiss();
                foodResults = results;

                //region filter
                searchInput.removeTextChangedListener(searchWatcher);
                // The previous watcher is removed before a new one is added. Otherwise both would
                // react to typing, and the old one would filter stale results.
                searchInput.addTextChangedListener(searchWatcher = new FoodPropertiesSearchWatcher(
                        FoodPropertiesActivity.this, results
                ));
                //endregion

                /*search*/
                filteredFoods = foodResults;

                // At this point filteredFoods and foodResults point to the same list, so the
                // adapter first shows the unfiltered load.
                HtmlArticleAdapter adapter = new HtmlArticleAdapter(FoodPropertiesActivity.this, filteredFoods,new FoodPropertiesArticleListener(FoodPropertiesActivity.this));

                mainList.setAdapter(adapter);
            }

            @Override
            public void onError(String message) {
                // A failed load closes the whole screen after showing the message.
                dialog.dismiss();
                Toast.makeText(FoodPropertiesActivity.this, message, Toast.LENGTH_SHORT).show();
                finish();
            }
        }));
    }

}
