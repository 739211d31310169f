/*
 * Binds a request to the analysis of one test.
 */
package app.api;

import android.app.Activity;

public class TestAnalysisRequest extends BaseApi {

    public interface TestAnalysisCallback {
    }

    public TestAnalysisRequest(Activity activity, String testType, int testId) {
        // The query is built from the arguments, so type "a" and id 3 give
        // "/api/v1/test-analysis?type=a&id=3".
        super(activity, "/api/v1/test-analysis" + "?type=" + testType + "&id=" + testId, false);
    }

}
