/*
 * Replays the Response and parsed JSON cached under the request's URL to the callback's onSuccess;
 * RequestRunnable posts it to the UI thread on a cache hit.
 */
package app.api;

public final class CacheReadRunnable implements Runnable {
    public final ApiRequest request;
    public final ApiRequest.ApiCallback callback;

    public CacheReadRunnable(ApiRequest request, ApiRequest.ApiCallback callback) {
        this.request = request;
        this.callback = callback;
    }

    @Override
    public final void run() {
        callback.onSuccess(ApiRequest.cachedResponses.get(request.url), ApiRequest.cachedJson.get(request.url));
    }
}
