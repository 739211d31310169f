/*
 * Binds a BaseApi request to the /api/v1/app endpoint, passing true as the third argument, and
 * declares a callback that receives a Booking.
 */
package app.api;

import android.app.Activity;

import androidx.annotation.NonNull;

import app.health.questionnaire.Booking;

public class AppInfoRequest extends BaseApi {
    public AppInfoRequest(@NonNull Activity activity) {
        super(activity,"/api/v1/app",true);
    }
    public interface AppInfoCallback{
        void onFinish();
        void onError(String error);
        void onSuccess(Booking appInfo );
    }
}
