/*
 * Lists the exams the user can take and handles paying for them through the in-app billing helper.
 * onCreate loads the list, creates the BillingHelper and registers purchaseers as its purchase
 * listener. Billing results come back through onActivityResult, which parses and verifies them and
 * reports each outcome to that listener. A successful purchase is then sent to the server. When
 * selectedExamId is not -1, onResume asks the server whether that exam is now available and, if it
 * is, opens its intro. onDestroy disposes the billing service and drops the helper, so results
 * that arrive later are ignored.
 */
package com.galvanix.tabaye.ui.activities;

import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.widget.Toast;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.recyclerview.widget.RecyclerView;

import com.misagh1999.tabaye.R;

import androidx.appcompat.app.AppCompatActivity;

import app.util.AppUtils;
import app.main.core.billing.BillingHelper;
import app.main.core.billing.BillingPurchase;
import app.main.core.billing.BillingResult;
import app.main.core.billing.BillingService;
import app.api.CafeBazaarPaymentRequest;
import app.api.ExamCallback;
import app.api.ExamsResponseHandler;
import app.api.PatientTestApi;
import app.api.PatientTestRequest;
import app.api.TestListRequest;
import app.chat.dialog.SuccessfulPaymentDialog;
import app.ui.listeners.ExamsBackClickListener;
import app.ui.listeners.ExamsErrorCallback;
import app.ui.listeners.ExamsPasswordListener;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class ExamsActivity extends AppCompatActivity {

    /**
     * Filled through ExamsResponseHandler, which reaches this public field through the activity
     * held by TestListListener.
     */
    public RecyclerView examList;
    public Dialog progressDialog;
    /**
     * exam whose payment is checked on resume, -1 when there is none
     */
    public double selectedExamId;
    public static final int noRequestCode = 0;

    /**
     * A new dialog is created only when none is showing, so calling this again while a load is in
     * progress does not stack a second dialog.
     */
    public final void loadExams() {
        if (progressDialog == null || !progressDialog.isShowing())
            progressDialog = AppUtils.createLoadingDialog(this);

        TestListRequest testListRequest = new TestListRequest(this);
        // The anonymous listener handles only errors, by closing the dialog and showing the
        // message. ExamsResponseHandler passes the list on through the activity.
        testListRequest.get(false, new ExamsResponseHandler(testListRequest, new TestListListener(this) {
            @Override
            public void onError(String message) {
                progressDialog.dismiss();
                Toast.makeText(ExamsActivity.this, message, Toast.LENGTH_SHORT).show();
            }
        }));

    }

    /**
     * the exam list's callback; ExamsResponseHandler fills the list through its activity
     */
    public static abstract class TestListListener implements TestListRequest.TestListCallback {
        /**
         * Lets the response handler reach this activity's list and dialog.
         */
        public final ExamsActivity activity;

        public TestListListener(ExamsActivity activity) {
            this.activity = activity;
        }
    }

    /**
     * Starts empty. It is public so the listeners that get this activity can set it.
     */
    public String selectedCode = "";
    public BillingHelper iabHelper;
    public boolean isLoading = false;
    public ArrayList<String> productIds = new ArrayList<>();
    public String currentTestTitle;
    public int selectedPosition;

    /**
     * handles the result of the billing purchase flow
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {

        // The whole Intent is logged, including its extras.
        Log.d("examxxx", "onActivityResult(" + requestCode + "," + resultCode + "," + data);
        BillingHelper iabHelper = this.iabHelper;
        // Once onDestroy has cleared the helper, any result returns here without reaching
        // super.onActivityResult.
        if (iabHelper == null) return;

        boolean handled = false;
        // Only a result with the helper's own request code is treated as a billing result. Any
        // other request code falls through to super.
        if (requestCode == iabHelper.requestCode) {
            iabHelper.checkNotDisposed();
            // Both checks run before any billing field is read, so the helper must be set up and
            // not yet disposed.
            iabHelper.checkSetupDone("handleActivityResult");
            BillingService billingService = iabHelper.billingService;
            String publicKey = iabHelper.publicKey;
            // The async operation is ended before any outcome is reported, so the listener runs
            // with no operation still marked as in progress.
            billingService.endAsync();
            // A null Intent is reported to the listener with code -1002 and no purchase.
            if (data == null) {
                billingService.logger.logError("Null data in IAB activity result.");
                BillingResult result = new BillingResult(-1002, "Null data in IAB result");
                BillingHelper.PurchaseFinishedListener listener = billingService.purchaseListener;
                if (listener != null) {
                    listener.onPurchaseFinished(result, null);
                }
            } else {
                // The response code can arrive as an Integer or a Long. A Long is narrowed to int.
                Object responseCodeExtra = data.getExtras().get("RESPONSE_CODE");
                int responseCode;
                if (responseCodeExtra == null) {
                    billingService.logger.logError("Intent with no response code, assuming OK (known issue)");
                    // A missing code is treated as 0, and the later branches handle 0 the same way
                    // as a reported success.
                    responseCode = 0;
                } else if (responseCodeExtra instanceof Integer) {
                    responseCode = (Integer) responseCodeExtra;
                } else if (responseCodeExtra instanceof Long) {
                    responseCode = (int) ((Long) responseCodeExtra).longValue();
                } else {
                    billingService.logger.logError("Unexpected type for intent response code.");
                    billingService.logger.logError(responseCodeExtra.getClass().getName());
                    // Any other type stops the result handling with an exception, so no listener
                    // is told about this result.
                    throw new RuntimeException("Unexpected type for intent response code: "
                            + responseCodeExtra.getClass().getName());
                }
                String purchaseData = data.getStringExtra("INAPP_PURCHASE_DATA");
                String dataSignature = data.getStringExtra("INAPP_DATA_SIGNATURE");
                // -1 is Activity.RESULT_OK and 0 is RESULT_CANCELED. Only RESULT_OK combined with
                // response code 0 goes on to parse and check the purchase.
                if (resultCode == -1 && responseCode == 0) {
                    if (purchaseData != null && dataSignature != null) {
                        // purchase stays null if the JSON fails to parse. verified becomes true
                        // only after the signature check passes.
                        BillingPurchase purchase = null;
                        boolean verified = false;
                        try {
                            purchase = new BillingPurchase(billingService.itemType, purchaseData, dataSignature);
                            String sku = purchase.productId;
                            // A failed check reports code -1003 together with the parsed purchase,
                            // so the listener can still see which product was involved.
                            if (!AppUtils.verifyPurchaseSignature(publicKey, purchaseData, dataSignature)) {
                                billingService.logger.logError("Purchase signature verification FAILED for sku " + sku);
                                BillingResult result = new BillingResult(-1003, "Signature verification failed for sku " + sku);
                                BillingHelper.PurchaseFinishedListener listener = billingService.purchaseListener;
                                if (listener != null) {
                                    listener.onPurchaseFinished(result, purchase);
                                }
                            } else {
                                verified = true;
                            }
                        } catch (org.json.JSONException e) {
                            // A parse failure reports code -1002 with no purchase, and verified
                            // stays false.
                            billingService.logger.logError("Failed to parse purchase data.");
                            e.printStackTrace();
                            BillingResult result = new BillingResult(-1002, "Failed to parse purchase data.");
                            BillingHelper.PurchaseFinishedListener listener = billingService.purchaseListener;
                            if (listener != null) {
                                listener.onPurchaseFinished(result, null);
                            }
                        }
                        // Success is reported after the try, so it is reported only when both
                        // parsing and the signature check passed.
                        if (verified) {
                            BillingHelper.PurchaseFinishedListener listener = billingService.purchaseListener;
                            if (listener != null) {
                                listener.onPurchaseFinished(new BillingResult(0, "Success"), purchase);
                            }
                        }
                    } else {
                        // RESULT_OK with response 0 but a missing purchase data or signature extra
                        // is reported with code -1008.
                        billingService.logger.logError("BUG: either purchaseData or dataSignature is null.");
                        BillingResult result = new BillingResult(-1008, "IAB returned null purchaseData or dataSignature");
                        BillingHelper.PurchaseFinishedListener listener = billingService.purchaseListener;
                        if (listener != null) {
                            listener.onPurchaseFinished(result, null);
                        }
                    }
                } else if (resultCode == -1) {
                    // the description is only needed for debug logging
                    BillingHelper.describeResponse(responseCode);
                    // RESULT_OK with a nonzero response passes that response code straight on. A
                    // response of 1, for example, becomes BillingResult(1, ...).
                    if (billingService.purchaseListener != null) {
                        BillingResult result = new BillingResult(responseCode, "Problem purchashing item.");
                        billingService.purchaseListener.onPurchaseFinished(result, null);
                    }
                } else if (resultCode == 0) {
                    // the description is only needed for debug logging
                    BillingHelper.describeResponse(responseCode);
                    // RESULT_CANCELED is reported as code -1005, whatever the response code was.
                    BillingResult result = new BillingResult(-1005, "User canceled.");
                    BillingHelper.PurchaseFinishedListener listener = billingService.purchaseListener;
                    if (listener != null) {
                        listener.onPurchaseFinished(result, null);
                    }
                } else {
                    // Any other result code is logged together with the response description and
                    // reported as code -1006.
                    billingService.logger.logError("Purchase failed. Result code: " + Integer.toString(resultCode)
                            + ". Response: " + BillingHelper.describeResponse(responseCode));
                    BillingResult result = new BillingResult(-1006, "Unknown purchase response.");
                    BillingHelper.PurchaseFinishedListener listener = billingService.purchaseListener;
                    if (listener != null) {
                        listener.onPurchaseFinished(result, null);
                    }
                }
            }
            // Every path that matched the request code reaches this line, except the
            // unexpected-type exception.
            handled = true;
        }

        if (!handled) {
            // not a billing result, let the activity handle it
            super.onActivityResult(requestCode, resultCode, data);
        } else {
            Log.d("examxxx", "onActivityResult handled by IABUtil.");
        }

    }

    // Callback for when a purchase is finished
    public BillingHelper.PurchaseFinishedListener purchaseers = new BillingHelper.PurchaseFinishedListener() {
        // Receives every billing outcome that onActivityResult dispatches, since onCreate
        // registers it as the service's purchase listener.
        @Override
        public void onPurchaseFinished(BillingResult result, BillingPurchase purchase) {
            // On success the purchase is passed to the server together with a password listener
            // that holds it. The listener reads purchase directly, which works here because every
            // success result is sent with a parsed purchase.
            if (result.isSuccess()) {

                //region verify
                progressDialog = AppUtils.createLoadingDialog(ExamsActivity.this);
                CafeBazaarPaymentRequest cafeBazaarPaymentRequest = new CafeBazaarPaymentRequest(ExamsActivity.this);
                ExamsPasswordListener passwordListener = new ExamsPasswordListener(ExamsActivity.this, purchase);

                // The server receives exactly these three purchase fields.
                HashMap params = new HashMap<>();
                params.put("packageName", purchase.packageName);
                params.put("productId", purchase.productId);
                params.put("purchaseToken", purchase.purchaseToken);
                cafeBazaarPaymentRequest.post(params, true,
                        new ExamCallback(cafeBazaarPaymentRequest, passwordListener));
                //endregion

            } else {
                // A failed purchase is only logged. No dialog is opened and selectedExamId is not
                // changed.
                Log.d("examxxx", "Error purchasing: ");
                return;
            }
        }
    };

    public BillingHelper.ConsumeFinishedListener skuListener = new BillingHelper.ConsumeFinishedListener() {
    };
    /**
     * Passed to startSetup in onCreate.
     */
    public BillingHelper.SetupFinishedListener inventoryListener = new BillingHelper.SetupFinishedListener() {
    };

    @Override
    public void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        // The layout must be set before the views are looked up.
        setContentView(R.layout.activity_exams);

        examList = findViewById(R.id.mezaj_exam_list);

        AppCompatImageView backButton = findViewById(R.id.back);

        backButton.setOnClickListener(new ExamsBackClickListener(this));

        // The exam list is requested before billing setup starts, so the two do not wait for each
        // other.
        loadExams();

        // Cafe Bazaar billing: its purchase results come back through onActivityResult
        iabHelper = new BillingHelper(this);
        // The purchase listener is attached before setup starts, so no purchase flow can finish
        // without it.
        iabHelper.billingService.purchaseListener = purchaseers;
        iabHelper.startSetup(inventoryListener);

        // Starting at -1 means the onResume that follows onCreate makes no payment check.
        selectedExamId = -1;
    }

    @Override
    public void onDestroy() {
        // The activity is torn down first, then the billing service is disposed with the helper's
        // context before that context is cleared.
        super.onDestroy();
        BillingHelper iabHelper = this.iabHelper;
        if (iabHelper != null) {
            BillingService billingService = iabHelper.billingService;
            if (billingService != null) billingService.dispose(iabHelper.context);
            iabHelper.disposed = true;
            iabHelper.context = null;
        }
        // With the helper gone, a late onActivityResult returns at its null check.
        this.iabHelper = null;
    }


    @Override
    public void onResume() {
        super.onResume();



        // Runs on every resume while an exam is selected, for example when the user comes back
        // from the payment flow.
        if (selectedExamId != -1) {
            progressDialog = AppUtils.createLoadingDialog(this);
            PatientTestApi patientTestApi = new PatientTestApi(this, (int) selectedExamId);
            patientTestApi.get(true, new PatientTestApi.PatientTestCallback(patientTestApi, new PatientTestApi.PatientTestView() {
                @Override
                public void onTests(List<Map> tests) {
                    // Each outcome closes the dialog created above. onLimitReached is the only one
                    // that leaves it showing.
                    progressDialog.dismiss();
                    // An empty list shows a fixed toast and leaves selectedExamId set, so the next
                    // resume checks again.
                    if (tests.isEmpty()) {
                        Toast.makeText(ExamsActivity.this, "پرداخت شما ناموفق بود", Toast.LENGTH_SHORT).show();
                    } else {
                        SuccessfulPaymentDialog successfulPaymentDialog = new SuccessfulPaymentDialog();
                        // The exam is opened only after the user confirms the dialog. The
                        // selection is cleared only at that point.
                        successfulPaymentDialog.callback = () -> {
                            ExamActivity.examId = selectedExamId;
                            startActivity(new Intent(ExamsActivity.this, ExamIntroActivity.class));
                            selectedExamId = -1;
                        };
                        successfulPaymentDialog.show(getSupportFragmentManager(), "");
                    }
                }

                @Override
                public void onEmpty() {
                    // Same toast as an empty list. selectedExamId is also kept here.
                    progressDialog.dismiss();
                    Toast.makeText(ExamsActivity.this, "پرداخت شما ناموفق بود", Toast.LENGTH_SHORT).show();
                }

                @Override
                public void onLimitReached() {

                }

                @Override
                public void onError(String message) {
                    progressDialog.dismiss();
                    // An error clears the selection, so later resumes stop checking.
                    selectedExamId = -1;
                    Toast.makeText(ExamsActivity.this, message, Toast.LENGTH_SHORT).show();
                }
            }));
        }
    }

    public final void submitExam(String code, int examId, String examCode) {
        // The dialog field is replaced with a new one. ExamsErrorCallback gets this activity and
        // the given code.
        this.progressDialog = AppUtils.createLoadingDialog(this);
        PatientTestRequest patientTestRequest = new PatientTestRequest(ExamsActivity.this);
        patientTestRequest.submit(examId, examCode, new ExamsErrorCallback(this, code));
    }

}
