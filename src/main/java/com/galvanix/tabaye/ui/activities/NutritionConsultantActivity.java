/*
 * Shows one consultant's profile, fetched from the URL passed in the intent, and checks a
 * consultation's status whenever the screen resumes with a pending consultation id. onCreate binds
 * the public profile views, hides the body and starts the GET. The result goes through
 * ConsultantCallback to NutritionConsultantCallback, which gets this activity and can fill those
 * views. consultId starts at -1, meaning there is nothing to check; any other value makes onResume
 * ask PatientConsultationRequest for that consultation. Each listener branch then sets consultId
 * back to -1 once its outcome is handled, except onPaid, which resets it only after the success
 * dialog's OK is pressed.
 */
package com.galvanix.tabaye.ui.activities;

import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.core.widget.NestedScrollView;

import com.misagh1999.tabaye.R;

import de.hdodenhof.circleimageview.CircleImageView;

import app.util.AppUtils;
import app.api.ApiV1Request;
import app.api.ConsultantCallback;
import app.api.ConsultationStatusCallback;
import app.api.PatientConsultationRequest;
import app.chat.dialog.SuccessfulPaymentDialog;
import app.ui.listeners.NutritionConsultantBackListener;
import app.ui.listeners.NutritionConsultantCallback;

public class NutritionConsultantActivity extends AppCompatActivity {

    public CircleImageView consultantImage;
    public AppCompatTextView nameView, specialtyView, infoView, timeToAnswerView, totalConsultsView, priceView, priceLabelView;
    public Dialog loadingDialog;
    public static final int noneValue = 0;
    public NestedScrollView bodyScroll;
    public LinearLayout bottomContainer;
    /**
     * Consultation whose status onResume should check; -1 means none.
     */
    public int consultId;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_nutrition_consultant);
        Intent intent = getIntent();
        String toolbarTitle = intent.getStringExtra("toolbar_title");
        String consultantUrl = intent.getStringExtra("consultant_url");
        consultantImage = findViewById(R.id.item_consultant_image);
        nameView = findViewById(R.id.item_consultant_name);
        specialtyView = findViewById(R.id.item_consultant_specialty);
        timeToAnswerView = findViewById(R.id.item_consultant_time_to_answer);
        totalConsultsView = findViewById(R.id.item_consultant_total_consults);
        priceView = findViewById(R.id.item_consultant_new_price);
        priceLabelView = findViewById(R.id.item_consultant_new_price_label);
        infoView = findViewById(R.id.item_consultant_info);
        bottomContainer = findViewById(R.id.bottom_container);
        bodyScroll = findViewById(R.id.activity_nutrition_body);
        AppCompatTextView title = findViewById(R.id.toolbar_title);
        title.setText(toolbarTitle);

        // Set before any resume runs, so the first onResume after creation finds nothing to check.
        consultId = -1;
        // The body starts hidden; INVISIBLE keeps its space in the layout, unlike GONE.
        bodyScroll.setVisibility(View.INVISIBLE);
        loadingDialog = AppUtils.createLoadingDialog(this);


        ApiV1Request consultantRequest = new ApiV1Request(NutritionConsultantActivity.this, consultantUrl);
        NutritionConsultantCallback callback = new NutritionConsultantCallback(this);
        // Passes false here, where the status check in onResume passes true. The consultant data
        // reaches NutritionConsultantCallback through ConsultantCallback, which also receives the
        // request.
        consultantRequest.get(false, new ConsultantCallback(consultantRequest, callback));

        AppCompatImageView back = findViewById(R.id.back);
        back.setOnClickListener(new NutritionConsultantBackListener(this));
    }

    @Override
    public void onResume() {
        super.onResume();
        // Only a pending id triggers the check; resuming with -1 does nothing beyond the
        // superclass call.
        if (consultId != -1) {
            // A fresh dialog is stored in the field, so every branch of the listener dismisses the
            // one made for this check.
            loadingDialog = AppUtils.createLoadingDialog(this);
            PatientConsultationRequest request = new PatientConsultationRequest(this, consultId);
            PatientConsultationRequest.ConsultationResultListener listener =
                    new PatientConsultationRequest.ConsultationResultListener() {
                        @Override
                        public void onCreated(int consultID) {
                            loadingDialog.dismiss();
                            Intent intent = new Intent(NutritionConsultantActivity.this, VisitRoomActivity.class);
                            startActivity(intent);
                            consultId = -1;
                        }

                        @Override
                        public void onPaymentCreated(int consultID, int paymentId) {
                            loadingDialog.dismiss();
                            consultId = -1;
                        }

                        @Override
                        public void onError(String errorMessage) {
                            loadingDialog.dismiss();
                            consultId = -1;
                            Toast.makeText(NutritionConsultantActivity.this, errorMessage, Toast.LENGTH_SHORT).show();
                        }

                        @Override
                        public void onPaid() {
                            loadingDialog.dismiss();
                            SuccessfulPaymentDialog dialog = new SuccessfulPaymentDialog();
                            dialog.callback = new SuccessfulPaymentDialog.OkCallback() {
                                @Override
                                public void onOk() {
                                    Intent intent = new Intent(NutritionConsultantActivity.this, VisitRoomActivity.class);
                                    startActivity(intent);
                                    consultId = -1;
                                }
                            };
                            dialog.show(getSupportFragmentManager(), "");
                        }

                        @Override
                        public void onUnpaid() {
                            loadingDialog.dismiss();
                            consultId = -1;
                            Toast.makeText(NutritionConsultantActivity.this, "\u067e\u0631\u062f\u0627\u062e\u062a \u0634\u0645\u0627 \u0646\u0627\u0645\u0648\u0641\u0642 \u0628\u0648\u062f", Toast.LENGTH_SHORT).show();
                        }
                    };
            // The status answer reaches the listener through ConsultationStatusCallback, which
            // also receives the request.
            request.get(true, new ConsultationStatusCallback(request, listener));
        }
    }
}
