package app.api;

import android.app.Activity;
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
        ApiRequest request = this.request;
        ApiRequest.ApiCallback callback = this.callback;
        ApiRequest.HttpMethod method = this.method;
        boolean useAuth = this.useAuth;
        String bodyJson = this.bodyJson;
        Object body = this.body;
        Activity activity;
        Runnable runnable;
        // serve from cache when enabled and available
        if (request.useCache && ApiRequest.cachedResponses.containsKey(request.url)) {
            Log.d("read from cache", "yoooooo");
            activity = request.activity;
            runnable = new CacheReadRunnable(request, callback);
        } else {
            Request.Builder builder;
            switch (method.ordinal()) {
                case 0:
                    builder = new Request.Builder();
                    if (!useAuth) {
                        builder.url(request.url);
                        builder.get();
                    } else {
                        builder.url(request.url);
                        builder.get();
                        StringBuilder header = new StringBuilder();
                        builder.addHeader("Authorization", header.append("Bearer ").append(AppUtil.getToken(request.activity)).toString());
                    }
                    break;
                case 1:
                    builder = new Request.Builder();
                    if (!useAuth) {
                        builder.url(request.url);
                        builder.post(RequestBody.create(bodyJson, ApiRequest.MEDIA_TYPE_JSON));
                    } else {
                        builder.url(request.url);
                        builder.post(RequestBody.create(bodyJson, ApiRequest.MEDIA_TYPE_JSON));
                        StringBuilder header = new StringBuilder();
                        builder.addHeader("Authorization", header.append("Bearer ").append(AppUtil.getToken(request.activity)).toString());
                    }
                    break;
                case 2:
                    builder = new Request.Builder();
                    if (!useAuth) {
                        builder.url(request.url);
                        builder.post((RequestBody) body);
                    } else {
                        builder.url(request.url);
                        builder.post((RequestBody) body);
                        StringBuilder header = new StringBuilder();
                        builder.addHeader("Authorization", header.append("Bearer ").append(AppUtil.getToken(request.activity)).toString());
                    }
                    break;
                case 3:
                    builder = new Request.Builder();
                    if (!useAuth) {
                        builder.url(request.url);
                        builder.put(RequestBody.create(bodyJson, ApiRequest.MEDIA_TYPE_JSON));
                    } else {
                        builder.url(request.url);
                        builder.put(RequestBody.create(bodyJson, ApiRequest.MEDIA_TYPE_JSON));
                        StringBuilder header = new StringBuilder();
                        builder.addHeader("Authorization", header.append("Bearer ").append(AppUtil.getToken(request.activity)).toString());
                    }
                    break;
                default:
                    throw new RuntimeException("");
            }

            Request okRequest = builder.build();
            Log.d("req to:", request.url);

            try {
                Response response = request.okHttpClient.newCall(okRequest).execute();
                Map<String, Object> responseMap = ApiRequest.parseJsonMap(response.body().string());
                int code = response.code();
                Activity responseActivity;
                Runnable responseRunnable;
                if (299 > code && code >= 200) {
                    if (request.useCache) {
                        ApiRequest.cachedResponses.put(request.url, response);
                        ApiRequest.cachedHeaders.put(request.url, responseMap);
                    }
                    responseActivity = request.activity;
                    responseRunnable = () -> callback.onSuccess(response, responseMap);
                } else {
                    responseActivity = request.activity;
                    responseRunnable = new ResponseDispatch(callback, response, responseMap);
                }
                responseActivity.runOnUiThread(responseRunnable);
                return;
            } catch (IOException e) {
                activity = request.activity;
                runnable = callback::onNoConnection;
            } catch (JsonSyntaxException e) {
                activity = request.activity;
                runnable = callback::onServerError;
            }
        }
        activity.runOnUiThread(runnable);
    }
}
