/*
 * Submits the in-chat health questionnaire, using the questionAdapter that ExamStartListener
 * stored on the activity. A first pass stops at the first invalid answer, refreshes the list with
 * errors shown and shows a toast. When every answer passes, it builds a simple HTML page listing
 * each question with its note and answer, and writes it to answers.html in the app's files
 * directory. It then sets result code 2 with a boolean status extra telling whether the write
 * succeeded, and finishes the activity.
 */
package app.ui.listeners;

import android.content.Intent;
import android.util.Log;
import android.view.View;
import android.widget.Toast;

import app.health.questionnaire.HealthQuestion;
import app.nutrition.adapter.QuestionAdapter;

import com.galvanix.tabaye.ui.activities.InChatExamActivity;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStreamWriter;
import java.util.Iterator;

public final class InChatExamSubmitClickListener implements View.OnClickListener {
    public final InChatExamActivity activity;

    @Override
    public final void onClick(View view) {
        InChatExamActivity inChatExamActivity = this.activity;
        QuestionAdapter questionAdapter = inChatExamActivity.questionAdapter;
        boolean allValid = true;
        // Set before checking, so the notifyDataSetChanged below redraws the list with showErrors
        // on. It stays on after a failed submit.
        questionAdapter.showErrors = true;
        Iterator<HealthQuestion> it = questionAdapter.questions.iterator();
        while (true) {
            if (!it.hasNext()) {
                break;
            } else if (!questionAdapter.isAnswerValid(it.next())) {
                // The list is refreshed only when an answer fails, and the loop stops at that
                // first failure. For example, with five questions and the third invalid, the
                // fourth and fifth are not checked.
                questionAdapter.notifyDataSetChanged();
                allValid = false;
                break;
            }
        }
        if (!allValid) {
            Toast.makeText(inChatExamActivity, "به تمام سوالات پاسخ دهید", Toast.LENGTH_SHORT).show();
        } else {
            StringBuilder builder = new StringBuilder();
            builder.append("<html>");
            builder.append("<head>");
            builder.append(" <meta charset=\"UTF-8\">");
            builder.append("</head>");
            builder.append("<body>");
            builder.append("<center>");
            for (HealthQuestion healthQuestion : questionAdapter.questions) {
                builder.append("</br>");
                builder.append(healthQuestion.question);
                builder.append("</br>");
                String note = healthQuestion.note;
                // Null notes and null answers are skipped, so a question without one gets no extra
                // line break for it.
                if (note != null) {
                    builder.append(note);
                    builder.append("</br>");
                }
                String answer = healthQuestion.answer;
                if (answer != null) {
                    builder.append(answer);
                    builder.append("</br>");
                }
                builder.append("</br>");
                builder.append("<hr>");
            }
            builder.append("</center>");
            builder.append("</body>");
            builder.append("</html>");
            Log.d("writeAnswersToFile", builder.toString());
            String html = builder.toString();
            // FileOutputStream truncates an existing file, so each successful submit replaces the
            // previous answers.html.
            String filePath = inChatExamActivity.getFilesDir() + "/" + "answers" + ".html";
            boolean written = true;
            try {
                OutputStreamWriter outputStreamWriter = new OutputStreamWriter(new FileOutputStream(new File(filePath)));
                outputStreamWriter.write(html);
                outputStreamWriter.close();
            } catch (IOException e) {
                // A failed write is logged, and the result below is returned with status false.
                Log.e("Exception", "File write failed: " + e.toString());
                written = false;
            }
            Intent intent = new Intent();
            intent.putExtra("status", written);
            // The result is set whether or not the write succeeded. The caller tells the two cases
            // apart only by the status extra.
            inChatExamActivity.setResult(2, intent);
            inChatExamActivity.finish();
        }
    }

    public InChatExamSubmitClickListener(InChatExamActivity inChatExamActivity) {
        this.activity = inChatExamActivity;
    }
}
