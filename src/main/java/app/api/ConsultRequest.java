package app.api;

import android.app.Activity;

import app.util.StringUtils;

public class ConsultRequest extends ApiRequest {

    public interface ConsultScreen {
        void showMessage(String message);
    }

    /**
     * The consult id is joined onto the path by StringUtils.appendId, so each consult gets its own
     * request.
     */
    public ConsultRequest(Activity activity, int i) {
        super(activity, StringUtils.appendId("/fa/Consults/API/Consult/", i), false);
    }
}
