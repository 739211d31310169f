package app.api;

import android.app.Activity;


public class ConsultRequest extends ApiRequest {

    public interface ConsultScreen {
        void showMessage(String message);
    }

    /**
     * The consult id is joined onto the path, so each consult gets its own request.
     */
    public ConsultRequest(Activity activity, int consultId) {
        super(activity, "/fa/Consults/API/Consult/" + consultId, false);
    }
}
