/*
 * Opens a list screen for one category. The toolbar title and the category come from the launching
 * intent's extras, and the list is requested from the temperament-information endpoint, filtered
 * by that category. onCreate binds the list view, wires the back button and creates the loading
 * dialog before it starts the GET. The result passes through ListDataCallback to
 * MezajInformationCallback, which holds this activity and can reach its public recyclerView, items
 * and loadingDialog fields.
 */
package com.galvanix.tabaye.ui.activities;

import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.recyclerview.widget.RecyclerView;

import com.misagh1999.tabaye.R;

import androidx.appcompat.app.AppCompatActivity;

import app.util.AppUtils;
import app.network.callback.FilteredRequest;
import app.network.callback.ListDataCallback;
import app.ui.listeners.MezajInformationBackListener;
import app.ui.listeners.MezajInformationCallback;

import java.util.List;
import java.util.Map;

public class MezajInformationActivity extends AppCompatActivity {
    public RecyclerView recyclerView;
    public String category;
    /**
     * Static, so the title from the latest launch is shared by every instance, and each onCreate
     * overwrites it.
     */
    public static String toolbarTitle;
    public List<Map> items;
    public Dialog loadingDialog;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_mezaj_information);
        recyclerView = findViewById(R.id.activity_mezaj_information_list);
        AppCompatImageView back = findViewById(R.id.back);
        back.setOnClickListener(new MezajInformationBackListener(this));
        TextView title = findViewById(R.id.toolbar_title);
        Intent intent = getIntent();
        toolbarTitle = intent.getStringExtra("mezaj_info_toolbar_title");
        category = intent.getStringExtra("mezaj_info_category");
        title.setText(toolbarTitle);
        loadingDialog = AppUtils.createLoadingDialog(this);
        // Built last, so recyclerView and loadingDialog are already assigned when any result
        // reaches the callback.
        FilteredRequest request = new FilteredRequest(this, "/api/v1/temperament-information/post", category);
        MezajInformationCallback callback = new MezajInformationCallback(this);
        request.get(false, new ListDataCallback(request, callback));


    }

    @Override
    public void onResume() {
        super.onResume();

    }

}
