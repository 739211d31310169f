/*
 * Lists skin and hair consultants and, when the user comes back to this screen, checks the status
 * of a consultation with the chosen consultant. onCreate sends the consultant list request with a
 * BeautyConsultantCallback holding this activity, and the public fields let such callers fill the
 * views and set selectedConsultantId. onResume treats that id as a flag: -1 means there is nothing
 * to check, and any other value sends a status request whose outcome dismisses the loading dialog
 * and in most cases resets the id.
 */
package com.galvanix.tabaye.ui.activities;

import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.widget.LinearLayout;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;

import com.misagh1999.tabaye.R;

import de.hdodenhof.circleimageview.CircleImageView;

import app.api.ConsultantListCallback;
import app.api.ConsultationStatusCallback;
import app.api.PatientConsultationRequest;
import app.api.SkinHairConsultantRequest;
import app.chat.dialog.SuccessfulPaymentDialog;
import app.ui.listeners.BeautyConsultantBackListener;
import app.ui.listeners.BeautyConsultantCallback;
import app.util.AppUtils;

public class BeautyConsultantActivity extends AppCompatActivity {

    public CircleImageView consultantImage;
    public AppCompatTextView consultantName;
    public AppCompatTextView consultantSpecialty;
    public AppCompatTextView consultantInfo;
    public AppCompatTextView timeToAnswerText;
    public AppCompatTextView totalConsultsText;
    public AppCompatTextView newPriceText;
    public AppCompatTextView newPriceLabel;

    public LinearLayout bottomContainer;


    public static final int defaultConsultantId = 0;

    /**
     * Replaced with a fresh dialog on each status check in onResume.
     */
    public Dialog progressDialog;
    public int selectedConsultantId;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_nutrition_consultant);

        consultantImage = findViewById(R.id.item_consultant_image);
        consultantName = findViewById(R.id.item_consultant_name);
        consultantSpecialty = findViewById(R.id.item_consultant_specialty);
        timeToAnswerText = findViewById(R.id.item_consultant_time_to_answer);
        totalConsultsText = findViewById(R.id.item_consultant_total_consults);
        newPriceText = findViewById(R.id.item_consultant_new_price);
        consultantInfo = findViewById(R.id.item_consultant_info);

        bottomContainer = findViewById(R.id.bottom_container);
        newPriceLabel = findViewById(R.id.item_consultant_new_price_label);

        AppCompatTextView titleText = findViewById(R.id.toolbar_title);
        titleText.setText("مشاور پوست و مو");

        // Set before any resume, so the onResume that follows onCreate sends no status request.
        selectedConsultantId = -1;

        AppCompatImageView goBack = findViewById(R.id.back);
        goBack.setOnClickListener(new BeautyConsultantBackListener(this));

        progressDialog = AppUtils.createLoadingDialog(this);

        // Its response reaches BeautyConsultantCallback through ConsultantListCallback; the
        // progress dialog is created first so it exists when that callback runs.
        SkinHairConsultantRequest request = new SkinHairConsultantRequest(this);
        request.get(false,new ConsultantListCallback(request, new BeautyConsultantCallback(this)));
    }

    @Override
    public void onResume() {
        super.onResume();
        // Example: if a callback set the id to 12 before another screen opened, coming back here
        // sends a status request for consultant 12; an unpaid result then resets it to -1, so the
        // next resume skips the check.
        if (selectedConsultantId != -1) {
            progressDialog = AppUtils.createLoadingDialog(this);
            PatientConsultationRequest request = new PatientConsultationRequest(this, selectedConsultantId);
            request.get(true, new ConsultationStatusCallback(request, new PatientConsultationRequest.ConsultationResultListener() {
                @Override
                public void onError(String textError) {
                    // Every outcome dismisses the dialog; error, unpaid and payment-created also
                    // clear the id, so the check runs only once.
                    progressDialog.dismiss();
                    selectedConsultantId = -1;
                    Toast.makeText(BeautyConsultantActivity.this, textError, Toast.LENGTH_SHORT).show();
                }

                @Override
                public void onPaid() {
                    progressDialog.dismiss();

                    SuccessfulPaymentDialog dialog = new SuccessfulPaymentDialog();
                    dialog.callback = new SuccessfulPaymentDialog.OkCallback() {
                        @Override
                        public void onOk() {
                            startActivity(new Intent(BeautyConsultantActivity.this,VisitRoomActivity.class));
                            // On a paid result the id is cleared only when OK is tapped, after the
                            // visit room is started.
                            selectedConsultantId = -1;
                        }
                    };

                    dialog.show(getSupportFragmentManager(),"");
                }

                @Override
                public void onUnpaid() {
                    progressDialog.dismiss();
                    selectedConsultantId = -1;
                    Toast.makeText(BeautyConsultantActivity.this, "پرداخت شما ناموفق بود", Toast.LENGTH_SHORT).show();

                }

                @Override
                public void onCreated(int consultationId) {
                    // A created consultation keeps the id, so the status request runs again on the
                    // next resume.
                    progressDialog.dismiss();
                }

                @Override
                public void onPaymentCreated(int consultationId, int paymentId) {
                    progressDialog.dismiss();
                    selectedConsultantId = -1;
                }
            }));
        }
    }
}
