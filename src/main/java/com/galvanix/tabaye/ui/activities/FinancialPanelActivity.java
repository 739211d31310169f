/*
 * Shows the user's financial records. onCreate opens a loading dialog and fetches them through
 * FinancialApi. FinancialPanelCallback, which holds this activity, can reach the public list,
 * dialog and empty-state view.
 */
package com.galvanix.tabaye.ui.activities;

import android.app.Dialog;
import android.os.Bundle;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.misagh1999.tabaye.R;

import androidx.appcompat.app.AppCompatActivity;

import app.util.AppUtils;
import app.api.FinancialApi;
import app.api.FinancialCallback;
import app.ui.listeners.FinancialBackClickListener;
import app.ui.listeners.FinancialPanelCallback;

public class FinancialPanelActivity extends AppCompatActivity {

    public RecyclerView financialList;
    public Dialog progressDialog;
    public View emptyLayout;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_financial_panel);

        findViewById(R.id.back).setOnClickListener(new FinancialBackClickListener(this));

        financialList = findViewById(R.id.activity_financial_list);
        emptyLayout = findViewById(R.id.financial_empty_layout);

        // The dialog is created before the request starts. The list and the empty view are public
        // so the callback can choose which one to show.
        progressDialog = AppUtils.createLoadingDialog(this);
        FinancialApi financialApi = new FinancialApi(this);
        FinancialPanelCallback financialPanelCallback = new FinancialPanelCallback(this);
        financialApi.get(true, new FinancialCallback(financialApi, financialPanelCallback));
    }

}
