/*
 * Receives the outcome of a consultant list request for ConsultantsActivity. Errors become short
 * toasts and loaded consultants go to ConsultantsActivity.showConsultants. When the device is
 * offline, a LostConnectionDialog opens with a refresh callback that wraps this listener.
 */
package app.ui.listeners;

import android.widget.Toast;

import app.api.ConsultantListRequest;
import app.chat.dialog.LostConnectionDialog;
import app.health.questionnaire.Doctor;
import com.galvanix.tabaye.ui.activities.ConsultantsActivity;

import java.util.List;

public class ConsultantSearchListener implements ConsultantListRequest.ConsultantListener {

    public final ConsultantsActivity activity;

    public ConsultantSearchListener(ConsultantsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onError(String error) {
        Toast.makeText(activity, error, Toast.LENGTH_SHORT).show();
    }

    @Override
    public void onConsultantsLoaded(List<Doctor> consultants) {
        // The list is passed on before the empty check, so an empty result still reaches the
        // display and then also gets a toast.
        ConsultantsActivity.showConsultants(activity, consultants);
        // show toast if no results find
        if (consultants.isEmpty()) {
            Toast.makeText(activity, "نتیجه ای یافت نشد", Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    public void onOffline() {
            // The dialog reaches this listener through ConsultantsRefreshCallback and is shown
            // with an empty tag.
            new LostConnectionDialog(new ConsultantsRefreshCallback(this)).show(activity.getSupportFragmentManager(), "");
    }

}
