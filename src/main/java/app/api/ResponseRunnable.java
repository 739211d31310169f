/*
 * Holds a callback, a response and its parsed data; running it calls onHttpError with the
 * response's status code, whatever that code is.
 */
package app.api;

import okhttp3.Response;

import java.util.Map;

public final class ResponseRunnable implements Runnable {

    public final BaseApi.ApiCallback callback;
    public final Response response;
    public final Map data;

    public ResponseRunnable(BaseApi.ApiCallback callback, Response response, Map data) {
        this.callback = callback;
        this.response = response;
        this.data = data;
    }

    @Override
    public final void run() {
        callback.onHttpError(response.code(), response, data);
    }
}
