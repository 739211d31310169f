/*
 * Base for HTTP calls to one API host: a subclass gives a path, and sendRequest turns a Map body
 * into JSON and hands everything to a RequestRunnable on a new thread, which reports back through
 * an ApiCallback. Each instance has its own OkHttpClient, while the two static caches are shared
 * by all instances and keyed by full URL. parseJsonMap gives callers one Map shape for either a
 * JSON object or a JSON array.
 */
package app.api;

import android.app.Activity;
import android.util.Log;

import app.util.Hosts;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Response;

public abstract class ApiRequest {

    /**
     * url will be fill by extending class
     */
    public String url;

    public OkHttpClient okHttpClient;
    public Activity activity;
    public boolean useCache;

    public ApiRequest(Activity activity, String url, boolean useCache) {
        // The subclass path is appended to what Hosts.of returns, and that full string is also the
        // key used by both caches.
        this.url = Hosts.of("https://api.example") + url;
        this.activity = activity;
        this.useCache = useCache;
        okHttpClient = new OkHttpClient.Builder().
                readTimeout(30, TimeUnit.SECONDS).
                connectTimeout(15, TimeUnit.SECONDS).
                writeTimeout(15, TimeUnit.SECONDS).
                build();
    }

    public enum HttpMethod {
        METHOD_GET,
        METHOD_POST,
        METHOD_POST_FORM_BODY,
        METHOD_PUT
    }

    public interface ApiCallback {
        void onSuccess(Response response, Map<String, Object> jsonResponse);

        void onFailure(int code, Response response, Map<String, Object> jsonResponse);

        void onNoConnection();

        void onServerError();
    }

    /**
     * successful responses are cached by url when caching is enabled
     */
    public static HashMap<String, Response> cachedResponses = new HashMap<>();
    /**
     * Parsed body for each cached Response, stored under the same URL so that a cache hit can
     * replay both together.
     */
    public static HashMap<String, Map<String, Object>> cachedJson = new HashMap<>();


    /**
     * Only a Map body becomes JSON; any other body leaves bodyJson empty and is passed on as-is,
     * which METHOD_POST_FORM_BODY needs. Each call starts its own thread.
     */
    public final void sendRequest(HttpMethod method, Object body, boolean useToken, ApiCallback callback) {
        String bodyJson = "";
        if (body instanceof Map) {
            Type mapType = new MapTypeToken().getType();
            Log.d("send json", new Gson().toJson(body, mapType));
            bodyJson = new Gson().toJson(body, mapType);
        }

        new Thread(new RequestRunnable(this, callback, method, useToken, bodyJson, body)).start();
    }

    public void get(boolean useToken, ApiCallback callback) {
        sendRequest(HttpMethod.METHOD_GET, null, useToken, callback);
    }

    public static final MediaType MEDIA_TYPE_JSON = MediaType.get("application/json; charset=utf-8");


    /**
     * An array reply is wrapped under key list, so [{...}] becomes {list=[{...}]}; input of
     * neither shape makes the second parse throw to the caller.
     */
    public static Map<String, Object> parseJsonMap(String in) {
        Log.d("get json", in);
        Map<String, Object> data;
        try {
            // might throw com.google.gson.JsonSyntaxException if in is list:
            data = new Gson().fromJson(in, new TypeToken<Map<String, Object>>() {
            }.getType());
        } catch (com.google.gson.JsonSyntaxException ignored) {
            List<Map<String, Object>> list = new Gson().fromJson(in, new TypeToken<List<Map<String, Object>>>() {
            }.getType());
            data = new HashMap<>();
            data.put("list", list);
        }
        return data;
    }

}
