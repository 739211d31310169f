/*
 * Adapts BaseApi callbacks to a FilteredListener. Success hands over the list found under
 * data.data, and every failure becomes one of two fixed messages.
 */
package app.network.callback;

import app.api.BaseApi;

import java.util.List;
import java.util.Map;

import okhttp3.Response;

public class ListDataCallback implements BaseApi.ApiCallback {

    public final FilteredRequest.FilteredListener listener;

    public ListDataCallback(FilteredRequest filteredRequest, FilteredRequest.FilteredListener listener) {
        this.listener = listener;
    }

    @Override
    public void onServerError() {
        listener.onError("خطای سمت سرور رخ داد");
    }

    @Override
    public void onHttpError(int code, Response response, Map<String, Object> data) {
        listener.onError("خطای سمت سرور رخ داد");
    }

    @Override
    public void onSuccess(Response response, Map<String, Object> data) {
        Map<String, Object> outer = (Map<String, Object>) data.get("data");
        // The list sits two levels deep; a body without the outer "data" map throws here instead
        // of reaching the listener.
        listener.onListLoaded((List<Map>) outer.get("data"));
    }

    @Override
    public void onNoInternet() {
        listener.onError("تلفن شما به اینترنت وصل نیست");
    }
}
