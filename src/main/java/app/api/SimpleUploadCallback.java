/*
 * Handles the reply to an upload sent for an AvatarRequest. It reads and logs the body, then posts
 * a task to the owner's UI thread: DismissLoadingTask for 2xx, ServerErrorRunnable for any other
 * status, or ShowMessageRunnable with the exception text when the call fails.
 */
package app.api;

import android.util.Log;

import androidx.annotation.NonNull;

import java.io.IOException;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Response;

public class SimpleUploadCallback implements Callback {
    private final AvatarRequest owner;
    private final FileUploadRequest.UploadCallback callback;

    public SimpleUploadCallback(AvatarRequest owner, FileUploadRequest.UploadCallback callback) {
        this.owner = owner;
        this.callback = callback;
    }

    @SuppressWarnings("ConstantConditions")
    @Override
    public void onResponse(@NonNull Call call, @NonNull final Response response) throws IOException {
        String responseData = response.body().string();
        Log.d("upload response status ", String.valueOf(response.code()));
        Log.d("upload response: ", responseData);

        Runnable runnable;
        int code = response.code();
        // The body is never parsed, and a 403 gets no re-login; only 200 to 299 inclusive count as
        // success.
        if (200 <= code && code <= 299) {
            runnable = new DismissLoadingTask(callback);
        } else {
            runnable = new ServerErrorRunnable(callback);
        }
        owner.activity.runOnUiThread(runnable);
    }

    @SuppressWarnings("ConstantConditions")
    @Override
    public void onFailure(@NonNull Call call, IOException e) {
        String errorMessage = e.getMessage();
        Log.e("upload failure Response", String.valueOf(errorMessage));
        owner.activity.runOnUiThread(new ShowMessageRunnable(callback, errorMessage));
    }


}
