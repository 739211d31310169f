/*
 * Reads the app info reply and decides whether to offer an update. onSuccess copies the version,
 * force-update flag, download links and message into a Booking object. Empty links become a
 * default or null, and an empty message becomes a default text. It calls onSuccess with that
 * object only when the server version is above the built-in threshold; otherwise onFinish signals
 * that nothing needs to be done. Failures all go to onError.
 */
package app.api;

import app.health.questionnaire.Booking;
import app.util.Hosts;

import java.util.Map;

import okhttp3.Response;

public class UpdateCheckCallback implements BaseApi.ApiCallback {
    public final AppInfoRequest.AppInfoCallback callback;

    /**
     * The presenter argument is not stored; only the view is kept as the callback.
     */
    public UpdateCheckCallback(AppInfoRequest presenter, AppInfoRequest.AppInfoCallback view) {
        this.callback = view;
    }

    @Override
    public void onSuccess(Response response, Map<String, Object> data) {
        Map app = (Map) ((Map) data.get("data")).get("app");
        // The Booking fields are reused as carriers: id holds the version, paid the force-update
        // flag, startTime the direct download link, endTime, status and note the three store
        // links, and reason the message shown.
        Booking info = new Booking();
        info.id = (int) ((Double) app.get("version")).doubleValue();
        info.paid = (boolean) app.get("force_update");
        info.startTime = (String) app.get("direct_link_url");

        // A missing or empty direct link falls back to a fixed download path built from Hosts.of.
        if (app.get("direct_link_url") != null && !((String) app.get("direct_link_url")).equals("")) {
            info.startTime = (String) app.get("direct_link_url");
        } else {
            info.startTime = Hosts.of("https://download.example") + "/download/app/app.apk";
        }

        // A missing or empty store link becomes null, which leaves that store without a link in
        // the result.
        if (app.get("cafe_bazar_url") != null && !((String) app.get("cafe_bazar_url")).equals("")) {
            info.endTime = (String) app.get("cafe_bazar_url");
        } else {
            info.endTime = null;
        }

        if (app.get("myket_url") != null && !((String) app.get("myket_url")).equals("")) {
            info.status = (String) app.get("myket_url");
        } else {
            info.status = null;
        }

        if (app.get("play_store_url") != null && !((String) app.get("play_store_url")).equals("")) {
            info.note = (String) app.get("play_store_url");
        } else {
            info.note = null;
        }

        if (app.get("message") != null && !((String) app.get("message")).equals("")) {
            info.reason = (String) app.get("message");
        } else {
            // Without a server message, the default text depends on whether the update is forced.
            if (info.paid) {
                info.reason = "نسخه کنونی اپلیکیشن شما منقضی شده است. لطفا نسخه جدید را دریافت نمایید.";
            } else {
                info.reason = "نسخه جدید در دسترس است.";
            }
        }

        // Only a version above 119 counts as an update: 120 calls onSuccess, 119 calls onFinish.
        boolean update = 119 < info.id;
        if (!update) {
            callback.onFinish();
        } else {
            callback.onSuccess(info);
        }
    }

    @Override
    public void onServerError() {
        callback.onError("خطای سمت سرور رخ داد");
    }

    @Override
    public void onHttpError(int code, Response response, Map<String, Object> body) {
        callback.onError((String) body.get("message"));
    }

    @Override
    public void onNoInternet() {
        callback.onError("تلفن شما به اینترنت وصل نیست");
    }
}
