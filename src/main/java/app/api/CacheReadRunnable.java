package app.api;

import java.util.Map;

import okhttp3.Response;

public final class CacheReadRunnable implements Runnable {
    public final ApiRequest request;
    public final ApiRequest.ApiCallback callback;

    public CacheReadRunnable(ApiRequest request, ApiRequest.ApiCallback callback) {
        this.request = request;
        this.callback = callback;
    }

    @Override
    public final void run() {
        ApiRequest request = this.request;
        Response response = ApiRequest.cachedResponses.get(request.url);
        Map<String, Object> json = ApiRequest.cachedHeaders.get(request.url);
        callback.onSuccess(response, json);
    }
}
