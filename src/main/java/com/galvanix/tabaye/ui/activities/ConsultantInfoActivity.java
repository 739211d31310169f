/*
 * Shows one consultant's profile and books a paid consultation with them. The start button opens a
 * payment ticket dialog with a title and a formatted price; confirming it shows a loading dialog
 * and submits the booking. Outcomes arrive on resultListener: onCreated opens the visit room,
 * while onPaymentCreated stores the consultation id, fetches a payment URL and opens it
 * externally. When the activity resumes with a stored id, it asks for that consultation's status
 * once and then shows a success dialog or an error toast.
 */
package com.galvanix.tabaye.ui.activities;

import android.app.Dialog;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.widget.Button;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.misagh1999.tabaye.R;
import com.squareup.picasso.Picasso;

import de.hdodenhof.circleimageview.CircleImageView;

import app.api.ConsultationStatusCallback;
import app.api.PatientConsultationRequest;
import app.api.PaymentRequest;
import app.chat.dialog.PaymentTicketDialog;
import app.chat.dialog.SuccessfulPaymentDialog;
import app.health.questionnaire.Doctor;
import app.util.AppUtils;
import app.util.StringUtils;

/**
 * One consultant's profile, with the same booking and payment as the consultants list.
 */
public class ConsultantInfoActivity extends AppCompatActivity {

    /**
     * The consultant shown; the screen that opens this one sets it.
     */
    public static Doctor consultant;
    /**
     * Created just before each request, and dismissed on each outcome path of resultListener,
     * directly or through onError.
     */
    public Dialog loadingDialog;
    /**
     * -1 means no booked consultation is waiting for a payment check on resume.
     */
    public int consultId = -1;

    /**
     * Booking outcomes, and the payment status checked on resume.
     */
    public final PatientConsultationRequest.ConsultationResultListener resultListener = new PatientConsultationRequest.ConsultationResultListener() {
        @Override
        public void onCreated(int userConsultationId) {
            loadingDialog.dismiss();
            startActivity(new Intent(ConsultantInfoActivity.this, VisitRoomActivity.class));
        }

        @Override
        public void onPaymentCreated(int paymentId, int userConsultationId) {
            // Stored before the payment URL is fetched, so returning from the external payment
            // page makes onResume check this consultation's status.
            consultId = userConsultationId;
            new PaymentRequest(ConsultantInfoActivity.this).requestPayment(paymentId, new PaymentRequest.PaymentCallback() {
                @Override
                public void onPaymentUrl(String url) {
                    loadingDialog.dismiss();
                    startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
                }

                @Override
                public void onPaymentError(String message) {
                    onError(message);
                }
            });
        }

        @Override
        public void onPaid() {
            loadingDialog.dismiss();
            SuccessfulPaymentDialog dialog = new SuccessfulPaymentDialog();
            // The visit room opens only after the user confirms the success dialog, not as soon as
            // the payment is reported.
            dialog.callback = new SuccessfulPaymentDialog.OkCallback() {
                @Override
                public void onOk() {
                    startActivity(new Intent(ConsultantInfoActivity.this, VisitRoomActivity.class));
                }
            };
            dialog.show(getSupportFragmentManager(), "");
        }

        @Override
        public void onUnpaid() {
            // Reuses onError with a fixed message, so an unpaid result also dismisses the loading
            // dialog and shows a toast.
            onError("\u067e\u0631\u062f\u0627\u062e\u062a \u0634\u0645\u0627 \u0646\u0627\u0645\u0648\u0641\u0642 \u0628\u0648\u062f");
        }

        @Override
        public void onError(String message) {
            loadingDialog.dismiss();
            Toast.makeText(ConsultantInfoActivity.this, message, Toast.LENGTH_SHORT).show();
        }
    };

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_consultant_info);

        CircleImageView image = findViewById(R.id.consultant_info_image);
        TextView name = findViewById(R.id.consultant_info_name);
        TextView specialty = findViewById(R.id.consultant_info_specialty);
        TextView timeToAnswer = findViewById(R.id.consultant_info_time_to_answer);
        TextView totalConsults = findViewById(R.id.consultant_info_total_consults);
        TextView info = findViewById(R.id.consultant_info_info);
        Button startButton = findViewById(R.id.consultant_info_start_btn);
        Button backButton = findViewById(R.id.consultant_info_back_btn);

        // Reads the static consultant directly, so it must be set before this activity is created.
        Picasso.get().load(consultant.avatar).into(image);
        name.setText(consultant.firstName + " " + consultant.lastName);
        specialty.setText(consultant.degree);
        // maxTime is turned into a string before the digits are converted;
        // completeConsultationCount is passed in as it is.
        timeToAnswer.setText(AppUtils.toPersianDigits(String.valueOf(consultant.maxTime)));
        totalConsults.setText(AppUtils.toPersianDigits(consultant.completeConsultationCount));
        info.setText(consultant.about);

        String title = StringUtils.concatFour("\u0645\u0634\u0627\u0648\u0631\u0647 \u06cc ", consultant.firstName, " ", consultant.lastName);
        String price = StringUtils.formatPrice(consultant.discount, 100.0, consultant.cost, consultant.cost);
        // The dialog hands back the subject and discount code entered by the user. The loading
        // dialog is created before submit so that whichever outcome arrives can dismiss it.
        startButton.setOnClickListener(v -> new PaymentTicketDialog(title, price, (subject, discountCode) -> {
            loadingDialog = AppUtils.createLoadingDialog(this);
            new PatientConsultationRequest(this).submit(consultant.id, subject, discountCode, resultListener);
        }).show(getSupportFragmentManager(), ""));
        backButton.setOnClickListener(v -> finish());
    }

    @Override
    public void onResume() {
        super.onResume();
        // Returning from the payment page asks once for the booked consultation's status.
        if (consultId != -1) {
            loadingDialog = AppUtils.createLoadingDialog(this);
            // consultId is reset to -1 before the request is sent, so later resumes, for example
            // after the success dialog, do not check the status again.
            PatientConsultationRequest request = new PatientConsultationRequest(this, consultId);
            consultId = -1;
            request.get(true, new ConsultationStatusCallback(request, resultListener));
        }
    }
}
