/*
 * Runs one API call synchronously on whatever thread executes it and posts the outcome to the
 * callback on the UI thread. When caching is on and an entry exists under the owner's base URL, it
 * replays the cached pair through CachedResultTask and sends nothing. Otherwise it builds a GET,
 * PUT, POST or form POST and adds a bearer token from AppUtil when the request is authorized. It
 * then executes the request on the owner's client and parses the body. Successful results are
 * stored in the static caches, and the task dispatches success, HTTP error, no-internet or
 * server-error.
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

public final class RequestTask implements Runnable {
    private final BaseApi.ApiCallback callback;
    private final BaseApi.HttpMethod method;
    private final boolean authorized;
    /**
     * JSON text sent as the body for METHOD_PUT and METHOD_POST; it is not read for GET or form
     * posts.
     */
    private final String data;
    private final BaseApi owner;
    /**
     * Must be an okhttp RequestBody when the method is METHOD_POST_FORM_BODY, because it is cast
     * there; it is ignored otherwise.
     */
    private final Object body;

    public RequestTask(BaseApi owner, BaseApi.ApiCallback callback, BaseApi.HttpMethod method, boolean authorized, String data,Object body) {
        this.callback = callback;
        this.method = method;
        this.authorized = authorized;
        this.data = data;
        this.owner = owner;
        this.body = body;
    }

    @Override
    public void run() {

        Runnable runnable;

        // The cache key is the full base URL, query string included, so the same endpoint with
        // different parameters gets separate entries.
        if (owner.useCache && BaseApi.responseCache.containsKey(owner.baseUrl)) {
            Log.d("read from cache", "yoooooo");
            owner.activity.runOnUiThread(new CachedResultTask(owner, callback));

        } else {

            Request request;

            // Each method has an unauthorized and an authorized variant, which differ only in the
            // Authorization header.
            switch (method) {
                case METHOD_GET:
                    if (!this.authorized) {
                        request = new Request.Builder()
                                .url(owner.baseUrl)
                                .get()
                                .build();
                    } else {
                        request = new Request.Builder()
                                .url(owner.baseUrl)
                                .get()
                                .header("Authorization", "Bearer " + AppUtil.getToken(owner.activity))
                                .build();
                    }
                    break;

                case METHOD_PUT:
                    if (!this.authorized) {
                        request = new Request.Builder()
                                .url(owner.baseUrl)
                                .put(RequestBody.create(data, BaseApi.JSON_MEDIA_TYPE))
                                .build();
                    } else {
                        request = new Request.Builder()
                                .url(owner.baseUrl)
                                .put(RequestBody.create(data, BaseApi.JSON_MEDIA_TYPE))
                                .header("Authorization", "Bearer " + AppUtil.getToken(owner.activity))
                                .build();
                    }
                    break;

                case METHOD_POST:
                    if (!this.authorized) {
                        request = new Request.Builder()
                                .url(owner.baseUrl)
                                .post(RequestBody.create(data, BaseApi.JSON_MEDIA_TYPE))
                                .build();
                    } else {
                        request = new Request.Builder()
                                .url(owner.baseUrl)
                                .post(RequestBody.create(data, BaseApi.JSON_MEDIA_TYPE))
                                .header("Authorization", "Bearer " + AppUtil.getToken(owner.activity))
                                .build();
                    }
                    break;

                case METHOD_POST_FORM_BODY:
                    if (!this.authorized) {
                        request = new Request.Builder()
                                .url(owner.baseUrl)
                                .post((RequestBody) body)
                                .build();
                    } else {
                        request = new Request.Builder()
                                .url(owner.baseUrl)
                                .post((RequestBody) body)
                                .header("Authorization", "Bearer " + AppUtil.getToken(owner.activity))
                                .build();
                    }
                    break;
                default:
                    // Any HttpMethod value outside the four cases ends the task with an exception
                    // before anything is sent.
                    throw new RuntimeException("");
            }

            // send request
            Log.d("req to:",owner.baseUrl);
            try {
                // execute blocks until the reply arrives, so this task has to run off the main
                // thread; Android rejects network calls there.
                Response response = owner.client.newCall(request).execute();
                // A body that is not valid JSON throws JsonSyntaxException and ends in
                // onServerError, whatever the status code.
                Map<String, Object> resultData = BaseApi.parseJson(response.body().string());
                // The upper bound is exclusive, so status 299 is treated as an error, while 200 to
                // 298 count as success.
                if (response.code() >= 200 && response.code() < 299) {
                    // save in cache!!
                    if (owner.useCache) {
                        // Both caches are static and keyed alike, so every BaseApi instance with
                        // the same URL shares the stored Response and map.
                        BaseApi.responseCache.put(owner.baseUrl, response);
                        BaseApi.jsonCache.put(owner.baseUrl, resultData);
                    }
                    // run on main thread
                    runnable = () -> callback.onSuccess(response, resultData);
                } else {
                    // Non-success codes go to ResponseRunnable together with the response and the
                    // parsed map.
                    runnable = new ResponseRunnable(callback, response, resultData);
                }
                owner.activity.runOnUiThread(runnable);
            }catch (IOException ex){
                // Any IOException from the call or from reading the body, such as a timeout or a
                // lost connection, is reported as no internet.
                Log.i("errorxxx",ex.toString());
                runnable = () -> callback.onNoInternet();
                owner.activity.runOnUiThread(runnable);
            }catch (JsonSyntaxException ex){
                runnable = () -> callback.onServerError();
                owner.activity.runOnUiThread(runnable);
            }

        }

    }
}
