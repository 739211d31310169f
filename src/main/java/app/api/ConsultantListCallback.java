/*
 * Fills the consultant screen from a consultant-list reply. onSuccess parses the "consultants"
 * list and takes the first entry. It writes that consultant's photo, name, degree, about text,
 * answer time, consult count and price into views of the BeautyConsultantActivity reached through
 * the listener. An empty list finishes that activity instead. Every path casts the listener to
 * BeautyConsultantCallback, so a listener of another type fails with ClassCastException.
 */
package app.api;

import android.view.View;
import android.widget.TextView;

import app.health.questionnaire.Doctor;
import app.storage.AppUtil;
import app.ui.listeners.BeautyConsultantCallback;
import app.ui.listeners.BeautyConsultantClickListener;
import app.util.AppUtils;
import app.util.StringUtils;
import com.galvanix.tabaye.ui.activities.BeautyConsultantActivity;
import com.misagh1999.tabaye.R;
import com.squareup.picasso.Picasso;

import androidx.core.content.ContextCompat;

import okhttp3.Response;

import java.util.List;
import java.util.Map;

public class ConsultantListCallback implements BaseApi.ApiCallback {

    /**
     * Declared as ConsultantsListener, which has no methods, so every method here casts it to
     * BeautyConsultantCallback to reach onError and the activity.
     */
    public final SkinHairConsultantRequest.ConsultantsListener listener;

    /**
     * The request argument is not stored.
     */
    public ConsultantListCallback(SkinHairConsultantRequest request, SkinHairConsultantRequest.ConsultantsListener listener) {
        this.listener = listener;
    }

    @Override
    public void onServerError() {
        ((BeautyConsultantCallback) listener).onError("خطای سمت سرور رخ داد");
    }

    @Override
    public void onHttpError(int status, Response response, Map<String, Object> data) {
        ((BeautyConsultantCallback) listener).onError((String) data.get("message"));
    }

    @Override
    public void onSuccess(Response response, Map<String, Object> data) {
        // Expects data.data to be a map whose "consultants" entry is a list of maps; if "data" is
        // absent, consultantsMap is null and the next line throws NullPointerException.
        Map<String, List<Map<String, Object>>> consultantsMap = (Map<String, List<Map<String, Object>>>) data.get("data");
        List<Map<String, Object>> consultantsData = consultantsMap.get("consultants");

        List<Doctor> doctors = Doctor.parseDoctors(consultantsData);
        BeautyConsultantCallback callback = (BeautyConsultantCallback) listener;
        // The progress dialog is dismissed before the empty check, so it closes on both branches.
        callback.activity.progressDialog.dismiss();

        if (!doctors.isEmpty()) {
            BeautyConsultantActivity activity = callback.activity;
            // Only the first consultant is shown; any others in the list are ignored.
            Doctor doctor = doctors.get(0);

            // Without an avatar URL, the bundled default user drawable is shown.
            if (doctor.avatar != null) {
                Picasso.get().load(doctor.avatar).into(activity.consultantImage, null);
            } else {
                activity.consultantImage.setImageDrawable(ContextCompat.getDrawable(activity.getApplicationContext(), R.drawable.ic_user_default));
            }

            String firstName = doctor.firstName;
            String lastName = doctor.lastName;
            activity.consultantName.setText(firstName + " " + lastName);
            activity.consultantSpecialty.setText(doctor.degree);
            activity.consultantInfo.setText(doctor.about);

            String experience = String.valueOf(doctor.maxTime);
            experience.replaceAll("\\d+(?:[.,]\\d+)*\\s*", "");
            activity.timeToAnswerText.setText(AppUtils.toPersianDigits(experience));
            activity.totalConsultsText.setText(AppUtils.toPersianDigits(doctor.completeConsultationCount));

            // only patients can book a consultant
            if (AppUtil.getRole(activity.getApplicationContext()).equals("patient")) {
                // Patients get a click handler that carries the doctor and both names; for any
                // other role the booking area is hidden.
                activity.bottomContainer.setOnClickListener(new BeautyConsultantClickListener(activity, doctor, firstName, lastName));
            } else {
                activity.bottomContainer.setVisibility(View.GONE);
            }

            double price = doctor.cost;
            TextView priceText;
            String priceLabel;
            // Price after discount is cost minus discount percent of cost. Cost 50000 with
            // discount 100 gives 0 and shows the free label, while discount 20 gives 40000 and
            // takes the else branch. The test is an exact comparison with 0.0.
            if (price - doctor.discount / 100.0 * price == 0.0) {
                // The new-price caption is hidden when the consultation is free.
                activity.newPriceLabel.setVisibility(View.GONE);
                priceText = activity.newPriceText;
                priceLabel = "رایگان";
            } else {
                activity.newPriceLabel.setVisibility(View.VISIBLE);
                priceText = activity.newPriceText;
                double basePrice = doctor.cost;
                // StringUtils.formatPrice receives the discount, the 100.0 divisor and the base
                // cost twice.
                priceLabel = StringUtils.formatPrice(doctor.discount, 100.0, basePrice, basePrice);
            }
            priceText.setText(priceLabel);
        } else {
            // An empty consultant list closes the screen without a message.
            callback.activity.finish();
        }
    }

    @Override
    public void onNoInternet() {
        ((BeautyConsultantCallback) listener).onError("تلفن شما به اینترنت وصل نیست");
    }
}
