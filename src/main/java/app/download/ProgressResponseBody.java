package app.download;

import java.io.IOException;

import o.c0;
import o.j0;

import p.a0;
import p.f_2;
import p.h_2;
import p.l_2;
import p.u;

/**
 * Wraps another body and reports running byte totals to listener as data passes through the sink
 * given to d.
 */
public class ProgressResponseBody extends j0 {
    public ProgressListener listener;
    public ProgressSink sink;
    public j0 upstream;

    public interface ProgressListener {
        void onProgress(long bytesWritten, long contentLength);
    }

    public ProgressResponseBody(j0 responseBody, ProgressListener progressListener) {
        this.upstream = responseBody;
        this.listener = progressListener;
    }

    @Override
    public long a() {
        try {
            return this.upstream.a();
        } catch (IOException e) {
            e.printStackTrace();
            // Listeners may receive -1 as the total when upstream.a() throws.
            return -1;
        }
    }

    @Override
    public void d(h_2 sink) {
        ProgressSink progressSink = new ProgressSink(sink);
        // A new sink with a zero count is made on every call to d.
        this.sink = progressSink;
        h_2 bufferedSink = h.h.a.d.a.g(progressSink);
        this.upstream.d(bufferedSink);
        ((u) bufferedSink).flush();
    }

    @Override
    public c0 b() {
        return this.upstream.b();
    }

    public final class ProgressSink extends l_2 {
        public long bytesWritten = 0;

        public ProgressSink(a0 delegate) {
            super(delegate);
        }

        @Override
        public void g(f_2 source, long byteCount) {
            super.g(source, byteCount);
            // Added only after the delegate write returns, so a throwing write is not counted.
            this.bytesWritten += byteCount;
            ProgressResponseBody.this.listener.onProgress(this.bytesWritten, ProgressResponseBody.this.a());
        }
    }
}
