/*
 * Shows a finished consultation. onCreate reads the chosen Consult from the intent as JSON, hides
 * the content layout and asks ConsultRequest for that consult by its ID. The response goes through
 * EndedChatCallback to ConsultLoadListener, which holds the content root, the progress bar and the
 * name and subject text views, and shows messages and errors as short toasts. The close button is
 * wired to EndedChatCloseListener with this activity.
 */
package com.galvanix.tabaye.ui.activities;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.google.gson.Gson;
import com.misagh1999.tabaye.R;

import app.api.EndedChatCallback;
import app.api.ConsultRequest;
import app.client.core.model.entity.Consult;
import app.ui.listeners.EndedChatCloseListener;

public class EndedChatActivity extends AppCompatActivity {
    /**
     * Parsed from the intent in onCreate. It is public so listeners that are given the activity
     * can read it.
     */
    public Consult selectedConsult;

    /** The screen as EndedChatCallback fills it. */
    public static class ConsultLoadListener implements ConsultRequest.ConsultScreen {
        public final EndedChatActivity activity;
        public final View contentLayout, loadingView;
        public final TextView patientNameView, subjectView;

        public ConsultLoadListener(EndedChatActivity activity, View contentLayout, View loadingView, TextView patientNameView, TextView subjectView) {
            this.activity = activity;
            this.contentLayout = contentLayout;
            this.loadingView = loadingView;
            this.patientNameView = patientNameView;
            this.subjectView = subjectView;
        }

        @Override
        public void showMessage(String message) {
            Toast.makeText(activity, message, Toast.LENGTH_SHORT).show();
        }

        /**
         * Gives the same output as showMessage: the text is shown as a short toast on the
         * activity.
         */
        public void onError(String message) {
            Toast.makeText(activity, message, Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_ended_chat);

        TextView consultantName, consultantSubject;
        ListView messageList;
        Button closeButton;
        LinearLayout root;
        ProgressBar progressBar;

        consultantName = findViewById(R.id.activity_ended_chat_consult_name);
        consultantSubject = findViewById(R.id.activity_ended_chat_consult_subject);
        messageList = findViewById(R.id.activity_ended_chat_consult_list);
        closeButton = findViewById(R.id.activity_ended_chat_consult_cancel);
        root = findViewById(R.id.root);
        progressBar = findViewById(R.id.progress);

        closeButton.setOnClickListener(new EndedChatCloseListener(this));

        // Needs a JSON Consult under the SELECTED_CONSULT extra. If the intent has no extras,
        // getExtras() returns null and this line throws NullPointerException.
        selectedConsult = (new Gson()).fromJson(getIntent().getExtras().getString("SELECTED_CONSULT"), Consult.class);
        // The content stays hidden while loading. The root and the progress bar are both handed to
        // the listener, so the callback can reach them when the response arrives.
        root.setVisibility(View.GONE);
        // The consult ID is cast to int for the request.
        ConsultRequest request = new ConsultRequest(this, (int) selectedConsult.getConsultID());

        request.get(true, new EndedChatCallback(request, new ConsultLoadListener(this, root, progressBar, consultantName, consultantSubject)));
    }
}
