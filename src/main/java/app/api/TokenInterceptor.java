package app.api;

import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

import app.download.ProgressResponseBody;

/**
 * Interceptor that rebuilds requests with a ProgressResponseBody carrying progressListener.
 */
public final class TokenInterceptor implements Interceptor {
    public final ProgressResponseBody.ProgressListener progressListener;

    public TokenInterceptor(ProgressResponseBody.ProgressListener progressListener) {
        this.progressListener = progressListener;
    }

    @Override
    public final Response intercept(Interceptor.Chain interceptorChain) throws java.io.IOException {
        ProgressResponseBody.ProgressListener progressListener = this.progressListener;
        Request request = interceptorChain.request();
        // When the body is null the request is passed on unchanged, with no wrapping.
        if (request.body() == null) {
            return interceptorChain.proceed(request);
        }
        // Wrap the request body so that upload progress is reported
        Request.Builder builder = request.newBuilder();
        builder.method(request.method(), new ProgressResponseBody(request.body(), progressListener));
        return interceptorChain.proceed(builder.build());
    }
}
