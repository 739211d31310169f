/*
 * Opens DoctorInfoActivity for a tapped doctor. It finds the item by the bound position in the
 * DoctorSelectListener's items, not in the adapter. It then copies the title, speciality, image
 * URL, address, phone number and URL into intent extras. The address goes under the "content" key
 * and the URL under "doctor_info_url".
 */
package app.nutrition.adapter;

import android.content.Intent;
import android.view.View;

import com.galvanix.tabaye.ui.activities.DoctorInfoActivity;

import app.ui.listeners.DoctorSelectListener;

import java.util.Map;

public final class DoctorInfoClickListener implements View.OnClickListener {

    public final int position;

    public final DoctorAdapter adapter;


    public DoctorInfoClickListener(
            final DoctorAdapter adapter, final int position

    ) {
        this.adapter = adapter;
        this.position = position;
    }


    @Override
    public final void onClick(final View v) {


        final int pos = this.position;

        final DoctorSelectListener core = (DoctorSelectListener) this.adapter.listener;

        // Assumes the listener is a DoctorSelectListener whose items list matches the adapter's; a
        // position past its end throws IndexOutOfBoundsException.
        final Map item = (Map) core.items.get(pos);

        // Each value is cast to String, so missing keys become null extras rather than failing the
        // click.
        final String dName = (String) item.get("title"), speciality = (String) item.get("speciality"), imageUrl = (String) item.get("image_url"), content = (String) item.get("address"), phoneNumber = (String) item.get("phone_number"), url = (String) item.get("url");

        Intent intent;
        core.activity.startActivity
                (
                        (intent = new Intent(core.activity, DoctorInfoActivity.class))
                                .putExtra("name", dName)
                                .putExtra("speciality", speciality)
                                .putExtra("image_url", imageUrl)
                                .putExtra("content", content)
                                .putExtra("phone_number", phoneNumber)
                                .putExtra("doctor_info_url", url)
                );
    }
}
