/*
 * Routes a click to the nutrition consultant activity's back handling, so it acts like the system
 * back key.
 */
package app.ui.listeners;

import android.view.View;

import com.galvanix.tabaye.ui.activities.NutritionConsultantActivity;

public final class NutritionConsultantBackListener implements View.OnClickListener {
	public final NutritionConsultantActivity activity;

	public NutritionConsultantBackListener(NutritionConsultantActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onClick(View v) {
		activity.onBackPressed();
	}
}
