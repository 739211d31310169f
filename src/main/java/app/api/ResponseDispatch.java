package app.api;

import java.util.Map;

import o.k0;

public final class ResponseDispatch implements Runnable {
        public final ApiRequest.ApiCallback listener;
        public final k0 response;
        public final Map data;

        @Override
        public final void run() {
            this.listener.onFailure(response.g, this.response, this.data);
        }

        public ResponseDispatch(ApiRequest.ApiCallback listener, k0 response, Map data) {
            this.listener = listener;
            this.response = response;
            this.data = data;
        }
}
