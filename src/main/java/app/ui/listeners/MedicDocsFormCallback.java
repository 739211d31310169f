/*
 * Turns the questionnaire answers into display rows on the medical records screen. A loaded list
 * switches the screen from the empty layout to the list layout, appends one row per answer to
 * activity.docs and installs a new MedicDocAdapter. An empty result lets the activity update its
 * status.
 */
package app.ui.listeners;

import android.view.View;
import android.widget.Toast;

import com.galvanix.tabaye.ui.activities.MedicDocsActivity;

import app.api.UserMedicalRecordsRequest;
import app.nutrition.adapter.MedicDocAdapter;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class MedicDocsFormCallback implements UserMedicalRecordsRequest.UserMedicalRecordsCallback {
    public final MedicDocsActivity activity;

    public MedicDocsFormCallback(MedicDocsActivity medicDocsActivity) {
        this.activity = medicDocsActivity;
    }

    @Override
    public void onSuccess() {
        activity.loadingDialog.dismiss();
    }

    @Override
    public void onEmpty() {
        activity.loadingDialog.dismiss();
        activity.updateStatus();
    }

    @Override
    public void onLoaded(List<Map> answers) {
        activity.loadingDialog.dismiss();

        activity.emptyLayout.setVisibility(View.GONE);
        activity.availableLayout.setVisibility(View.VISIBLE);
        // In consultant mode the edit button stays hidden, so the records are read-only.
        if (activity.isConsultant) {
            activity.editBtn.setVisibility(View.GONE);
        } else {
            activity.editBtn.setVisibility(View.VISIBLE);
        }
        for (Map answer : answers) {
            HashMap item = new HashMap<>();
            Map question = (Map) answer.get("question");
            // The answer is cast from Double, and a missing answer throws NullPointerException
            // during unboxing.
            double answerValue = (Double) answer.get("answer");
            String questionText = (String) question.get("question");
            boolean important = true;
            // A missing or false "importance" both give an unimportant row.
            if (question.get("importance") == null || !(Boolean) question.get("importance")) {
                important = false;
            }
            // the answer holds the key of the chosen option
            String choice = (String) ((Map) question.get("choice")).get(String.valueOf((int) answerValue));
            item.put("question", questionText);
            item.put("answer", choice);
            item.put("importance", important);
            // Appended after the profile rows already in activity.docs.
            activity.docs.add(item);
        }
        // The adapter is kept on activity.docAdapter and covers both the profile rows and these
        // answer rows.
        MedicDocAdapter adapter = activity.docAdapter = new MedicDocAdapter(activity, activity.docs, activity.isConsultant, new MedicDocsItemCallback(activity));
        activity.answeredList.setAdapter(adapter);
    }

    @Override
    public void onError(String errMessage) {
        activity.loadingDialog.dismiss();
        Toast.makeText(activity, errMessage, Toast.LENGTH_SHORT).show();
    }
}
