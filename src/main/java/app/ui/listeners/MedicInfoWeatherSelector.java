package app.ui.listeners;

import android.widget.Spinner;

import com.galvanix.tabaye.ui.activities.MedicInfoActivity;

/**
 * Runnable that moves the spinner to the position indexOfValue finds for key within
 * MedicInfoActivity.WEATHER_VALUES.
 */
public final class MedicInfoWeatherSelector implements Runnable {
    public final MedicInfoActivity activity;
    public final Spinner spinner;
    public final String key;

    public MedicInfoWeatherSelector(MedicInfoActivity activity, Spinner spinner, String key) {
        this.activity = activity;
        this.spinner = spinner;
        this.key = key;
    }

    @Override
    public final void run() {
        spinner.setSelection(activity.indexOfValue(MedicInfoActivity.WEATHER_VALUES, key));
    }
}
