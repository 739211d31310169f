/*
 * Handles the server reply for a page of chat history and writes it straight into the chat screen.
 * onSuccess unwraps the data and chat maps and clears the loading state. It then closes the chat
 * or marks it as seen, depending on its status, and fills the header with the other party's name
 * and avatar. Last, it prepends the messages and advances the page offset. A 403 starts a login
 * with the saved credentials and, on a new token, repeats the same request with a fresh instance
 * of this callback; other failures go to the view's onError.
 */
package app.api;

import android.content.Intent;

import com.galvanix.tabaye.ui.activities.ChatActivity;
import com.galvanix.tabaye.ui.activities.ChatViewImpl;
import com.galvanix.tabaye.ui.activities.SplashActivity;
import com.misagh1999.tabaye.R;

import app.health.questionnaire.ChatMessage;
import app.storage.AppUtil;
import androidx.core.content.ContextCompat;

import com.squareup.picasso.Picasso;

import app.util.Hosts;

import java.util.List;
import java.util.Map;

import okhttp3.Response;

import org.json.JSONException;
import org.json.JSONObject;

public class ChatMessagesCallback implements BaseApi.ApiCallback {

    /**
     * Supplies the activity used for stored credentials and navigation, and the get call used to
     * retry after a token refresh.
     */
    public final ChatMessagesRequest presenter;
    /**
     * Always cast to ChatViewImpl, whose activity is the screen that onSuccess updates; any other
     * implementation would fail with a ClassCastException.
     */
    public final ChatMessagesRequest.ChatMessagesCallback view;

    public ChatMessagesCallback(ChatMessagesRequest presenter, ChatMessagesRequest.ChatMessagesCallback view) {
        this.presenter = presenter;
        this.view = view;
    }

    @Override
    public void onSuccess(Response response, Map<String, Object> data) {
        data = (Map<String, Object>) data.get("data");
        Map<String, Object> chat = (Map<String, Object>) data.get("chat");

        ChatViewImpl chatView = (ChatViewImpl) view;
        ChatActivity activity = chatView.activity;
        // Cleared first, so the indicator refreshed by updateLoading goes away whatever the chat
        // status turns out to be.
        activity.loadingHistory = false;
        ChatActivity.updateLoading(activity);

        // a finished chat is closed, an open one gets its messages marked as seen
        if (chat.get("status") != null) {
            if (((String) chat.get("status")).equals("finished")) {
                // A finished chat is closed only if the user has not rated it yet; after rating,
                // only the input is disabled.
                if (!activity.hadRated) {
                    ChatActivity.closeChat(activity);
                } else {
                    activity.disableInput();
                }
            } else {
                try {
                    JSONObject request = new JSONObject();
                    request.put("chat_id", ChatActivity.chatId);
                    activity.socket.emit("seen messages", request);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        }
        if (chat.get("patient_id") != null) {
            // The parsed map holds this number as a Double, so it is unboxed and truncated to int,
            // e.g. 42.0 becomes 42.
            activity.patientId = (int) ((Double) chat.get("patient_id")).doubleValue();
        }

        // set consultant or patient info: avatar pic & name
        String firstName = null;
        String lastName = null;
        String avatarUrl = null;
        String fullName = null;
        // A patient sees the consultant's details and a consultant sees the patient's; any other
        // role leaves the header unchanged.
        if (ChatActivity.userRole.equals("patient")) {
            firstName = (String) ((Map<?, ?>) chat.get("consultant")).get("first_name");
            lastName = (String) ((Map<?, ?>) chat.get("consultant")).get("last_name");
            avatarUrl = (String) ((Map<?, ?>) chat.get("consultant")).get("avatar");
            fullName = firstName + " " + lastName;

            if (avatarUrl == null) {
                activity.avatarImage.setImageDrawable(ContextCompat.getDrawable(activity, R.drawable.ic_user_default));
            } else {
                // The avatar value is appended to the host string returned by Hosts.of to form the
                // image URL.
                Picasso.get().load(Hosts.of("https://media.example") + avatarUrl).into(activity.avatarImage, null);
            }
            activity.nameText.setText(fullName);

        } else if (ChatActivity.userRole.equals("consultant")) {
            firstName = (String) ((Map<?, ?>) chat.get("patient")).get("first_name");
            lastName = (String) ((Map<?, ?>) chat.get("patient")).get("last_name");
            avatarUrl = (String) ((Map<?, ?>) chat.get("patient")).get("avatar");
            fullName = firstName + " " + lastName;

            if (avatarUrl == null) {
                activity.avatarImage.setImageDrawable(ContextCompat.getDrawable(activity, R.drawable.ic_user_default));
            } else {
                Picasso.get().load(Hosts.of("https://media.example") + avatarUrl).into(activity.avatarImage, null);
            }
            activity.nameText.setText(fullName);
        }

        List list = (List) chat.get("messages");
        // An empty page means there is no older history left to request.
        if (list.isEmpty()) {
            activity.historyEnded = true;
        }
        int size = list.size();
        // Older messages are inserted at the front, so after this call the messages shown before
        // start at index size.
        activity.messages.addAll(0, ChatMessage.fromMapList(list));
        // first page scrolls to the newest message, older pages keep the reading position
        if (activity.currentPage == 0) {
            activity.layoutManager.scrollToPosition(activity.messages.size() - 1);
        } else {
            // With 20 messages shown and 20 older ones inserted, size is 20, which is where the
            // previous first message now sits, so the view does not jump.
            activity.layoutManager.scrollToPosition(size);
        }
        // Advances by 20 for each loaded page; only its value 0 marks the first load checked
        // above.
        activity.currentPage += 20;
        activity.adapter.notifyDataSetChanged();
    }

    @Override
    public void onServerError() {
        ((ChatViewImpl) view).onError("خطای سمت سرور رخ داد");
    }

    @Override
    public void onHttpError(int code, Response response, Map<String, Object> body) {
        // A 403 is treated as an expired token, so the stored username and password are used to
        // log in again.
        if (code == 403) {
            LoginRequest request = new LoginRequest(presenter.activity);
            request.login(AppUtil.getUsername(presenter.activity),
                    AppUtil.getPassword(presenter.activity),
                    new LoginRequest.LoginListener() {
                        @Override
                        public void onTokenRefreshed(String newToken) {
                            AppUtil.saveToken(presenter.activity, newToken);
                            // A new callback instance is created for the retry, so a repeated 403
                            // starts another login.
                            presenter.get(true, new ChatMessagesCallback(presenter, view));
                        }

                        @Override
                        public void onRefreshFailed(String reason) {
                            // Only the no-internet reason keeps the user signed in; any other
                            // refresh failure clears the session and restarts from the splash
                            // screen.
                            if (reason.equals("تلفن شما به اینترنت وصل نیست")) {
                                ((ChatViewImpl) view).onError("تلفن شما به اینترنت وصل نیست");
                            } else {
                                AppUtil.logout(presenter.activity);
                                presenter.activity.finishAndRemoveTask();
                                presenter.activity.startActivity(new Intent(presenter.activity, SplashActivity.class));
                            }
                        }
                    });
        } else {
            ((ChatViewImpl) view).onError((String) body.get("message"));
        }
    }

    @Override
    public void onNoInternet() {
        ((ChatViewImpl) view).onError("تلفن شما به اینترنت وصل نیست");
    }
}
