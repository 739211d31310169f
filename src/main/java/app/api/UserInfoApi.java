/*
 * Sends the user's health and profile forms to the user endpoint and reports results through
 * FormListener. submitHealthInfo posts every value as a form body. submitProfile first validates
 * the fields locally, reporting every problem before stopping, and then sends only changed contact
 * fields. Each submission creates a result callback that keeps the inputs, so a 403 can be
 * answered by logging in and calling the same method again with the same arguments.
 */
package app.api;

import android.app.Activity;
import android.util.Log;
import android.util.Patterns;

import okhttp3.FormBody;

import java.util.Arrays;
import java.util.HashMap;
import java.util.Map;

public class UserInfoApi extends BaseApi {

    /**
     * Receives the outcome of a submission: onSuccess after a save, onFieldError for each invalid
     * field, possibly more than once per field, or onError with a message.
     */
    public interface FormListener {
        void onSuccess();
        void onFieldError(String field, String message);
        void onError(String message);
    }

    public UserInfoApi(Activity activity) {
        super(activity,"/api/v1/user", false);
    }

    /**
     * Posts the health info form.
     */

    public void submitHealthInfo(String sex, String bloodType, int height, String weather, String marriage, int weight, String birthDate, String eduLevel, final FormListener callback) {
    	// Every form value is converted to a string and posted as form fields. The callback keeps
    	// the values so a retry can resend them. They are logged only where debug logging is turned on.
    	if (Log.isLoggable("UserInfoApi", Log.DEBUG)) {
    		Log.d("s", sex);
    		Log.d("b", bloodType);
    		Log.d("he", String.valueOf(height));
    		Log.d("wea", weather);
    		Log.d("mar", marriage);
    		Log.d("wei", String.valueOf(weight));
    		Log.d("birt", birthDate);
    		Log.d("edu", eduLevel);
    	}
        FormBody.Builder reqBody = new FormBody.Builder();
        reqBody.add("sex", sex);
        reqBody.add("blood_type", bloodType);
        // Height and weight are sent as decimal strings, e.g. 175 becomes "175".
        reqBody.add("height", String.valueOf(height));
        reqBody.add("weather", weather);
        reqBody.add("marriage", marriage);
        reqBody.add("weight", String.valueOf(weight));
        reqBody.add("birth_date", birthDate);
        reqBody.add("edu_level", eduLevel);
        FormBody body = reqBody.build();
        HealthInfoCallback apiCallback = new HealthInfoCallback(this, callback, sex, bloodType, height, weather, marriage, weight, birthDate, eduLevel);
        send(HttpMethod.METHOD_POST_FORM_BODY, body, true, apiCallback);
    }

    public void submitProfile(String firstName, String lastName, String nationalCode,
                              String oldMobile, String newMobile,
                              String oldEmail, String newEmail, final FormListener callback) {
        // Validation does not stop at the first problem: each failed check reports its own error
        // and clears this flag, and the request is sent only if the flag stays true.
        boolean valid = true;
        // An empty mobile also fails the unguarded pattern check further down, so it produces two
        // mobile errors.
        if (newMobile.equals("")) {
            valid = false;
            callback.onFieldError("mobile", "شماره تلفن همراه خود را وارد نمایید.");
        }
        if (newEmail.equals("")) {
            valid = false;
            callback.onFieldError("email", "ایمیل خود را وارد نمایید");
        }
        // validate national code if one was entered
        if (!(nationalCode.equals(""))) {
            boolean valid_nat_code = true;
            String[] arr = new String[]{"0000000000", "1111111111", "2222222222", "3333333333",
                    "4444444444", "5555555555", "6666666666", "7777777777", "8888888888", "9999999999"};

            String code = nationalCode;
            // A value of only spaces is marked invalid whatever the checksum below gives.
            if (code.trim().isEmpty()) {
                valid_nat_code = false;
            }
            // Only ten-character codes that are not one digit repeated go through the checksum;
            // anything else is invalid.
            if ((code.length() == 10) && !(Arrays.asList(arr).contains(code))) {
                int sum = 0;
                for(int i=0; i<9; i++)
                {
                    // The first nine digits are weighted 10 down to 2, e.g. 000000012x gives 1*3 +
                    // 2*2 = 7.
                    sum += Character.getNumericValue(code.charAt(i)) * (10-i);
                }
                int r = sum%11;
                // A remainder below 2 is itself the check digit; otherwise the check digit is 11
                // minus it, so a sum of 7 needs 4, making 0000000124 valid.
                if(r >= 2) {
                    r = 11 - r;
                }

                int c = Character.getNumericValue(code.charAt(9));
                if(!(c == r)) {
                    valid_nat_code = false;
                }
            }
            else
            {
                valid_nat_code = false;
            }
            if (!valid_nat_code) {
                valid = false;
                callback.onFieldError("nationalCode", "کد ملی وارد شده صحیح نمی\u200cباشد");
            }
        }
        // validate email
        if (!newEmail.equals("") && (!Patterns.EMAIL_ADDRESS.matcher(newEmail).matches())) {
            valid = false;
            callback.onFieldError("email", "ایمیل وارد شده معتبر نمی\u200cباشد.");
        }
        if (!newMobile.equals("") &&
                (!Patterns.PHONE.matcher(newMobile).matches() || newMobile.length() < 11)) {
            valid = false;
            callback.onFieldError("mobile", "شماره تلفن وارد شده معتبر نمی\u200cباشد.");
        }

        // validate mobile
        if (!newMobile.matches("^09\\d{9}$")) {
            valid = false;
            callback.onFieldError("mobile", "شماره تلفن وارد شده معتبر نمی\u200cباشد.");
        }

        if (!valid) {
            return;
        }

        Map<String, Object> params = new HashMap<>();
        params.put("firstName", firstName);
        params.put("lastName", lastName);
        // Names and national code are always included; an empty national code skips validation and
        // is put in as an empty string.
        params.put("nationalId", nationalCode);
        // Email and mobile are included only when they differ from the values before editing, e.g.
        // an unchanged mobile is left out of the request.
        if (!newEmail.equals(oldEmail)) {
            params.put("email", newEmail);
        }
        if (!newMobile.equals(oldMobile)) {
            params.put("mobile", newMobile);
        }

        // The callback keeps both old and new contact values, so a retry after re-login rebuilds
        // the same params.
        ApiCallback resultCallback = new ProfileSubmitCallback(
                this,
                callback,
                firstName,
                lastName,
                nationalCode,
                oldMobile,
                newMobile,
                oldEmail,
                newEmail);

        put(params, true, resultCallback);
    }
}
