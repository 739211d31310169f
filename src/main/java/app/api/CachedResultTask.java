/*
 * Replays a cached reply: when run, it gives the callback the Response and parsed map that
 * BaseApi's shared static caches hold under the owner's base URL.
 */
package app.api;

public final class CachedResultTask implements Runnable {
    private final BaseApi.ApiCallback callback;
    private final BaseApi owner;

    public CachedResultTask(BaseApi owner, BaseApi.ApiCallback callback) {
        this.callback = callback;
        this.owner = owner;
    }

    @Override
    public void run() {
        callback.onSuccess(BaseApi.responseCache.get(owner.baseUrl), BaseApi.jsonCache.get(owner.baseUrl));
    }
}
