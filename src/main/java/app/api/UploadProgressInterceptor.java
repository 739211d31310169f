/*
 * OkHttp interceptor that swaps each outgoing request body for a ProgressRequestBody, so the
 * listener hears about bytes as they are written.
 */
package app.api;

import app.download.ProgressRequestBody;
import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

import java.io.IOException;

public final class UploadProgressInterceptor implements Interceptor {
    public final ProgressRequestBody.ProgressListener progressListener;

    public UploadProgressInterceptor(ProgressRequestBody.ProgressListener progressListener) {
        this.progressListener = progressListener;
    }

    @Override
    public final Response intercept(Interceptor.Chain interceptorChain) throws IOException {
        Request request = interceptorChain.request();
        // Requests without a body pass through untouched.
        if (request.body() == null) {
            return interceptorChain.proceed(request);
        }
        // wrap the body so that upload progress is reported
        Request.Builder builder = request.newBuilder();
        // The method and headers are kept; only the body is replaced.
        builder.method(request.method(), new ProgressRequestBody(request.body(), progressListener));
        return interceptorChain.proceed(builder.build());
    }
}
