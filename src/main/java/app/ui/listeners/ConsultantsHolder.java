/*
 * Keeps a reference to ConsultantsActivity and has the ConsultantAdapter listener type, so it can
 * be passed wherever the adapter expects that listener.
 */
package app.ui.listeners;

import app.nutrition.adapter.ConsultantAdapter;
import com.galvanix.tabaye.ui.activities.ConsultantsActivity;

public class ConsultantsHolder implements ConsultantAdapter.ConsultantAdapterListener {

    public final ConsultantsActivity activity;

    public ConsultantsHolder(ConsultantsActivity activity) {
        this.activity = activity;
    }
}
