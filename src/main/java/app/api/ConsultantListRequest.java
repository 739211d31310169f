/*
 * Builds consultant list queries under "/api/v1/consultant". A query is either paged, where limit
 * 10 and offset 20 give "?limit=10&offset=20", or a search, whose text Uri.encode escapes so that
 * spaces and non-ASCII letters fit in the URL.
 */
package app.api;

import android.app.Activity;
import android.net.Uri;

import app.health.questionnaire.Doctor;

import java.util.List;

public class ConsultantListRequest extends BaseApi {

    public interface ConsultantListener {
        void onConsultantsLoaded(List<Doctor> list);

        void onOffline();

        void onError(String message);
    }

    public ConsultantListRequest(Activity activity, int limit, int offset) {
        super(activity, "/api/v1/consultant?limit=" + limit + "&offset=" + offset, true);
    }

    public ConsultantListRequest(Activity activity, String search) {
        super(activity, "/api/v1/consultant?search=" + Uri.encode(search), true);
    }
}
