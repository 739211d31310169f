/*
 * Request type whose constructors append query parameters to an endpoint given by the caller. The
 * int and String overloads choose among the id, categoryId and type parameters.
 */
package app.network.callback;

import android.app.Activity;

import app.api.BaseApi;

import java.util.List;
import java.util.Map;

public class FilteredRequest extends BaseApi {

    public interface FilteredListener {
        void onListLoaded(List<Map> list);

        void onError(String message);
    }

    public FilteredRequest(Activity activity, String endpoint) {
        super(activity, endpoint, true);
    }

    public FilteredRequest(Activity activity, String endpoint, int id) {
        super(activity, endpoint + "?id=" + id, true);
    }

    public FilteredRequest(Activity activity, String endpoint, int status, int id) {
        // With endpoint "/x", status 3 and id 7 the result is "/x?categoryId=3&id=7"; the status
        // argument fills categoryId.
        super(activity, endpoint + "?categoryId=" + status + "&id=" + id, true);
    }

    public FilteredRequest(Activity activity, String endpoint, int status, boolean flag) {
        super(activity, endpoint + "?categoryId=" + status, true);
    }

    public FilteredRequest(Activity activity, String endpoint, String status) {
        super(activity, endpoint + "?type=" + status, true);
    }

    public FilteredRequest(Activity activity, String endpoint, String category, int id) {
        // With category "food" and id 5, "?type=food&id=5" is appended after the endpoint.
        super(activity, endpoint + "?type=" + category + "&id=" + id, true);
    }
}
