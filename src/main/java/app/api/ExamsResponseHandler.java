/*
 * Turns the test list response into ExamItem objects for the exams screen. onSuccess reads
 * data.tests and copies each test's fields. It then dismisses the screen's progress dialog,
 * appends each cafebazar id to the activity's productIds and installs an ExamListAdapter on
 * examList. Every method casts callback to ExamsActivity.TestListListener, so it must be one.
 */
package app.api;

import com.galvanix.tabaye.ui.activities.ExamsActivity;

import app.health.questionnaire.ExamItem;
import app.nutrition.adapter.ExamListAdapter;
import app.ui.listeners.ExamsItemListener;

import okhttp3.Response;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class ExamsResponseHandler implements BaseApi.ApiCallback {

    public final TestListRequest.TestListCallback callback;

    public ExamsResponseHandler(TestListRequest request, TestListRequest.TestListCallback callback) {
        this.callback = callback;
    }

    @Override
    public void onServerError() {
        ((ExamsActivity.TestListListener) callback).onError("خطای سمت سرور رخ داد");
    }

    @Override
    public void onHttpError(int code, Response response, Map<String, Object> parsedJson) {
        ((ExamsActivity.TestListListener) callback).onError((String) parsedJson.get("message"));
    }

    @Override
    public void onSuccess(Response response, Map<String, Object> parsedJson) {

        // If data or data.tests is missing, a NullPointerException is thrown before the progress
        // dialog is dismissed.
        Map<String, Object> data = (Map<String, Object>) parsedJson.get("data");
        List<Map<String, Object>> testsJson = (List<Map<String, Object>>) data.get("tests");
        ArrayList<ExamItem> tests = new ArrayList<>();

        for (Map<String, Object> testJson : testsJson) {

            Map<String, Object> testMetaJson = (Map<String, Object>) testJson.get("meta");

            ExamItem test = new ExamItem();
            // JSON numbers arrive as Double and are cast directly, while cost arrives as a string
            // and is parsed; for example "12000" gives 12000.0.
            test.id = (Double) testJson.get("id");
            test.title = (String) testJson.get("name");
            test.code = (String) testJson.get("type");
            test.price = Double.parseDouble((String) testJson.get("cost"));
            test.discount = (Double) testJson.get("discount");
            test.cafebazarId = (String) testJson.get("cafebazar_id");
            test.detail = "";
            test.degree = false;
            test.foods = false;
            test.recommendation = (String) testJson.get("recommendation");
            test.accuracy = (String) testJson.get("accurity");
            test.support = (String) testJson.get("support");
            // question_count must be present; intValue truncates, so 7.0 gives 7.
            test.questionCount = ((Double) testJson.get("question_count")).intValue();


            String detail = (String) testJson.get("detail");
            // has_degree and has_foodstuff are optional; when they are absent or null, the false
            // set above stays.
            if (testJson.get("has_degree") != null)
                test.degree = (Boolean) testJson.get("has_degree");
            if (testJson.get("has_foodstuff") != null)
                test.foods = (Boolean) testJson.get("has_foodstuff");

            tests.add(test);

        }
        ((ExamsActivity.TestListListener)callback).activity.progressDialog.dismiss();
        // productIds gets one entry per test in list order, including duplicates and null ids.
        for (int i = 0; i < tests.size(); i++) {
            String cafeBazarId = tests.get(i).cafebazarId;
            ((ExamsActivity.TestListListener)callback).activity.productIds.add(cafeBazarId);
        }
        ExamListAdapter adapter = new ExamListAdapter(((ExamsActivity.TestListListener)callback).activity, tests, new ExamsItemListener(((ExamsActivity.TestListListener)callback)));
        ((ExamsActivity.TestListListener)callback).activity.examList.setAdapter(adapter);
    }


    @Override
    public void onNoInternet() {
        ((ExamsActivity.TestListListener) callback).onError("تلفن شما به اینترنت وصل نیست");
    }
}
