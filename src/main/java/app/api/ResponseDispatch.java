/*
 * Bundles a listener, an OkHttp response and parsed data into a Runnable. Running it calls
 * listener.onFailure with the response's status code, the response and the data, so the call can
 * be posted to run later.
 */
package app.api;

import java.util.Map;

import okhttp3.Response;

public final class ResponseDispatch implements Runnable {
        public final ApiRequest.ApiCallback listener;
        public final Response response;
        /**
         * A raw Map, passed to onFailure without a type check.
         */
        public final Map data;

        @Override
        public final void run() {
            this.listener.onFailure(response.code(), this.response, this.data);
        }

        public ResponseDispatch(ApiRequest.ApiCallback listener, Response response, Map data) {
            this.listener = listener;
            this.response = response;
            this.data = data;
        }
}
