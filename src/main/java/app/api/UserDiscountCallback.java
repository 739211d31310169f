/*
 * Renders the user's discounts on the discount panel from the server reply, or retries after a
 * re-login. onSuccess picks one of three layouts by list size. An empty list shows the empty view,
 * exactly one discount fills a single card and wires the share button, and more fill a list
 * through DiscountAdapter and hide sharing. A 403 logs in again with the stored credentials and
 * repeats the request with a new callback. A failed re-login, other than a lost connection, logs
 * the user out and restarts at the splash screen.
 */
package app.api;

import android.content.Intent;
import android.view.View;

import com.galvanix.tabaye.ui.activities.SplashActivity;

import app.storage.AppUtil;
import app.ui.listeners.DiscountClickListener;
import app.ui.listeners.DiscountPanelScreen;
import app.ui.listeners.OptionHolder;
import app.nutrition.adapter.DiscountAdapter;
import app.util.AppUtils;

import java.util.List;
import java.util.Map;

/**
 * Handles the user-discount response. Every method casts screen to DiscountPanelScreen, so any
 * other DiscountScreen fails with ClassCastException.
 */
public class UserDiscountCallback implements BaseApi.ApiCallback {
    public final UserDiscountRequest request;
    public final UserDiscountRequest.DiscountScreen screen;

    public UserDiscountCallback(UserDiscountRequest request, UserDiscountRequest.DiscountScreen screen) {
        this.request = request;
        this.screen = screen;
    }

    @Override
    public void onServerError() {
        ((DiscountPanelScreen) screen).onError("خطای سمت سرور رخ داد");
    }

    @Override
    public void onSuccess(okhttp3.Response response, Map<String, Object> map) {
        String link;
        // userDiscount must be present under data, since isEmpty is called on it below without a
        // check; a missing link becomes an empty string passed to the share handlers.
        Map data = (Map) map.get("data");
        List list = (List) data.get("userDiscount");
        if (data.get("link") != null) {
            link = (String) data.get("link");
        } else {
            link = "";
        }
        DiscountPanelScreen panel = (DiscountPanelScreen) screen;
        // The loading dialog is dismissed before choosing a layout, so it also closes when the
        // list is empty.
        panel.activity.loadingDialog.dismiss();
        if (!list.isEmpty()) {
            // With exactly one discount, the card replaces the list and the share button is shown.
            if (list.size() == 1) {
                panel.activity.discountCard.setVisibility(View.VISIBLE);
                panel.activity.discountList.setVisibility(View.GONE);
                panel.activity.shareButton.setVisibility(View.VISIBLE);
                // Each entry nests the code and percent under discount, while the usage count and
                // credit sit on the entry itself.
                Map userDiscount = (Map) list.get(0);
                Map discountMap = (Map) userDiscount.get("discount");
                String code = (String) discountMap.get("code");

                // Each numeric field defaults to 0 when absent and is truncated from the Double in
                // the parsed map, e.g. a credit of 15000.0 becomes 15000.
                int usageCount = 0;
                if (userDiscount.get("number_of_usage") != null) {
                    usageCount = (int) ((Double) userDiscount.get("number_of_usage")).doubleValue();
                }

                int discount = 0;
                if (discountMap.get("discount") != null) {
                    discount = (int) ((Double) discountMap.get("discount")).doubleValue();
                }

                int credit = 0;
                if (userDiscount.get("credit") != null) {
                    credit = (int) ((Double) userDiscount.get("credit")).doubleValue();
                }

                panel.activity.discountCodeText.setText(code);
                panel.activity.usageNumberText.setText(AppUtils.toPersianDigits(String.valueOf(usageCount)));
                panel.activity.itemPercentText.setText(AppUtils.toPersianDigits(String.valueOf(discount)));
                // The credit is formatted with Persian digits and followed by the toman currency
                // word.
                panel.activity.sharePriceText.setText(AppUtils.formatPersianNumber(credit) + " تومان");
                // The share click listener receives the link, the code and the percent shown on
                // the card.
                panel.activity.shareButton.setOnClickListener(new DiscountClickListener(panel, link, code, discount));
            } else {
                panel.activity.discountList.setVisibility(View.VISIBLE);
                panel.activity.discountCard.setVisibility(View.GONE);
                // The adapter gets the raw entry list plus an OptionHolder built from the panel
                // and the link.
                DiscountAdapter discountAdapter = new DiscountAdapter(panel.activity, list, new OptionHolder(panel, link));
                panel.activity.discountList.setAdapter(discountAdapter);
                panel.activity.shareButton.setVisibility(View.GONE);
            }
            panel.activity.emptyView.setVisibility(View.GONE);
        } else {
            panel.activity.discountList.setVisibility(View.GONE);
            panel.activity.discountCard.setVisibility(View.GONE);
            panel.activity.emptyView.setVisibility(View.VISIBLE);
            panel.activity.shareButton.setVisibility(View.GONE);
        }
    }

    @Override
    public void onHttpError(int code, okhttp3.Response response, Map<String, Object> map) {
        if (code == 403) {
            new LoginRequest(request.activity).login(AppUtil.getUsername(request.activity), AppUtil.getPassword(request.activity), new LoginRequest.LoginListener() {

                @Override
                public void onTokenRefreshed(String token) {
                    AppUtil.saveToken(request.activity, token);
                    // The retry builds a fresh callback over the same request and screen, so a
                    // further 403 repeats the re-login.
                    request.get(true, new UserDiscountCallback(request, screen));
                }

                @Override
                public void onRefreshFailed(String error) {
                    // The error is matched by text against LoginRequest's no-connection message;
                    // only that case keeps the session and shows the error on the panel.
                    if (error.equals("تلفن شما به اینترنت وصل نیست")) {
                        ((DiscountPanelScreen) screen).onError("تلفن شما به اینترنت وصل نیست");
                        return;
                    }
                    AppUtil.logout(request.activity);
                    request.activity.finishAndRemoveTask();
                    request.activity.startActivity(new Intent(request.activity, SplashActivity.class));
                }
            });
        } else {
            ((DiscountPanelScreen) screen).onError((String) map.get("message"));
        }
    }

    @Override
    public void onNoInternet() {
        ((DiscountPanelScreen) screen).onError("تلفن شما به اینترنت وصل نیست");
    }
}
