package app.api;

import android.content.Intent;
import android.view.View;

import com.galvanix.tabaye.ui.activities.SplashActivity;

import app.storage.AppUtil;
import app.ui.listeners.DiscountClickListener;
import app.ui.listeners.DiscountPanelCallback2;
import app.ui.listeners.OptionHolder;
import app.nutrition.adapter.DiscountAdapter;
import app.util.AppUtils;

import java.util.List;
import java.util.Map;

/**
 * Handles the user-discount response. Every method casts screen to DiscountPanelCallback2, so any
 * other DiscountScreen fails with ClassCastException.
 */
public class UserDiscountCallback implements BaseApi.ApiCallback {
    public final UserDiscountRequest request;
    public final UserDiscountRequest.DiscountScreen screen;

    public UserDiscountCallback(UserDiscountRequest userDiscountRequest, UserDiscountRequest.DiscountScreen discountScreen) {
        request = userDiscountRequest;
        screen = discountScreen;
    }

    @Override
    public void onServerError() {
        ((DiscountPanelCallback2) screen).onError("خطای سمت سرور رخ داد");
    }

    @Override
    public void onSuccess(okhttp3.Response response, Map<String, Object> map) {
        String str;
        Map map2 = (Map) map.get("data");
        List list = (List) map2.get("userDiscount");
        // An absent link becomes an empty string, so the click listeners always receive a non-null
        // link.
        if (map2.get("link") != null) {
            str = (String) map2.get("link");
        } else {
            str = "";
        }
        DiscountPanelCallback2 discountPanelCallback2 = (DiscountPanelCallback2) screen;
        // The dialog is dismissed before branching, so it closes for empty, single and multi-entry
        // results alike.
        discountPanelCallback2.activity.loadingDialog.dismiss();
        if (!list.isEmpty()) {
            // One entry shows the single-discount card with its own apply button. Two or more go
            // to the recycler, where OptionHolder passes the link to each row.
            if (list.size() == 1) {
                discountPanelCallback2.activity.discountCard.setVisibility(View.VISIBLE);
                discountPanelCallback2.activity.discountList.setVisibility(View.GONE);
                discountPanelCallback2.activity.shareButton.setVisibility(View.VISIBLE);
                Map map3 = (Map) list.get(0);
                Map map4 = (Map) map3.get("discount");
                String str2 = (String) map4.get("code");

                // Parsed JSON numbers arrive as Double and are truncated to int. A missing field
                // shows 0; for example, 3.0 uses becomes 3.
                int usageCount = 0;
                if (map3.get("number_of_usage") != null) {
                    usageCount = (int) ((Double) map3.get("number_of_usage")).doubleValue();
                }

                int discount = 0;
                if (map4.get("discount") != null) {
                    discount = (int) ((Double) map4.get("discount")).doubleValue();
                }

                int credit = 0;
                if (map3.get("credit") != null) {
                    credit = (int) ((Double) map3.get("credit")).doubleValue();
                }

                discountPanelCallback2.activity.discountCodeText.setText(str2);
                discountPanelCallback2.activity.usageNumberText.setText(AppUtils.toPersianDigits(String.valueOf(usageCount)));
                discountPanelCallback2.activity.itemPercentText.setText(AppUtils.toPersianDigits(String.valueOf(discount)));
                // Credit goes through formatPersianNumber and gets a currency suffix, while usage
                // and discount only have their digits converted.
                discountPanelCallback2.activity.sharePriceText.setText(AppUtils.formatPersianNumber(credit) + " تومان");
                // The button captures the link, code and numeric discount of this single entry.
                discountPanelCallback2.activity.shareButton.setOnClickListener(new DiscountClickListener(discountPanelCallback2, str, str2, discount));
            } else {
                discountPanelCallback2.activity.discountList.setVisibility(View.VISIBLE);
                discountPanelCallback2.activity.discountCard.setVisibility(View.GONE);
                DiscountAdapter discountAdapter = new DiscountAdapter(discountPanelCallback2.activity, list, new OptionHolder(discountPanelCallback2, str));
                discountPanelCallback2.activity.discountList.setAdapter(discountAdapter);
                discountPanelCallback2.activity.shareButton.setVisibility(View.GONE);
            }
            discountPanelCallback2.activity.emptyView.setVisibility(View.GONE);
        } else {
            discountPanelCallback2.activity.discountList.setVisibility(View.GONE);
            discountPanelCallback2.activity.discountCard.setVisibility(View.GONE);
            discountPanelCallback2.activity.emptyView.setVisibility(View.VISIBLE);
            discountPanelCallback2.activity.shareButton.setVisibility(View.GONE);
        }
    }

    @Override
    public void onHttpError(int i, okhttp3.Response response, Map<String, Object> map) {
        // A 403 triggers a silent re-login with the saved mobile and password. On success the
        // token is stored and the same request repeats with a fresh callback. Other codes pass the
        // server's message to onError.
        if (i == 403) {
            new LoginRequest(request.activity).login(AppUtil.getUsername(request.activity), AppUtil.getPassword(request.activity), new LoginRequest.LoginListener() {

                @Override
                public void onTokenRefreshed(String token) {
                    AppUtil.saveToken(request.activity, token);
                    request.get(true, new UserDiscountCallback(request, screen));
                }

                @Override
                public void onRefreshFailed(String str) {
                    // Only the exact no-internet text keeps the user signed in. Any other login
                    // failure logs out, closes the task and restarts at SplashActivity.
                    if (str.equals("تلفن شما به اینترنت وصل نیست")) {
                        ((DiscountPanelCallback2) screen).onError("تلفن شما به اینترنت وصل نیست");
                        return;
                    }
                    AppUtil.logout(request.activity);
                    request.activity.finishAndRemoveTask();
                    request.activity.startActivity(new Intent(request.activity, SplashActivity.class));
                }
            });
        } else {
            ((DiscountPanelCallback2) screen).onError((String) map.get("message"));
        }
    }

    @Override
    public void onNoInternet() {
        ((DiscountPanelCallback2) screen).onError("تلفن شما به اینترنت وصل نیست");
    }
}
