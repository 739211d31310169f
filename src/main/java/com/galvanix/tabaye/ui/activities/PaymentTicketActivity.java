/*
 * Shows a checkout card for a test purchase and enables paying only once all its data has loaded.
 * First it loads the user record to show name, phone and email. Then it loads the pending ticket's
 * test title, price and question count, and only after that is the pay button enabled. The loading
 * is chained: UserRequest's success callback starts the PaymentApi request for the id held in the
 * static pendingTicket, and a failure of the user request shows a toast and finishes the activity.
 * Pay and cancel clicks go to separate listeners. onCreate ends by handing the launching intent's
 * data URI and PaymentTicketCallback to ZarinPal's purchase verification.
 */
package com.galvanix.tabaye.ui.activities;

import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.misagh1999.tabaye.R;
import com.zarinpal.ewallets.purchase.ZarinPal;

import app.api.ApiRequest;
import app.api.PaymentApi;
import app.api.UserRequest;
import app.api.UserResponseHandler;
import app.ui.listeners.FinishActivityListener;
import app.ui.listeners.PaymentTicketCallback;
import app.ui.listeners.PaymentTicketPayClickListener;
import app.util.AppUtils;
import okhttp3.Response;

import java.util.Map;

public class PaymentTicketActivity extends AppCompatActivity {
    /**
     * Id of the ticket to pay. It is static, so every instance shares it, and it is read only when
     * the user request succeeds, not at launch.
     */
    public static String pendingTicket;
    /** the ticket's price, paid through ZarinPal */
    public long amount;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_payment_ticket);
        LinearLayout card = findViewById(R.id.payment_ticket_card);
        ProgressBar progress = findViewById(R.id.payment_ticket_progress);
        TextView name = findViewById(R.id.payment_ticket_name);
        TextView phone = findViewById(R.id.payment_ticket_phone);
        TextView email = findViewById(R.id.payment_ticket_email);
        TextView examName = findViewById(R.id.payment_ticket_exam_name);
        TextView price = findViewById(R.id.payment_ticket_price);
        TextView questionCountView = findViewById(R.id.payment_ticket_soala);
        Button pay = findViewById(R.id.payment_ticket_pay);
        Button cancel = findViewById(R.id.payment_ticket_cancel);
        // Pay stays disabled until the ticket request succeeds and amount has been set.
        pay.setEnabled(false);

        // The card stays hidden behind the progress bar until the user record arrives; onSuccess
        // swaps them.
        card.setVisibility(View.GONE);
        progress.setVisibility(View.VISIBLE);
        UserRequest request = new UserRequest(PaymentTicketActivity.this);
        UserRequest.UserCallback userCallback = new UserRequest.UserCallback() {
            @Override
            public void onSuccess(Map user) {
                card.setVisibility(View.VISIBLE);
                progress.setVisibility(View.GONE);
                // Map values are joined by string concatenation, so a missing key shows as the
                // text null.
                String nameText = "\u0646\u0627\u0645 : " + user.get("first_name") + " " + user.get("last_name");
                name.setText(nameText);
                String phoneText = "\u062a\u0644\u0641\u0646 : " + user.get("phone");
                phone.setText(phoneText);
                String emailText = "\u0627\u06cc\u0645\u06cc\u0644 : " + user.get("email");
                email.setText(emailText);

                // Read at this moment, so the id fetched is whatever pendingTicket holds when the
                // user data returns.
                String ticketID = pendingTicket;
                // the ticket (cart): the test it buys, its price and question count; then it can be paid
                new PaymentApi(PaymentTicketActivity.this, ticketID).get(true, new ApiRequest.ApiCallback() {
                    @Override
                    public void onSuccess(Response response, Map<String, Object> ticket) {
                        examName.setText("\u0622\u0632\u0645\u0648\u0646 : " + ticket.get("test_title"));
                        // The price arrives as a boxed Double; unboxing it and casting to long
                        // drops any fraction, so 1500.75 becomes 1500.
                        amount = (long) (double) (Double) ticket.get("price");
                        price.setText("\u0645\u0628\u0644\u063a : " + AppUtils.formatPersianNumber(amount) + " \u062a\u0648\u0645\u0627\u0646");
                        // The question count is also read as a Double and formatted directly.
                        questionCountView.setText("\u062a\u0639\u062f\u0627\u062f \u0633\u0648\u0627\u0644\u0627\u062a : " + AppUtils.formatPersianNumber((Double) ticket.get("test_questions_count")));
                        pay.setEnabled(true);
                    }

                    @Override
                    public void onFailure(int code, Response response, Map<String, Object> data) {
                        // The server's detail field becomes the message that is shown.
                        onError((String) data.get("detail"));
                    }

                    @Override
                    public void onNoConnection() {
                        // A lost connection and a server error each use a fixed message text.
                        onError("\u062a\u0644\u0641\u0646 \u0634\u0645\u0627 \u0628\u0647 \u0627\u06cc\u0646\u062a\u0631\u0646\u062a \u0648\u0635\u0644 \u0646\u06cc\u0633\u062a");
                    }

                    @Override
                    public void onServerError() {
                        onError("\u062e\u0637\u0627\u06cc \u0633\u0645\u062a \u0633\u0631\u0648\u0631 \u0631\u062e \u062f\u0627\u062f");
                    }
                });
            }

            @Override
            public void onError(String detail) {
                // Each error ends the screen after the toast, so a failed load does not leave the
                // card open with pay disabled.
                Toast.makeText(PaymentTicketActivity.this, detail, Toast.LENGTH_SHORT).show();
                finish();
            }
        };
        // The ticket request starts only from this request's success, so the two requests never
        // run in parallel.
        request.get(true, new UserResponseHandler(request, userCallback));


        // The pay listener gets this activity, whose amount it can read, and the button itself.
        pay.setOnClickListener(new PaymentTicketPayClickListener(this, pay));
        cancel.setOnClickListener(new FinishActivityListener(this));
        //if payment success
        Uri uri = getIntent().getData();
        PaymentTicketCallback paymentCallback = new PaymentTicketCallback(PaymentTicketActivity.this);
        // Verification runs only when the activity was opened with a hierarchical data URI and
        // ZarinPal holds a payment. Otherwise only the user details load.
        ZarinPal.getPurchase(this).verificationPayment(uri, paymentCallback);
    }
}
