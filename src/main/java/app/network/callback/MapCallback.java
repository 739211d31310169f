/*
 * Adapts ApiRequest callbacks to a ResponseListener and hands the whole parsed body to onData on
 * success, where ListCallback extracts "list". Any failure, whatever its HTTP code, sends a fixed
 * message.
 */
package app.network.callback;

import app.api.ApiRequest;

import java.util.Map;

import okhttp3.Response;

public class MapCallback implements ApiRequest.ApiCallback {

    public final ResponseListener listener;

    public MapCallback(GenericRequest genericRequest, ResponseListener listener) {
        this.listener = listener;
    }

    @Override
    public void onServerError() {
        listener.onError("خطای سمت سرور رخ داد");
    }

    @Override
    public void onFailure(int code, Response response, Map<String, Object> data) {
        // The status code and the body are ignored, so server messages never reach the listener.
        listener.onError("خطای سمت سرور رخ داد");
    }

    @Override
    public void onSuccess(Response response, Map<String, Object> data) {
        listener.onData(data);
    }

    @Override
    public void onNoConnection() {
        listener.onError("تلفن شما به اینترنت وصل نیست");
    }
}
