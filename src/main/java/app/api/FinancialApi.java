/*
 * Points a non-caching client at the financial path; FinancialView declares no methods.
 */
package app.api;

import android.app.Activity;

public class FinancialApi extends BaseApi {

    public FinancialApi(Activity activity) {
        super(activity, "/api/v1/financial", false);
    }

    public interface FinancialView {

    }
}
