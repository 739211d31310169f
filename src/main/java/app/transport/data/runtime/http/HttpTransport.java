/*
 * Groups two nested value holders for that transport: a request whose URL, payload and extras are
 * fixed at construction, and a response with one settable field.
 */
package app.transport.data.runtime.http;

import java.net.URL;

/** The request and response of a redirect-following transport (AppUtils.sendWithRedirects). */
public class HttpTransport {

    public static final class HttpRequest {
        public final URL url;
        public final Object payload;
        public final Object extras;

        public HttpRequest(URL url, Object payload, Object extras) {
            this.url = url;
            this.payload = payload;
            this.extras = extras;
        }
    }

    public static final class HttpResponse {
        /**
         * Mutable and null until some caller assigns it.
         */
        public URL redirectUrl;
    }
}
