package app.lib.http;

import java.util.Map;

/** An HTTP response: its headers and body (AppUtils.buildCacheEntry). */
public class ResponseData {
    public Map<String, String> headers;
    public byte[] body;
}
