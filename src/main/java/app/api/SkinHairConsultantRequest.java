/*
 * Points a BaseApi request at the skin and hair consultant path; ConsultantsListener has no
 * methods and is cast to BeautyConsultantCallback by ConsultantListCallback.
 */
package app.api;

import android.app.Activity;

public class SkinHairConsultantRequest extends BaseApi {

    public SkinHairConsultantRequest(Activity activity) {
        super(activity, "/api/v1/consultant/skin-hair", false);
    }

    public static interface ConsultantsListener {

    }
}
