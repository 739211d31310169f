/*
 * Fetches the patient test list with an authorized GET and reports to a PatientTestView; the list
 * can be narrowed by an id in the query string. On success, data.tests goes to onEmpty or onTests,
 * and a count of 100 or more also fires onLimitReached. A 403 leads to a login with the stored
 * credentials, and a new token is saved before the same fetch repeats. A failed login reports the
 * no-internet error or signs out and restarts at SplashActivity.
 */
package app.api;

import android.app.Activity;
import android.content.Intent;

import app.storage.AppUtil;
import com.galvanix.tabaye.ui.activities.SplashActivity;
import okhttp3.Response;

import java.util.List;
import java.util.Map;

public class PatientTestApi extends BaseApi {

    public PatientTestApi(Activity activity) {
        super(activity, "/api/v1/patient-test", false);
    }

    /**
     * The id is appended as a query parameter, so every request made by this instance carries it.
     */
    public PatientTestApi(Activity activity, int id) {
        super(activity, "/api/v1/patient-test?id=" + id, false);
    }

    public void fetchPatientTests (PatientTestView view){
        get(true, new PatientTestCallback( this, view));
    }

    public static class PatientTestCallback implements ApiCallback {
        private final PatientTestApi api;
        private final PatientTestView view;

        public PatientTestCallback(PatientTestApi api, PatientTestView view) {
            this.api = api;
            this.view = view;
        }

        @Override
        public void onSuccess(Response response, Map<String, Object> data) {
            Map<String, Object> result = (Map<String, Object>) data.get("data");
            // data.tests must be present. If the list is missing, the cast value is null and
            // isEmpty throws.
            if (((List<Object>)result.get("tests")).isEmpty()){
                view.onEmpty();
            }else {
                view.onTests((List<Map>)result.get("tests"));
            }
            if (result.get("count") != null){
                // Gson parses JSON numbers in a Map<String, Object> as Double, hence the cast. For
                // example, 120.0 becomes 120 and passes the limit check. This check runs after
                // onEmpty or onTests, so two callbacks can fire for one response.
                int count = ((Double)result.get("count")).intValue();
                if (count >= 100){
                    view.onLimitReached();
                }
            }
        }

        @Override
        public void onServerError() {
            view.onError("خطای سمت سرور رخ داد");
        }

        @Override
        public void onHttpError(int code, Response response, Map<String, Object> data) {
            if (code == 403) {
                new LoginRequest(api.activity).login(AppUtil.getUsername(api.activity), AppUtil.getPassword(api.activity), new PatientTestAuthCallback(this));
            }else {
                String errorMessage = (String) data.get("message");
                view.onError(errorMessage);
            }
        }

        @Override
        public void onNoInternet() {
            view.onError("تلفن شما به اینترنت وصل نیست");
        }

        private class PatientTestAuthCallback implements LoginRequest.LoginListener{
            private final PatientTestCallback callback;

            PatientTestAuthCallback(PatientTestCallback callback) {
                this.callback = callback;
            }

            @Override
            public void onTokenRefreshed(String token) {
                AppUtil.saveToken(callback.api.activity, token);
                // Runs fetchPatientTests on the same api instance, so the retried GET keeps the
                // original id.
                callback.api.fetchPatientTests(callback.view);
            }

            @Override
            public void onRefreshFailed(String errorMessage) {
                if (errorMessage.equals("تلفن شما به اینترنت وصل نیست")){
                    callback.view.onError("تلفن شما به اینترنت وصل نیست");
                }else {
                    AppUtil.logout(callback.api.activity);
                    callback.api.activity.finishAndRemoveTask();
                    callback.api.activity.startActivity(new Intent(callback.api.activity, SplashActivity.class));
                }
            }
        }
    }

    public interface PatientTestView {
        void onTests(List<Map> testList);
        void onError(String message);
        void onEmpty();
        void onLimitReached();
    }
}
