/*
 * Builds a discount lookup for a code and type and sends it as a GET with a DiscountCallback that
 * reports to a DiscountListener.
 */
package app.api;

import android.app.Activity;

public class DiscountRequest extends BaseApi {

    public DiscountRequest(Activity activity, String type, String code) {
        // Code and type are appended to the query as given: code ABC and type test give
        // /api/v1/discount?code=ABC&type=test.
        super(activity, "/api/v1/discount?code=" + code + "&type=" + type, false);
    }

    /**
     * ReauthDiscountCallback calls this again with the same listener after a new token is saved.
     */
    public void fetch(DiscountListener listener) {
        get(true, new DiscountCallback(this, listener));
    }

    public interface DiscountListener {
        void onDiscountFetched(int discount);

        void onError(String message);
    }
}
