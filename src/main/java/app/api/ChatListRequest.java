/*
 * Builds the chat-list path with paging in the query; limit 10 and offset 20 give
 * ?limit=10&offset=20.
 */
package app.api;

import android.app.Activity;

public class ChatListRequest extends BaseApi {
    public ChatListRequest(Activity activity, int limit, int offset) {
        super(activity, "/api/v1/chat?limit=" + limit + "&offset=" + offset, false);
    }

    public interface ChatListCallback {
        void onFailure(String errorMessage);
    }

}
