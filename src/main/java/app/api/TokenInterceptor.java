package app.api;

import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.internal.http.RealInterceptorChain;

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
    public final Response intercept(Interceptor.Chain interceptorChain) {
        ProgressResponseBody.ProgressListener progressListener = this.progressListener;
        RealInterceptorChain realInterceptorChain = (RealInterceptorChain) interceptorChain;
        Request request = realInterceptorChain.f;
        // When e_3 is null the request is passed on unchanged, with no wrapping.
        if (request.e_3 == null) {
            return realInterceptorChain.b(request);
        }
        // Wrap the request body so that upload progress is reported
        Request.Builder builder = new Request.Builder(request);
        builder.f(request.c_3, new ProgressResponseBody(request.e_3, progressListener));
        return realInterceptorChain.b(builder.b());
    }
}
