package app.api;

import android.widget.TextView;

import app.health.questionnaire.Doctor;
import app.storage.AppUtil;
import app.ui.listeners.BeautyConsultantCallback;
import app.ui.listeners.BeautyConsultantClickListener;
import app.util.AppUtils;
import com.galvanix.tabaye.ui.activities.BeautyConsultantActivity;
import com.misagh1999.tabaye.R;
import g.h.c.a;
import h.m.a.t;
import o.k0;

import java.util.List;
import java.util.Map;

public class ConsultantListCallback implements BaseApi.ApiCallback {

    public final SkinHairConsultantRequest.ConsultantsListener listener;

    public ConsultantListCallback(SkinHairConsultantRequest request, SkinHairConsultantRequest.ConsultantsListener listener) {
        this.listener = listener;
    }

    @Override
    public void onServerError() {
        ((BeautyConsultantCallback) listener).onError("خطای سمت سرور رخ داد");
    }

    @Override
    public void onHttpError(int status, k0 response, Map<String, Object> data) {
        ((BeautyConsultantCallback) listener).onError((String) data.get("message"));
    }

    @Override
    public void onSuccess(k0 response, Map<String, Object> data) {
        Map<String, List<Map<String, Object>>> data0 = (Map<String, List<Map<String, Object>>>) data.get("data");
        List<Map<String, Object>> consultantsData = data0.get("consultants");

        List<Doctor> doctors = Doctor.parseDoctors(consultantsData);
        BeautyConsultantCallback callback = (BeautyConsultantCallback) listener;
        callback.activity.loadingDialog.dismiss();

        if (!doctors.isEmpty()) {
            BeautyConsultantActivity activity = callback.activity;
            Doctor doctor = doctors.get(0);

            if (doctor.imageUrl != null) {
                t.d().e(doctor.imageUrl).a(activity.avatarImage, null);
            } else {
                activity.avatarImage.setImageDrawable(a.d(activity.getApplicationContext(), R.drawable.ic_user_default));
            }

            String firstName = doctor.firstName;
            String lastName = doctor.lastName;
            activity.nameText.setText(firstName + " " + lastName);
            activity.specialtyText.setText(doctor.specialty);
            activity.aboutText.setText(doctor.about);

            String experience = String.valueOf(doctor.experience);
            experience.replaceAll("\\d+(?:[.,]\\d+)*\\s*", "");
            activity.experienceText.setText(AppUtils.formatNumber(experience));
            activity.workHoursText.setText(AppUtils.formatNumber(doctor.workHours));

            // only patients can book a consultant
            if (AppUtil.getUserType(activity.getApplicationContext()).equals("patient")) {
                activity.reserveButton.setOnClickListener(new BeautyConsultantClickListener(activity, doctor, firstName, lastName));
            } else {
                activity.reserveButton.setVisibility(8);
            }

            double price = doctor.price;
            TextView priceText;
            String priceLabel;
            if (price - doctor.discountPercent / 100.0 * price == 0.0) {
                activity.discountLayout.setVisibility(8);
                priceText = activity.priceText;
                priceLabel = "رایگان";
            } else {
                activity.discountLayout.setVisibility(0);
                priceText = activity.priceText;
                double basePrice = doctor.price;
                priceLabel = h.c.a.a.a.w(doctor.discountPercent, 100.0, basePrice, basePrice);
            }
            priceText.setText(priceLabel);
        } else {
            callback.activity.finish();
        }
    }

    @Override
    public void onNoInternet() {
        ((BeautyConsultantCallback) listener).onError("تلفن شما به اینترنت وصل نیست");
    }
}
