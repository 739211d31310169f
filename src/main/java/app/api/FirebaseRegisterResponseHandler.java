/*
 * Reports the Firebase token registration result to a FirebaseTokenCallback. An HTTP error passes
 * "status: " plus the code, so a 500 gives "status: 500"; no connection passes the no-internet
 * message.
 */
package app.api;

import android.util.Log;

import okhttp3.Response;

import java.util.Map;

public class FirebaseRegisterResponseHandler implements BaseApi.ApiCallback {
    public final FirebaseTokenRequest.FirebaseTokenCallback callback;

    public FirebaseRegisterResponseHandler(FirebaseTokenRequest firebaseRegisterRequest, FirebaseTokenRequest.FirebaseTokenCallback callback) {
        this.callback = callback;
    }

    @Override
    public void onServerError() {

    }

    @Override
    public void onHttpError(int code, Response response, Map<String, Object> parsedJson) {
        Log.d("firebaseRegister error:","-----------------------------");
        callback.onError("status: "+code);
        Log.d("firebaseRegister error:",response.body().toString());
    }

    @Override
    public void onSuccess(Response response, Map<String, Object> parsedJson) {
        // The response body is not read, so a success carries no data.
        callback.onSuccess();
    }

    @Override
    public void onNoInternet() {
        callback.onError("تلفن شما به اینترنت وصل نیست");
    }
}
