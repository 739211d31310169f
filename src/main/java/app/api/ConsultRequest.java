package app.api;

import android.app.Activity;

import app.text.StringUtils;

public class ConsultRequest extends BaseJsonApi {

    public interface ConsultScreen {
    }

    /**
     * The consult id is joined onto the path by StringUtils.appendId, so each consult gets its own
     * request.
     */
    public ConsultRequest(Activity activity, int i) {
        super(activity, StringUtils.appendId("/fa/Consults/API/Consult/", i), false);
    }
}
