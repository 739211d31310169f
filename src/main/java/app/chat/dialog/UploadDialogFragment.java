/*
 * Shows a dialog the user can't cancel while it uploads one picked file, compressing the file
 * first when it is an image or a video. onCreateView resolves the Uri to a File and chooses a path
 * by MIME type: it either starts a background compress task or calls upload at once. Each task's
 * onPostExecute then calls upload with the new path on the main thread, or dismisses the dialog on
 * failure. upload reads uploadMode, which the constructor fixes, and uses either a
 * FileUploadRequest or a multipart avatar POST that it builds itself. Both routes report through
 * uploadCallback, which onCreateView creates, so upload must not run before onCreateView.
 */
package app.chat.dialog;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.media.ExifInterface;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Environment;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.MimeTypeMap;
import android.widget.ProgressBar;

import androidx.fragment.app.DialogFragment;

import com.iceteck.silicompressorr.SiliCompressor;

import com.misagh1999.tabaye.R;

import app.FileUtils;
import app.api.AvatarRequest;
import app.api.FileUploadRequest;
import app.api.SimpleUploadCallback;
import app.api.UploadProgressInterceptor;
import app.api.AvatarUploadProgressListener;
import app.storage.AppUtil;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.net.URISyntaxException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.UUID;

import okhttp3.Call;
import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;

public class UploadDialogFragment extends DialogFragment {
    /**
     * Hooks the caller uses to learn the result, held in listener.
     */
    public interface UploadCallback {
        void onComplete();

        void onUploaded(String path);

        void onError(String message);
    }

    public int fileId;

    public Uri fileUri;
    public UploadCallback listener;
    /**
     * Created in onCreateView around the progress bar and handed to both upload routes; null until
     * onCreateView runs.
     */
    public FileUploadRequest.UploadCallback uploadCallback;

    /**
     * General file upload: sets uploadMode to 1, so upload goes through FileUploadRequest; only
     * this constructor records fileId.
     */
    public UploadDialogFragment(int fileId, Uri fileUri, UploadCallback uploadCallback) {
        this.fileId = fileId;
        this.fileUri = fileUri;
        this.listener = uploadCallback;
        this.uploadMode = 1;
    }

    // 1: file upload, 2: avatar upload
    public int uploadMode;

    /**
     * Avatar upload: sets uploadMode to 2, so upload posts the file itself as an avatar form part;
     * fileId keeps its default 0.
     */
    public UploadDialogFragment(Uri fileUri, UploadCallback uploadCallback) {
        this.fileUri = fileUri;
        this.listener = uploadCallback;
        this.uploadMode = 2;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View root = inflater.inflate(R.layout.dialog_upload_file, container);
        // Back and outside taps can't close the dialog; code closes it, such as the dismiss()
        // calls in the compress tasks' failure paths.
        setCancelable(false);
        ProgressBar progressBar = root.findViewById(R.id.dialog_upload_file_progress);

        // Every upload call comes after this point, either later in this method or from a task's
        // onPostExecute, so the callback is ready by then.
        uploadCallback = new UploadDialogCallback(this, progressBar);

        File vfolder = new File(Environment.getExternalStorageDirectory() + "/tabaye-android");
        if (!vfolder.exists()) {
            vfolder.mkdirs();
            vfolder.mkdirs();

        }

        File file ;
        // A Uri whose path names an existing file is used as it is; any other Uri, such as a
        // content Uri, is resolved to a file path by FileUtils.getRealURI.
        if (new File(fileUri.getPath()).exists()) {
            file = new File(fileUri.getPath());

        }else {
            String path = FileUtils.getRealURI(getActivity(), fileUri);
            Log.d("getRealURIPlz uri", fileUri.getPath());
            Log.d("getRealURIPlz return", path);
            file = new File(path);

        }
        Uri localUri = Uri.fromFile(file);
        // file type
        String mimeType;

        if ("content".equals(localUri.getScheme())) {
            mimeType = getActivity().getContentResolver().getType(localUri);
        } else {
            // The type is looked up from the file name's extension, lower-cased so that PHOTO.JPG
            // and photo.jpg map to the same type.
            String extension = MimeTypeMap.getFileExtensionFromUrl(localUri.toString());
            mimeType =  MimeTypeMap.getSingleton().getMimeTypeFromExtension(extension.toLowerCase());
        }
        // Images and videos are compressed in the background into the app folder and the result is
        // uploaded; any other type, or an unknown one (null), uploads the original fileUri
        // directly.
        if (mimeType != null && mimeType.startsWith("image")){
            new ImageCompressTask(getActivity().getApplicationContext()).execute(new String[]{file.toString(), Environment.getExternalStorageDirectory().getAbsolutePath() + "/tabaye-android"});
        } else if (mimeType != null && mimeType.startsWith("video")) {
            Log.d("filexxx","type: " +mimeType);

            new VideoCompressTask(getActivity().getApplicationContext()).execute(new String[]{file.toString(), Environment.getExternalStorageDirectory().getAbsolutePath() + "/tabaye-android"});
        }
        else {
            upload(fileUri);
        }

        return root;

    }
    /**
     * args[0] is the source image path and args[1] the output folder. Returns the written JPEG
     * path, which onPostExecute uploads on the main thread, or null when the image can't be
     * decoded or written, and then the dialog closes.
     */
    public class ImageCompressTask extends AsyncTask {
        public Context context;

        public ImageCompressTask(Context context) {
            this.context = context;
        }

        @Override
        public void onPostExecute(Object o) {
            // Runs on the main thread after doInBackground, and its return value arrives here as
            // o.
            String path = (String) o;
            if (path != null)
                upload(Uri.parse(path));
            else
                dismiss();
            super.onPostExecute(o);
        }

        // scales the image down to fit 612x816, applies the EXIF rotation and saves it as JPEG
        @Override
        public Object doInBackground(Object[] objects) {
            // execute received a String[] as its varargs array, so the raw Object[] here is that
            // String[] and the cast holds.
            String[] args = (String[]) objects;
            SiliCompressor.with(context);
            String imagePath = args[0];
            File outputDir = new File(args[1]);
            BitmapFactory.Options options = new BitmapFactory.Options();
            // The first pass reads only the size into options.outWidth and outHeight; decodeFile
            // returns null in this mode, so bitmap stays null until the real decode.
            options.inJustDecodeBounds = true;
            Bitmap bitmap = BitmapFactory.decodeFile(imagePath, options);
            int actualHeight = options.outHeight;
            int actualWidth = options.outWidth;
            float imgRatio = (float) actualWidth / actualHeight;
            float actualHeightF = actualHeight;
            int height;
            int width;
            // Fits the image into 612x816 and keeps the aspect ratio. For example, 3000x4000 has
            // ratio 0.75 exactly and becomes 612x816; 4000x3000 is wider and becomes 612 by about
            // 459; 1000x4000 is narrower and becomes 204x816. Images within both limits keep their
            // size.
            if (!(actualHeightF > 816.0F) && !(actualWidth > 612.0F)) {
                height = actualHeight;
                width = actualWidth;
            } else if (imgRatio < 0.75F) {
                width = (int) (816.0F / actualHeightF * actualWidth);
                height = (int) 816.0F;
            } else {
                height = imgRatio > 0.75F ? (int) (612.0F / actualWidth * actualHeightF) : (int) 816.0F;
                width = (int) 612.0F;
            }
            int sampleSize;
            if (actualHeight <= height && actualWidth <= width) {
                sampleSize = 1;
            } else {
                // The sample size is the smaller of the rounded height and width ratios; for
                // 3000x4000 into 612x816 both ratios are 4.9, which rounds to 5.
                sampleSize = Math.round(actualHeightF / height);
                int widthRatio = Math.round((float) actualWidth / width);
                if (sampleSize >= widthRatio) {
                    sampleSize = widthRatio;
                }
            }
            float totalPixels = actualWidth * actualHeight;
            float maxPixels = width * height * 2;
            // Raises the sample size until the decoded pixel count is at most twice the target
            // area; for 3000x4000 at 5, the 480000 pixels are already under 998784, so it stays 5.
            while (totalPixels / (sampleSize * sampleSize) > maxPixels) {
                sampleSize++;
            }
            // The second pass decodes the pixels, subsampled by sampleSize, with a 16 KB scratch
            // buffer.
            options.inSampleSize = sampleSize;
            options.inJustDecodeBounds = false;
            options.inPurgeable = true;
            options.inInputShareable = true;
            options.inTempStorage = new byte[16384];
            try {
                bitmap = BitmapFactory.decodeFile(imagePath, options);
            } catch (OutOfMemoryError e) {
                e.printStackTrace();
            }
            // Out of memory, or a file the platform can't decode: there is nothing to upload.
            if (bitmap == null) {
                return null;
            }
            Bitmap scaledBitmap;
            try {
                // The target canvas has exactly the fitted size; running out of memory here also
                // means there is nothing to upload.
                scaledBitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
            } catch (OutOfMemoryError e) {
                e.printStackTrace();
                return null;
            }
            float widthF = width;
            // options.outWidth and outHeight now hold the subsampled size, so these ratios stretch
            // the decoded bitmap to the target; for example, a 600x800 decode drawn into 612x816
            // scales by 1.02 each way.
            float ratioX = widthF / options.outWidth;
            float heightF = height;
            float ratioY = heightF / options.outHeight;
            float middleX = widthF / 2.0F;
            float middleY = heightF / 2.0F;
            Matrix scaleMatrix = new Matrix();
            scaleMatrix.setScale(ratioX, ratioY, middleX, middleY);
            Canvas canvas = new Canvas(scaledBitmap);
            canvas.setMatrix(scaleMatrix);
            // The bitmap is drawn centred on the canvas middle, and the matrix scales about that
            // same point, so the result fills the canvas.
            canvas.drawBitmap(bitmap, middleX - bitmap.getWidth() / 2, middleY - bitmap.getHeight() / 2, new Paint(Paint.FILTER_BITMAP_FLAG));
            try {
                // EXIF values 6, 3 and 8 rotate by 90, 180 and 270 degrees; any other value keeps
                // an identity matrix, so the copy below is unrotated. An IOException skips
                // rotation and keeps the scaled bitmap.
                int orientation = new ExifInterface(imagePath).getAttributeInt("Orientation", 0);
                Log.d("EXIF", "Exif: " + orientation);
                Matrix rotation = new Matrix();
                if (orientation == 6) {
                    rotation.postRotate(90.0F);
                    Log.d("EXIF", "Exif: " + orientation);
                } else if (orientation == 3) {
                    rotation.postRotate(180.0F);
                    Log.d("EXIF", "Exif: " + orientation);
                } else if (orientation == 8) {
                    rotation.postRotate(270.0F);
                    Log.d("EXIF", "Exif: " + orientation);
                }
                scaledBitmap = Bitmap.createBitmap(scaledBitmap, 0, 0, scaledBitmap.getWidth(), scaledBitmap.getHeight(), rotation, true);
            } catch (IOException e) {
                e.printStackTrace();
            }
            if (!outputDir.exists()) {
                outputDir.mkdirs();
            }
            // Output is a JPEG in outputDir, named by the current time to the second and written
            // at quality 80.
            String outputPath = outputDir.getAbsolutePath() + "/IMG_" + new SimpleDateFormat("yyyyMMdd_HHmmss").format(new Date())
                    + ".jpg";
            // try-with-resources closes the stream; a failed write returns null, so the dialog
            // closes instead of uploading.
            try (FileOutputStream out = new FileOutputStream(outputPath)) {
                scaledBitmap.compress(Bitmap.CompressFormat.JPEG, 80, out);
            } catch (IOException e) {
                e.printStackTrace();
                return null;
            }
            return outputPath;
        }
    }
    /**
     * Returns the compressed video path. A URISyntaxException yields null, so dismiss() runs
     * instead of an upload; any other exception falls back to the original fileUri.
     */
    public class VideoCompressTask extends AsyncTask {
        public Context context;

        public VideoCompressTask(Context context) {
            this.context = context;
        }

        @Override
        public void onPostExecute(Object o) {
            String path = (String) o;
            if (path != null)
            {
                upload(Uri.parse(path));
            }
            else
            {
                dismiss();
            }

            super.onPostExecute(o);
        }

        @Override
        public Object doInBackground(Object[] objects) {
            String result = null;
            String[] args = (String[]) objects;
            try {
                // compressVideo takes the source path and the output folder, and the path it
                // returns is what gets uploaded.
                result = SiliCompressor.with(context).compressVideo(args[0], args[1]);
            } catch (URISyntaxException e) {
                e.printStackTrace();
            }
            catch (Exception e) {
                // On any other failure the original, uncompressed fileUri is uploaded instead;
                // Uri.parse in onPostExecute turns the string back into a Uri.
                result = fileUri.toString();
                e.printStackTrace();
            }

            return result;
        }
    }


    /**
     * Mode 1 hands the Uri and uploadCallback to FileUploadRequest, and mode 2 builds and sends
     * the request here; any other mode does nothing. Paths from the compress tasks arrive as Uris
     * parsed from plain file paths.
     */
    public final void upload(Uri uri) {
        if (uploadMode == 1) {
            FileUploadRequest request = new FileUploadRequest(getActivity());
            request.uploadFile(uri, uploadCallback);
        } else if (uploadMode == 2) {
            AvatarRequest request = new AvatarRequest(getActivity());
            // In avatar mode a null Uri sends nothing and calls no callback.
            if (uri != null) {
                File file;
                // Resolves the file the same way as in onCreateView: the direct path if a file exists there,
                // else PathUtils.
                if (new File(uri.getPath()).exists()) {
                    file = new File(uri.getPath());
                } else {
                    String path = FileUtils.getRealURI(request.activity, uri);
                    Log.d("getRealURIPlz uri", uri.getPath());
                    Log.d("getRealURIPlz return", path);
                    file = new File(path);
                }
                // As in onCreateView, the MIME type comes from the extension, and it becomes the
                // part's Content-Type.
                String extension = MimeTypeMap.getFileExtensionFromUrl(Uri.fromFile(file).toString());
                String mimeType = MimeTypeMap.getSingleton().getMimeTypeFromExtension(extension.toLowerCase());
                String name = file.getName();
                // A random UUID as the multipart boundary keeps the boundary from matching the
                // file bytes.
                String boundary = UUID.randomUUID().toString();
                MultipartBody.Builder bodyBuilder = new MultipartBody.Builder(boundary);
                bodyBuilder.setType(MultipartBody.FORM);
                MediaType fileType = MediaType.parse(mimeType);
                RequestBody fileBody = RequestBody.create(fileType, file);
                // The server receives the file in the form field avatar, under the file's own
                // name.
                bodyBuilder.addFormDataPart("avatar", name, fileBody);
                MultipartBody body = bodyBuilder.build();
                AvatarUploadProgressListener progressListener = new AvatarUploadProgressListener(request, uploadCallback);
                OkHttpClient.Builder clientBuilder = new OkHttpClient.Builder();
                // An interceptor on the client reports upload progress through
                // AvatarUploadProgressListener.
                UploadProgressInterceptor interceptor = new UploadProgressInterceptor(progressListener);
                clientBuilder.addInterceptor(interceptor);
                // Each upload gets a new client, so the progress interceptor applies only to this
                // call.
                OkHttpClient client = clientBuilder.build();
                Log.d("getUrl()", request.baseUrl);
                Request.Builder requestBuilder = new Request.Builder();
                requestBuilder.url(request.baseUrl);
                requestBuilder.header("Accept", "application/json");
                requestBuilder.header("Content-Type", "application/json");
                // The bearer token comes from AppUtil.getToken for the request's activity.
                requestBuilder.addHeader("Authorization", "Bearer " + AppUtil.getToken(request.activity));
                requestBuilder.post(body);
                Call call = client.newCall(requestBuilder.build());
                SimpleUploadCallback responseCallback = new SimpleUploadCallback(request, uploadCallback);
                // enqueue runs the call on an OkHttp worker thread and upload returns at once;
                // SimpleUploadCallback receives the response or the failure.
                call.enqueue(responseCallback);
            }
        }
    }

}
