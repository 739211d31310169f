package app.lib.http.cache;

import java.util.Map;

/** A cached response and its expiry (AppUtils.buildCacheEntry). */
public class CacheEntry {
    public byte[] body;
    public String etag;
    public long softExpire;
    public long finalExpire;
    public long serverDate;
    public long lastModified;
    public Map<String, String> headers;
}
