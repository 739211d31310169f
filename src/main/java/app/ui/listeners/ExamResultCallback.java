/*
 * Fills the exam result screen from the patient test response. onTests reads the first test and
 * shows a locked seek bar for each non-zero score. When the result has a type, it requests that
 * type's analysis and shows the single matching indicator ball. The temperament and test name are
 * written last. onError closes the screen, and the limit and empty callbacks do nothing.
 */
package app.ui.listeners;

import android.view.View;
import android.widget.Toast;

import com.galvanix.tabaye.ui.activities.ExamResultNewActivity;
import com.misagh1999.tabaye.R;
import com.xw.repo.BubbleSeekBar;

import java.util.List;
import java.util.Map;

import app.api.TestAnalysisResponseHandler;
import app.api.PatientTestApi;
import app.api.TestAnalysisRequest;

public class ExamResultCallback implements PatientTestApi.PatientTestView {

    public final ExamResultNewActivity activity;

    public ExamResultCallback(ExamResultNewActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onTests(List<Map> tests) {
        // Only the first entry is read, so the list must hold at least one test, and that test
        // must carry both a test map and a result map.
        Map test = tests.get(0);
        Map chart = (Map) test.get("test");
        Map info = (Map) test.get("result");
        String mezaj = (String) info.get("temperament");
        String tarkib = (String) info.get("type");

        // Show a disabled seek bar for every non-zero score
        boolean anyScoreVisible = false;
        if (info.get("dry_score") != null) {
            // Scores arrive as Doubles and are truncated toward zero: 7.9 becomes 7, and 0.4
            // becomes 0, which keeps that score's row hidden.
            int score = (int) ((Double) info.get("dry_score")).doubleValue();
            if (score != 0) {
                activity.findViewById(R.id.result_exam_dry_view).setVisibility(View.VISIBLE);
                BubbleSeekBar seekBar = (BubbleSeekBar) activity.findViewById(R.id.result_exam_dry_seek);
                seekBar.setProgress(score);
                // Disabled so the bar only displays the server score and cannot be dragged.
                seekBar.setEnabled(false);
                anyScoreVisible = true;
            }
        }
        if (info.get("wet_score") != null) {
            int score = (int) ((Double) info.get("wet_score")).doubleValue();
            if (score != 0) {
                activity.findViewById(R.id.result_exam_wet_view).setVisibility(View.VISIBLE);
                BubbleSeekBar seekBar = (BubbleSeekBar) activity.findViewById(R.id.result_exam_wet_seek);
                seekBar.setProgress(score);
                seekBar.setEnabled(false);
                anyScoreVisible = true;
            }
        }
        if (info.get("hot_score") != null) {
            int score = (int) ((Double) info.get("hot_score")).doubleValue();
            if (score != 0) {
                activity.findViewById(R.id.result_exam_hot_view).setVisibility(View.VISIBLE);
                BubbleSeekBar seekBar = (BubbleSeekBar) activity.findViewById(R.id.result_exam_hot_seek);
                seekBar.setProgress(score);
                seekBar.setEnabled(false);
                anyScoreVisible = true;
            }
        }
        if (info.get("cold_score") != null) {
            int score = (int) ((Double) info.get("cold_score")).doubleValue();
            if (score != 0) {
                activity.findViewById(R.id.result_exam_cold_view).setVisibility(View.VISIBLE);
                BubbleSeekBar seekBar = (BubbleSeekBar) activity.findViewById(R.id.result_exam_cold_seek);
                seekBar.setProgress(score);
                seekBar.setEnabled(false);
                anyScoreVisible = true;
            }
        }

        // The score container stays only if at least one row was shown. If all four scores are
        // missing or zero, it is removed with GONE.
        activity.scoreLayout.setVisibility(anyScoreVisible ? View.VISIBLE : View.GONE);
        
        String name = (String) chart.get("name");

        if (tarkib != null) {
            TestAnalysisRequest request = new TestAnalysisRequest(activity, tarkib, ExamResultNewActivity.examId);
            // The type and the static examId go to the analysis request, and
            // ExamResultErrorCallback handles its failures.
            request.get(true, new TestAnalysisResponseHandler(request, new ExamResultErrorCallback(activity)));

            // All nine balls are hidden first, so only the one for this type can end up visible,
            // even if an earlier result had shown another.
            activity.damaviBall.setVisibility(View.GONE);
            activity.safraviBall.setVisibility(View.GONE);
            activity.sodaviBall.setVisibility(View.GONE);
            activity.balghamiBall.setVisibility(View.GONE);
            activity.wetBall.setVisibility(View.GONE);
            activity.coldBall.setVisibility(View.GONE);
            activity.hotBall.setVisibility(View.GONE);
            activity.dryBall.setVisibility(View.GONE);
            activity.mildBall.setVisibility(View.GONE);
            
            // Exact, case-sensitive comparison: a type outside these nine values leaves every ball
            // hidden. Note that the value sovdavi shows sodaviBall.
            if (tarkib.equals("damavi"))
                activity.damaviBall.setVisibility(View.VISIBLE);
            else if (tarkib.equals("safravi"))
                activity.safraviBall.setVisibility(View.VISIBLE);
            else if (tarkib.equals("sovdavi"))
                activity.sodaviBall.setVisibility(View.VISIBLE);
            else if (tarkib.equals("balghami"))
                activity.balghamiBall.setVisibility(View.VISIBLE);
            else if (tarkib.equals("hot"))
                activity.hotBall.setVisibility(View.VISIBLE);
            else if (tarkib.equals("wet"))
                activity.wetBall.setVisibility(View.VISIBLE);
            else if (tarkib.equals("cold"))
                activity.coldBall.setVisibility(View.VISIBLE);
            else if (tarkib.equals("dry"))
                activity.dryBall.setVisibility(View.VISIBLE);
            else if (tarkib.equals("mild"))
                activity.mildBall.setVisibility(View.VISIBLE);
        } else {
            // With no type, no analysis request is made, so the progress dialog is dismissed here.
            activity.progressDialog.dismiss();
        }
        
        activity.mezajView.setText(mezaj);
        activity.testNameView.setText(name);
    }

    @Override
    public void onLimitReached() { }

    @Override
    public void onEmpty() { }

    @Override
    public void onError(String error) {
        // The screen is finished, its progress dialog dismissed and the error shown as a short
        // toast.
        this.activity.finish();
        this.activity.progressDialog.dismiss();
        Toast.makeText(this.activity, error, Toast.LENGTH_SHORT).show();
    }
}
