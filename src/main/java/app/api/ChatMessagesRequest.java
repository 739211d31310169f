package app.api;

import android.app.Activity;

import androidx.annotation.NonNull;

public class ChatMessagesRequest extends BaseApi {

    /**
     * api of http doc of /chat/message
     * @param activity to use context
     * @param userConsultationId to search in messages of this consult number
     */
    public ChatMessagesRequest(@NonNull Activity activity ,int userConsultationId,int limit,int offset) {
        super(activity, "/api/v1/chat/message?id=" + userConsultationId + "&offset=" + offset + "&limit=" + limit ,false);
    }

    public interface ChatMessagesCallback {
        void onError(String message);
    }
}
