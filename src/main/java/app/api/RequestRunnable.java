/*
 * Does the blocking work of one ApiRequest on the worker thread that sendRequest starts, then
 * posts a callback to the activity's UI thread. A cached URL is replayed through CacheReadRunnable
 * with no network call. Otherwise it builds an OkHttp request for the chosen method, adds a Bearer
 * token when asked, executes it and parses the body with parseJsonMap. On success it fills the
 * shared caches when the request caches and calls onSuccess; other codes go to ResponseDispatch,
 * and I/O or parse failures map to onNoConnection and onServerError.
 */
package app.api;

import android.util.Log;

import app.storage.AppUtil;
import com.google.gson.JsonSyntaxException;

import java.io.IOException;
import java.util.Map;

import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

public final class RequestRunnable implements Runnable {
    public final ApiRequest request;
    public final ApiRequest.ApiCallback callback;
    public final ApiRequest.HttpMethod method;
    public final boolean useAuth;
    public final String bodyJson;
    public final Object body;

    public RequestRunnable(ApiRequest request, ApiRequest.ApiCallback callback, ApiRequest.HttpMethod method, boolean useAuth, String bodyJson, Object body) {
        this.request = request;
        this.callback = callback;
        this.method = method;
        this.useAuth = useAuth;
        this.bodyJson = bodyJson;
        this.body = body;
    }

    @Override
    public final void run() {
        Runnable runnable;
        // serve from cache when enabled and available
        if (request.useCache && ApiRequest.cachedResponses.containsKey(request.url)) {
            Log.d("read from cache", "yoooooo");
            runnable = new CacheReadRunnable(request, callback);
        } else {
            Request.Builder builder;
            switch (method) {
                case METHOD_GET:
                    builder = new Request.Builder();
                    if (!useAuth) {
                        builder.url(request.url);
                        builder.get();
                    } else {
                        builder.url(request.url);
                        builder.get();
                        // The token is read from storage at send time, so a token saved just
                        // before a resend is the one used.
                        builder.addHeader("Authorization", "Bearer " + AppUtil.getToken(request.activity));
                    }
                    break;
                case METHOD_POST:
                    builder = new Request.Builder();
                    if (!useAuth) {
                        builder.url(request.url);
                        // bodyJson is the empty string when the body passed to sendRequest was not
                        // a Map.
                        builder.post(RequestBody.create(bodyJson, ApiRequest.MEDIA_TYPE_JSON));
                    } else {
                        builder.url(request.url);
                        builder.post(RequestBody.create(bodyJson, ApiRequest.MEDIA_TYPE_JSON));
                        builder.addHeader("Authorization", "Bearer " + AppUtil.getToken(request.activity));
                    }
                    break;
                case METHOD_POST_FORM_BODY:
                    builder = new Request.Builder();
                    if (!useAuth) {
                        builder.url(request.url);
                        // This method expects body itself to be a RequestBody; the cast fails for
                        // anything else.
                        builder.post((RequestBody) body);
                    } else {
                        builder.url(request.url);
                        builder.post((RequestBody) body);
                        builder.addHeader("Authorization", "Bearer " + AppUtil.getToken(request.activity));
                    }
                    break;
                case METHOD_PUT:
                    builder = new Request.Builder();
                    if (!useAuth) {
                        builder.url(request.url);
                        builder.put(RequestBody.create(bodyJson, ApiRequest.MEDIA_TYPE_JSON));
                    } else {
                        builder.url(request.url);
                        builder.put(RequestBody.create(bodyJson, ApiRequest.MEDIA_TYPE_JSON));
                        builder.addHeader("Authorization", "Bearer " + AppUtil.getToken(request.activity));
                    }
                    break;
                default:
                    throw new RuntimeException("");
            }

            Request okRequest = builder.build();
            Log.d("req to:", request.url);

            try {
                Response response = request.okHttpClient.newCall(okRequest).execute();
                // The body is read before the status check, so an error reply that is not JSON
                // lands in onServerError instead of reaching ResponseDispatch.
                Map<String, Object> responseMap = ApiRequest.parseJsonMap(response.body().string());
                int code = response.code();
                Runnable responseRunnable;
                // Codes 200 through 298 count as success: 204 succeeds, while 404 goes to
                // ResponseDispatch.
                if (299 > code && code >= 200) {
                    if (request.useCache) {
                        ApiRequest.cachedResponses.put(request.url, response);
                        ApiRequest.cachedJson.put(request.url, responseMap);
                    }
                    responseRunnable = () -> callback.onSuccess(response, responseMap);
                } else {
                    responseRunnable = new ResponseDispatch(callback, response, responseMap);
                }
                request.activity.runOnUiThread(responseRunnable);
                // Returning here leaves the shared post at the end for the cache and exception
                // paths only.
                return;
            } catch (IOException e) {
                runnable = callback::onNoConnection;
            } catch (JsonSyntaxException e) {
                runnable = callback::onServerError;
            }
        }
        request.activity.runOnUiThread(runnable);
    }
}
