/*
 * Points ApiRequest at the test-result creation path with caching off, and declares the result
 * view's message interface.
 */
package app.api;

import android.app.Activity;

public class CreateExamResultRequest extends ApiRequest {
    public CreateExamResultRequest(Activity activity) {
        super(activity, "/fa/Test-Results/API/Create", false);
    }


    public interface ExamResultView {
        void showMessage(String s);
    }

}
