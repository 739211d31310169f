/*
 * Loads a user's stored questionnaire answers into the questions activity. Every outcome dismisses
 * the loading dialog. Only a loaded list fills activity.answers and then shows the current
 * question; errors are dropped without a toast.
 */
package app.ui.listeners;

import com.galvanix.tabaye.ui.activities.MedicDocQuestionsActivity;

import app.api.UserMedicalRecordsRequest;

import java.util.List;
import java.util.Map;

public class MedicDocQuestionsCallback implements UserMedicalRecordsRequest.UserMedicalRecordsCallback {
    public final MedicDocQuestionsActivity activity;

    public MedicDocQuestionsCallback(MedicDocQuestionsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess() {
        activity.loadingDialog.dismiss();
    }

    @Override
    public void onEmpty() {
        activity.loadingDialog.dismiss();
    }

    @Override
    public void onLoaded(List<Map> answers) {
        activity.loadingDialog.dismiss();
        // store previous answers keyed by question id
        for (Map answer : answers) {
            // JSON numbers arrive as Double: an answer of 3.0 becomes 3, and a question_id of 15.0
            // becomes the key "15".
            int choice = (int) ((Double) answer.get("answer")).doubleValue();
            int questionId = (int) ((Double) answer.get("question_id")).doubleValue();
            // A repeated question id overwrites the earlier choice.
            activity.answers.put(String.valueOf(questionId), choice);
        }
        // Called after the map is filled so the current question can show its stored answer.
        activity.showCurrentQuestion();
    }

    @Override
    public void onError(String errMessage) {
        activity.loadingDialog.dismiss();
    }
}
