package com.galvanix.tabaye.ui.activities;

import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import com.misagh1999.tabaye.R;

import g.b.c.h_2;

import app.api.UserRequest;
import app.ui.listeners.FinishActivityListener;
import app.ui.listeners.PaymentTicketCallback;
import app.ui.listeners.PaymentTicketPayClickListener;
import h.o.a.a.b;
import h.o.a.a.d;
import h.o.a.a.e;
import h.o.a.a.f_2;
import q.b.c;

import java.util.Map;

/**
 * Confirms a payment ticket. It loads the user's details and, when opened through a return URI,
 * verifies the payment result reported there.
 */
public class PaymentTicketActivity extends h_2 {
    public static String pendingTicket;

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
        TextView soala = findViewById(R.id.payment_ticket_soala);
        Button pay = findViewById(R.id.payment_ticket_pay);
        Button cancel = findViewById(R.id.payment_ticket_cancel);
        pay.setEnabled(false);

        // The card stays hidden behind the progress bar until the user request answers. onSuccess
        // swaps them back.
        card.setVisibility(View.GONE);
        progress.setVisibility(View.VISIBLE);
        UserRequest request = new UserRequest(PaymentTicketActivity.this);
        UserRequest.UserCallback userCallback = new UserRequest.UserCallback() {
            @Override
            public void onSuccess(Map user) {
                card.setVisibility(View.VISIBLE);
                progress.setVisibility(View.GONE);
                String nameText = new StringBuilder().append("\u0646\u0627\u0645 : ").append(user.get("first_name")).append(" ").append(user.get("last_name")).toString();
                name.setText(nameText);
                String phoneText = new StringBuilder().append("\u062a\u0644\u0641\u0646 : ").append(user.get("phone")).toString();
                phone.setText(phoneText);
                String emailText = new StringBuilder().append("\u0627\u06cc\u0645\u06cc\u0644 : ").append(user.get("email")).toString();
                email.setText(emailText);

                String ticketID = pendingTicket;
                // always ends with a NullPointerException
                throw null;
            }

            @Override
            public void onError(String detail) {
                Toast.makeText(PaymentTicketActivity.this, detail, Toast.LENGTH_SHORT).show();
                // On error there is nothing to show, so the screen closes after the toast.
                finish();
            }
        };
        request.send(true, new UserRequest.ResponseHandler(request, userCallback));


        pay.setOnClickListener(new PaymentTicketPayClickListener(this, pay));
        cancel.setOnClickListener(new FinishActivityListener(this));
        //if payment success
        Uri uri = getIntent().getData();
        // f_2.c is created once and then reused. Being static, it and its field b persist across
        // launches of this screen within the process.
        if (f_2.c == null) {
            f_2.c = new f_2(this);
        }
        f_2 client = f_2.c;
        PaymentTicketCallback paymentCallback = new PaymentTicketCallback(PaymentTicketActivity.this);
        // Verification runs only when the activity was opened with a hierarchical data URI and
        // client.b holds a payment. Otherwise only the user details load.
        if (uri != null && client.b != null && uri.isHierarchical()) {
            boolean statusOk = uri.getQueryParameter("Status").equals("OK");
            String authority = uri.getQueryParameter("Authority");
            // An Authority that differs from the stored payment's, or any Status other than "OK",
            // reports failure through the callback without a server call.
            if (!authority.equals(client.b.c) || !statusOk) {
                paymentCallback.a(false, null, client.b);
            } else {
                // Amount and merchant id come from the stored payment, not the returned URI, so
                // the check is made against what was requested.
                d payment = client.b;
                long amount = payment.b;
                String merchantId = payment.a;
                try {
                    b verifyRequest = new b(client.a,
                            String.format("https://www.%szarinpal.com/pg/rest/WebGate/PaymentVerification.json", ""));
                    c body = new c();
                    body.r("Authority", authority);
                    body.q("Amount", amount);
                    body.r("MerchantID", merchantId);
                    verifyRequest.f = body;
                    verifyRequest.d = 1;
                    verifyRequest.e = 0;
                    verifyRequest.a(new e(client, paymentCallback));
                } catch (Exception ex) {
                    ex.printStackTrace();
                }
            }
        }
    }
}
