/*
 * Uploads the file behind a Uri as a multipart PUT to the chat upload endpoint and reports the
 * returned file URL or an error on the UI thread. uploadFile resolves the Uri to a File, looks up
 * a MIME type from the extension and sends the request through a fresh OkHttpClient that carries
 * an interceptor built around an UploadProgressListener. UploadResponseCallback runs on OkHttp's
 * thread. A 2xx reply yields data.file. A first 403 triggers a login, and UploadAuthCallback then
 * saves the token, sets reauthenticated and calls uploadFile again. Other codes show the server's
 * message.
 */
package app.api;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.util.Log;
import android.webkit.MimeTypeMap;

import androidx.annotation.NonNull;

import app.FileUtils;
import app.download.ProgressRequestBody;
import app.storage.AppUtil;

import com.galvanix.tabaye.ui.activities.SplashActivity;

import java.io.File;
import java.io.IOException;
import java.util.Map;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

public class FileUploadRequest extends BaseApi{
    /** set once the upload has logged in again after a 403: a second 403 is shown, not retried */
    private boolean reauthenticated;

    public FileUploadRequest(Activity activity) {
        super(activity, "/api/v1/chat/upload",false);
    }

    @SuppressWarnings("ConstantConditions")
    public void uploadFile(Uri mUri, UploadCallback listener) {
        // A null Uri returns at once and the listener is never called.
        if (mUri == null) return;

        final File file;
        String mediaType;

        // A Uri whose path already names an existing file is used directly; otherwise
        // FileUtils.getRealURI maps it to an absolute path.
        if (new File(mUri.getPath()).exists()) {
            file = new File(mUri.getPath());
        } else {
            String absolutePath = FileUtils.getRealURI(activity, mUri);
            Log.d("getRealURIPlz uri",mUri.getPath());
            Log.d("getRealURIPlz return",absolutePath);
            file = new File(absolutePath);
        }

        // getting mediaType (mime)
        String urlString = Uri.fromFile(file).toString();
        String extension = MimeTypeMap.getFileExtensionFromUrl(urlString);
        MimeTypeMap mime = MimeTypeMap.getSingleton();
        // Lower-casing lets an extension such as JPG match the map's lowercase keys. An unknown
        // extension gives a null mediaType, and the part is then created without a media type.
        mediaType = mime.getMimeTypeFromExtension(extension.toLowerCase());

        String fileName = file.getName();

        // ---------------------------
        RequestBody requestBody = new MultipartBody.Builder()
                .setType(MultipartBody.FORM)
                .addFormDataPart("file", fileName, RequestBody.create(file, mediaType == null ? null : MediaType.parse(mediaType)))
                .build();

        final ProgressRequestBody.ProgressListener progressListener = new UploadProgressListener(this,listener);

        // Each upload builds its own client so that the progress interceptor applies only to this
        // call, not to the shared client that RequestTask uses.
        OkHttpClient client = new OkHttpClient.Builder()
                .addInterceptor(new UploadProgressInterceptor(progressListener))
                .build();

        Log.d("getUrl()",baseUrl);

        // The token is read from AppUtil at build time, so a retry after UploadAuthCallback saves
        // a new token sends that new token.
        Request request = new Request.Builder()
                .url(baseUrl)
                .addHeader("Accept", "application/json")
                .addHeader("Content-Type", "application/json")
                .header("Authorization", "Bearer " + AppUtil.getToken(activity))
                .put(requestBody)
                .build();

        // enqueue returns immediately, and the callback methods run on an OkHttp background
        // thread.
        client.newCall(request).enqueue(new UploadResponseCallback(this, listener, mUri));
    }





    public class UploadResponseCallback implements Callback {
        private final FileUploadRequest request;
        private final UploadCallback listener;
        private final Uri uri;

        public UploadResponseCallback(FileUploadRequest request, UploadCallback listener, Uri uri) {
            this.request = request;
            this.listener = listener;
            this.uri = uri;
        }

        @Override
        public void onResponse(@NonNull Call call,@NonNull final Response response) throws IOException {
            String responseData = response.body().string();
            // The body is read once and parsed in full before the status is checked, so error
            // replies also provide their message field.
            Map<String, Object> resultData = parseJson(responseData);
            Log.d("upload response status ", String.valueOf(response.code()));
            Log.d("upload response: ", resultData.toString());
            Runnable runnable;

            int code = response.code();
            // Success covers 200 to 299 inclusive and expects data.file to be a string in the
            // parsed map.
            if (200 <= code && code <= 299) {
                String fileURL = (String) ((Map<?, ?>) resultData.get("data")).get("file");
                runnable = new MessageRunnable(listener, fileURL);
            } else {
                // reauthenticated and activity here belong to the enclosing FileUploadRequest,
                // which uploadFile also passes in as request. The early return skips the UI post,
                // because the outcome comes from the retried upload.
                if (code == 403 && !reauthenticated) {
                    //auth error
                    new LoginRequest(request.activity).
                            login(AppUtil.getUsername(activity), AppUtil.getPassword(activity),
                                    new UploadAuthCallback(this));
                    // try again in UploadAuthCallback
                    return;
                } else {
                    String message = (String) resultData.get("message");
                    runnable = new ShowMessageRunnable(listener, message);
                }
            }

            // Runnables are posted so that the listener is only touched on the main thread.
            activity.runOnUiThread(runnable);
        }

        @Override
        public void onFailure(@NonNull Call call, IOException e) {
            // Transport failures such as a refused connection show the exception's message, which
            // may be null.
            String errorMessage = e.getMessage();
            Log.e("upload failure Response", String.valueOf(errorMessage));
            activity.runOnUiThread(new ShowMessageRunnable(listener,errorMessage));
        }

        public class UploadAuthCallback implements LoginRequest.LoginListener {
            private final UploadResponseCallback responseCallback;

            UploadAuthCallback(UploadResponseCallback callback) {
                responseCallback = callback;
            }

            @Override
            public void onTokenRefreshed(String newToken) {
                AppUtil.saveToken(responseCallback.request.activity, newToken);
                // try again, once
                responseCallback.request.reauthenticated = true;
                responseCallback.request.uploadFile(responseCallback.uri, responseCallback.listener);
            }

            @Override
            public void onRefreshFailed(String message) {
                // When login fails for lack of internet, the upload reports a ServerErrorRunnable
                // rather than the message text.
                if (message.equals("تلفن شما به اینترنت وصل نیست")) {
                    responseCallback.request.activity.runOnUiThread(new ServerErrorRunnable(responseCallback.listener));
                } else {
                    // Any other login failure logs out, removes the task and restarts at
                    // SplashActivity.
                    AppUtil.logout(responseCallback.request.activity);
                    responseCallback.request.activity.finishAndRemoveTask();
                    responseCallback.request.activity.startActivity(new Intent(responseCallback.request.activity, SplashActivity.class));
                }
            }
        }
    }



    /**
     * Declares no methods; the runnables that receive it decide how results reach the screen.
     */
    public interface UploadCallback {}
}
