/*
 * Turns the consultant-list response into the consultant profile screen. onSuccess reads
 * data.consultants, parses it into Doctor objects and fills the views of the
 * NutritionConsultantActivity held by the listener with the first of them. The listener must be a
 * NutritionConsultantCallback, because every method casts it. The three failure callbacks all
 * report through its onSubmitFailed, with either a fixed message or the one the server sent.
 */
package app.api;

import android.view.View;
import android.widget.TextView;

import com.galvanix.tabaye.ui.activities.NutritionConsultantActivity;
import com.misagh1999.tabaye.R;
import com.squareup.picasso.Picasso;

import androidx.core.content.ContextCompat;

import app.health.questionnaire.Doctor;
import app.ui.listeners.NutritionConsultantCallback;
import app.ui.listeners.NutritionConsultantOpenDialogListener;
import app.util.AppUtils;
import app.util.StringUtils;
import app.storage.AppUtil;

import okhttp3.Response;

import java.util.List;
import java.util.Map;

public class ConsultantCallback implements BaseApi.ApiCallback {
    public final ApiV1Request.ApiListener listener;

    public ConsultantCallback(ApiV1Request apiRequest, ApiV1Request.ApiListener listener) {
        this.listener = listener;
    }

    @Override
    public void onSuccess(Response response, Map<String, Object> data) {
        // Assumes the body holds a "data" map with a "consultants" list; a body of any other shape
        // makes this cast or lookup throw.
        List<Map<String, Object>> list = (List<Map<String, Object>>) ((Map<String, Object>) data.get("data")).get("consultants");
        List<Doctor> items = Doctor.parseDoctors(list);
        NutritionConsultantCallback callback = (NutritionConsultantCallback) listener;
        // The loading dialog is closed before the branch, so it goes away whether a consultant is
        // shown or the screen is closed.
        callback.activity.loadingDialog.dismiss();
        if (!items.isEmpty()) {
            callback.activity.bodyScroll.setVisibility(View.VISIBLE);
            NutritionConsultantActivity activity = callback.activity;
            // Only the first consultant in the list is displayed.
            Doctor doctor = items.get(0);
            if (doctor.avatar != null) {
                Picasso.get().load(doctor.avatar).into(activity.consultantImage, null);
            } else {
                activity.consultantImage.setImageDrawable(ContextCompat.getDrawable(activity.getApplicationContext(), R.drawable.ic_user_default));
            }
            String firstName = doctor.firstName;
            String lastName = doctor.lastName;
            String fullName = firstName + " " + lastName;
            activity.nameView.setText(fullName);
            activity.specialtyView.setText(doctor.degree);
            activity.infoView.setText(doctor.about);
            String experience = String.valueOf(doctor.maxTime);
            experience.replaceAll("\\d+(?:[.,]\\d+)*\\s*", "");
            activity.timeToAnswerView.setText(AppUtils.toPersianDigits(experience));
            activity.totalConsultsView.setText(AppUtils.toPersianDigits(doctor.completeConsultationCount));
            // only patients can request a consultation
            if (AppUtil.getRole(activity.getApplicationContext()).equals("patient")) {
                activity.bottomContainer.setOnClickListener(new NutritionConsultantOpenDialogListener(activity, doctor, firstName, lastName));
            } else {
                activity.bottomContainer.setVisibility(View.GONE);
            }
            double price = doctor.cost;
            TextView priceView;
            String priceText;
            // The final price is the cost minus the discount percent of the cost. With cost 200000
            // and discount 100, 200000 - 1.0 * 200000 = 0, so the price label is hidden and a
            // fixed free-of-charge text is shown. With discount 20 the result is 160000, so the
            // formatted price is used. A cost of zero is also shown as free.
            if (price - doctor.discount / 100.0 * price == 0.0) {
                activity.priceLabelView.setVisibility(View.GONE);
                priceView = activity.priceView;
                priceText = "رایگان";
            } else {
                activity.priceLabelView.setVisibility(View.VISIBLE);
                priceView = activity.priceView;
                double currentPrice = doctor.cost;
                priceText = StringUtils.formatPrice(doctor.discount, 100.0, currentPrice, currentPrice);
            }
            priceView.setText(priceText);
        } else {
            // An empty consultant list closes the screen instead of showing an empty profile.
            callback.activity.finish();
        }
    }

    @Override
    public void onServerError() {
        ((NutritionConsultantCallback) listener).onSubmitFailed("خطای سمت سرور رخ داد");
    }

    @Override
    public void onHttpError(int code, Response response, Map<String, Object> data) {
        // The server's "message" field is passed on as it is, so it is null when the body has
        // none.
        String m = (String) data.get("message");
        ((NutritionConsultantCallback) listener).onSubmitFailed(m);
    }

    @Override
    public void onNoInternet() {
        ((NutritionConsultantCallback) listener).onSubmitFailed("تلفن شما به اینترنت وصل نیست");
    }
}
