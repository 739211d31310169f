/*
 * Handles the financial request's result. On success it reads data.financialDocuments and either
 * shows the empty layout or fills the financial list with a FinancialDetailAdapter. The view is
 * cast to FinancialPanelCallback, whose activity holds the dialog, layouts and list. A 403
 * triggers a login with the stored username and password, and a new token is saved before the GET
 * is repeated with a fresh callback. Other errors go to the panel's onError.
 */
package app.api;

import android.content.Intent;
import android.view.View;

import app.storage.AppUtil;
import app.nutrition.adapter.FinancialDetailAdapter;
import app.ui.listeners.FinancialDetailListenerHolder;
import app.ui.listeners.FinancialPanelCallback;
import com.galvanix.tabaye.ui.activities.SplashActivity;
import okhttp3.Response;

import java.util.List;
import java.util.Map;

public class FinancialCallback implements BaseApi.ApiCallback {

    public final FinancialApi financialApi;
    public final FinancialApi.FinancialView view;

    public FinancialCallback(FinancialApi financialApi, FinancialApi.FinancialView view) {
        this.financialApi = financialApi;
        this.view = view;
    }

    @Override
    public void onSuccess(Response response, Map<String, Object> data) {
        // The response must contain a data object with a financialDocuments list. If either is
        // missing, the cast value is null and a later call throws NullPointerException.
        Map<String, Object> financialData = (Map<String, Object>) data.get("data");
        List financialDocs = (List) financialData.get("financialDocuments");
        FinancialPanelCallback panel = (FinancialPanelCallback) view;
        // The progress dialog is dismissed on success only; the error paths in this class just
        // call onError.
        panel.activity.progressDialog.dismiss();
        if (financialDocs.isEmpty()) {
            panel.activity.emptyLayout.setVisibility(View.VISIBLE);
            panel.activity.financialList.setVisibility(View.GONE);
        } else {
            panel.activity.emptyLayout.setVisibility(View.GONE);
            panel.activity.financialList.setVisibility(View.VISIBLE);
            FinancialDetailAdapter adapter = new FinancialDetailAdapter(panel.activity, financialDocs, new FinancialDetailListenerHolder(panel));
            panel.activity.financialList.setAdapter(adapter);
        }
    }

    @Override
    public void onServerError() {
        ((FinancialPanelCallback) view).onError("خطای سمت سرور رخ داد");
    }

    @Override
    public void onHttpError(int code, Response response, Map<String, Object> data) {
        if (code == 403) {
            new LoginRequest(financialApi.activity).login(AppUtil.getUsername(financialApi.activity), AppUtil.getPassword(financialApi.activity), new LoginRequest.LoginListener() {
                @Override
                public void onTokenRefreshed(String token) {
                    AppUtil.saveToken(financialApi.activity, token);
                    // The retry is a new authorized GET, so BaseApi.get checks the token expiry
                    // again. A second 403 starts another login.
                    financialApi.get(true, new FinancialCallback(financialApi, view));
                }

                @Override
                public void onRefreshFailed(String errorMessage) {
                    // Only the exact no-internet text keeps the user signed in. Any other failure
                    // logs out, closes the task and restarts at SplashActivity.
                    if (errorMessage.equals("تلفن شما به اینترنت وصل نیست")){
                        ((FinancialPanelCallback) view).onError("تلفن شما به اینترنت وصل نیست");
                    }else {
                        AppUtil.logout(financialApi.activity);
                        financialApi.activity.finishAndRemoveTask();
                        financialApi.activity.startActivity(new Intent(financialApi.activity, SplashActivity.class));
                    }
                }
            });
        } else {
            ((FinancialPanelCallback) view).onError((String) data.get("message"));
        }

    }

    @Override
    public void onNoInternet() {
        ((FinancialPanelCallback) view).onError("تلفن شما به اینترنت وصل نیست");
    }
}
