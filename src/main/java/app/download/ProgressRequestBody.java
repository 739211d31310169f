package app.download;

import java.io.IOException;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import okio.Buffer;
import okio.BufferedSink;
import okio.ForwardingSink;
import okio.Okio;
import okio.Sink;

/**
 * Wraps another body and reports running byte totals to listener as data passes through the sink
 * given to writeTo.
 */
public class ProgressRequestBody extends RequestBody {
    public ProgressListener listener;
    public ProgressSink sink;
    public RequestBody upstream;

    public interface ProgressListener {
        void onProgress(long bytesWritten, long contentLength);
    }

    public ProgressRequestBody(RequestBody requestBody, ProgressListener progressListener) {
        this.upstream = requestBody;
        this.listener = progressListener;
    }

    @Override
    public long contentLength() {
        try {
            return this.upstream.contentLength();
        } catch (IOException e) {
            e.printStackTrace();
            // Listeners may receive -1 as the total when upstream.contentLength() throws.
            return -1;
        }
    }

    @Override
    public void writeTo(BufferedSink sink) throws IOException {
        ProgressSink progressSink = new ProgressSink(sink);
        // A new sink with a zero count is made on every call to writeTo.
        this.sink = progressSink;
        BufferedSink bufferedSink = Okio.buffer(progressSink);
        this.upstream.writeTo(bufferedSink);
        bufferedSink.flush();
    }

    @Override
    public MediaType contentType() {
        return this.upstream.contentType();
    }

    public final class ProgressSink extends ForwardingSink {
        public long bytesWritten = 0;

        public ProgressSink(Sink delegate) {
            super(delegate);
        }

        @Override
        public void write(Buffer source, long byteCount) throws IOException {
            super.write(source, byteCount);
            // Added only after the delegate write returns, so a throwing write is not counted.
            this.bytesWritten += byteCount;
            ProgressRequestBody.this.listener.onProgress(this.bytesWritten, ProgressRequestBody.this.contentLength());
        }
    }
}
