/*
 * Opens the academy detail screen for one row of the academy list. On click it reads the row map
 * at the stored position from the adapter's listener, copies its fields into Intent extras and
 * starts AcademyInfoActivity with a fade transition. The position is fixed in the constructor, so
 * it must still point at the same row when the click arrives.
 */
package app.nutrition.adapter;

import android.content.Intent;
import android.view.View;

import com.galvanix.tabaye.ui.activities.AcademyInfoActivity;
import com.misagh1999.tabaye.R;

import app.ui.listeners.AcademyListCallback;
import app.util.Hosts;

import java.util.Map;

public final class AcademyClickListener implements View.OnClickListener {
    public final AcademyListAdapter presenter;
    public final int position;

    public AcademyClickListener(AcademyListAdapter presenter2, int position2) {
        this.presenter = presenter2;
        this.position = position2;
    }

    @Override
    public final void onClick(View view) {
        // The adapter's listener must be an AcademyListCallback, or this cast throws
        // ClassCastException. Its list supplies the row and its activity launches the screen.
        AcademyListCallback callback = (AcademyListCallback) presenter.listener;
        Map map = (Map) callback.list.get(position);
        String name = (String) map.get("title");
        // The relative image path from the map is appended to the host string returned by
        // Hosts.of, giving a full image URL.
        String imageUrl = Hosts.of("https://academy.example") + (String) map.get("image");
        String content = (String) map.get("description");
        String registrationUrl = (String) map.get("registration_url");
        String teacher = (String) map.get("teacher");
        String time = (String) map.get("time");
        String price = (String) map.get("price");
        // Unboxing means a missing or null "is_licensed" entry throws NullPointerException, while
        // a missing string field above is simply passed on as null.
        boolean isLicensed = (Boolean) map.get("is_licensed");
        Intent intent = new Intent(callback.activity, AcademyInfoActivity.class);
        intent.putExtra("name", name);
        intent.putExtra("image_url", imageUrl);
        intent.putExtra("content", content);
        intent.putExtra("registration_url", registrationUrl);
        intent.putExtra("teacher", teacher);
        intent.putExtra("time", time);
        intent.putExtra("price", price);
        intent.putExtra("is_licensed", isLicensed);
        callback.activity.startActivity(intent);
        callback.activity.overridePendingTransition(R.anim.fade_in, R.anim.fade_out);
    }
}
