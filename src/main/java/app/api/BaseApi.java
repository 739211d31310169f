package app.api;

import android.app.Activity;

import app.storage.AppUtil;
import app.util.Hosts;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.auth0.android.jwt.JWT;

import java.lang.reflect.Type;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.TimeUnit;

/**
 * init to send request
 * send http request
 */

public abstract class BaseApi {
    public String baseUrl;
    public boolean useCache;
    public Activity activity;
    public okhttp3.OkHttpClient client;

    public BaseApi(Activity activity, String baseUrl, boolean useCache) {
        this.baseUrl = Hosts.of("https://api.example") + baseUrl;
        this.activity = activity;
        this.useCache = useCache;

        okhttp3.OkHttpClient.Builder builder = new okhttp3.OkHttpClient.Builder();
        builder.connectTimeout(15, TimeUnit.SECONDS);
        builder.writeTimeout(15, TimeUnit.SECONDS);
        builder.readTimeout(30, TimeUnit.SECONDS);
        client = builder.build();
    }

    public static HashMap<String, okhttp3.Response> responseCache = new HashMap<>();
    public static HashMap<String, Map<String, Object>> jsonCache = new HashMap<>();


    /**
     * this function parse json to Map
     * <p>
     * this class is one map so it uses for json object
     * if json was array it will be converted to map like this { list : jsonArray}
     */
    public static Map<String, Object> parseJson(String json) {
        try {
            // parse with object as a root
            Type mapType = new TypeToken<Map<String, Object>>() {}.getType();
            return new Gson().fromJson(json, mapType);
        } catch (com.google.gson.JsonSyntaxException e) {
            // parse with array as a root
            Type listType = new TypeToken<List<Map<String, Object>>>() {}.getType();
            List<Map<String, Object>> list = new Gson().fromJson(json, listType);
            HashMap<String, Object> correctResponse = new HashMap<>();
            correctResponse.put("list", list);
            return correctResponse;
        }
    }

    public static final okhttp3.MediaType JSON_MEDIA_TYPE = okhttp3.MediaType.get("application/json; charset=utf-8");

    public void get(boolean authorized, ApiCallback callback) {
        HttpMethod method = HttpMethod.METHOD_GET;
        if (!authorized){
            send(method, null, authorized, callback);
            return;
        }
        // when token expire, this conditions refresh it and recall this function
        String token = AppUtil.getToken(activity);
        boolean tokenValid = false;
        try {
            tokenValid = !new JWT(token).isExpired(0L);
        } catch (Exception ignore) { }
        if (tokenValid) {
            send(method, null, authorized, callback);
            return;
        }
        new RefreshTokenRequest(activity).refresh(new RefreshTokenRequest.RefreshTokenListener() {
            @Override
            public void onRefreshed(String newToken) {
                send(HttpMethod.METHOD_GET, null, authorized, callback);
            }
            // the refresh failed: the call goes out as it is, and its callback answers the error
            @Override
            public void onError(String error) {
                send(HttpMethod.METHOD_GET, null, authorized, callback);
            }
        });
    }

    public void post(Map body, boolean authorized, ApiCallback callback) {
        HttpMethod method = HttpMethod.METHOD_POST;
        if (!authorized){
            send(method, body, authorized, callback);
            return;
        }
        // when token expire, this conditions refresh it and recall this function
        String token = AppUtil.getToken(activity);
        boolean tokenValid = false;
        try {
            tokenValid = !new JWT(token).isExpired(0L);
        } catch (Exception ignore) { }
        if (tokenValid) {
            send(method, body, authorized, callback);
            return;
        }
        new RefreshTokenRequest(activity).refresh(new RefreshTokenRequest.RefreshTokenListener() {
            @Override
            public void onRefreshed(String newToken) {
                send(HttpMethod.METHOD_POST, body, authorized, callback);
            }
            // the refresh failed: the call goes out as it is, and its callback answers the error
            @Override
            public void onError(String error) {
                send(HttpMethod.METHOD_POST, body, authorized, callback);
            }
        });
    }

    public void put(Map body, boolean authorized, ApiCallback callback) {
        HttpMethod method = HttpMethod.METHOD_PUT;
        if (!authorized){
            send(method, body, authorized, callback);
            return;
        }
        // when token expire, this conditions refresh it and recall this function
        String token = AppUtil.getToken(activity);
        boolean tokenValid = false;
        try {
            tokenValid = !new JWT(token).isExpired(0L);
        } catch (Exception ignore) { }
        if (tokenValid) {
            send(method, body, authorized, callback);
            return;
        }
        new RefreshTokenRequest(activity).refresh(new RefreshTokenRequest.RefreshTokenListener() {
            @Override
            public void onRefreshed(String newToken) {
                send(HttpMethod.METHOD_PUT, body, authorized, callback);
            }
            // the refresh failed: the call goes out as it is, and its callback answers the error
            @Override
            public void onError(String error) {
                send(HttpMethod.METHOD_PUT, body, authorized, callback);
            }
        });
    }

    public final void send(HttpMethod method, Object object, boolean authorized, ApiCallback callback){
        // build body
        String body = "";
        if (object instanceof Map) {
            body = new Gson().toJson(object, new MapTypeToken().getType());
        }
        // send all method on thread
        new Thread(new RequestTask(this, callback, method, authorized, body, object)).start();
    }

    public enum HttpMethod {
        METHOD_GET,
        METHOD_POST,
        METHOD_POST_FORM_BODY,
        METHOD_PUT
    }

    public interface ApiCallback {
        void onSuccess(okhttp3.Response response, Map<String, Object> data);
        void onServerError();
        void onHttpError(int code, okhttp3.Response response, Map<String, Object> data);
        void onNoInternet();
    }

}
