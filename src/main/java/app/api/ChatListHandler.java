/*
 * Turns one page of the chat-list response into ChatItem rows on a VisitRoomActivity, and reports
 * failures of that request. The callback is cast to VisitRoomErrorListener at every use, so it
 * must be one. Its activity holds the paging state shared across pages: page, loading, allLoaded,
 * rooms and adapter. An empty page shows the empty view on the first page and sets allLoaded on
 * later ones; a non-empty page is parsed, appended to rooms and shown. A 403 logs in again with
 * the stored credentials and reissues the same request with a new handler.
 */
package app.api;

import android.app.Dialog;
import android.content.Intent;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.galvanix.tabaye.ui.activities.SplashActivity;
import com.galvanix.tabaye.ui.activities.VisitRoomActivity;

import app.health.questionnaire.ChatItem;
import app.nutrition.adapter.VisitRoomListAdapter;
import app.storage.AppUtil;
import app.util.Hosts;
import app.ui.listeners.VisitRoomErrorListener;
import app.ui.listeners.VisitRoomItemListener;
import okhttp3.Response;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class ChatListHandler implements BaseApi.ApiCallback {
    /**
     * Kept for the 403 path: it supplies the activity for credentials and navigation, and it is
     * sent again once a new token arrives.
     */
    public final ChatListRequest request;
    public final ChatListRequest.ChatListCallback callback;

    public ChatListHandler(ChatListRequest request, ChatListRequest.ChatListCallback callback) {
        this.request = request;
        this.callback = callback;
    }

    @Override
    public void onSuccess(Response response, Map<String, Object> json) {
        // Expects data to hold a chats list; a missing data object or chats key throws before any
        // UI changes.
        Map<String, Object> data = (Map) json.get("data");
        if (((List) data.get("chats")).isEmpty()) {
            ((VisitRoomErrorListener) callback).activity.loadingDialog.dismiss();
            ((VisitRoomErrorListener) callback).activity.loading = false;
            ((VisitRoomErrorListener) callback).activity.updateLoadingVisibility();
            // page grows by 10 for each non-empty response below, so 0 means no chats have been
            // shown yet.
            if (((VisitRoomErrorListener) callback).activity.page == 0) {
                // The consultants card is hidden only when userRole is "consultant"; any other role
                // shows it.
                if (((VisitRoomErrorListener) callback).activity.userRole.equals("consultant")) {
                    ((VisitRoomErrorListener) callback).activity.consultantsCard.setVisibility(View.GONE);
                } else {
                    ((VisitRoomErrorListener) callback).activity.consultantsCard.setVisibility(View.VISIBLE);
                }
                ((VisitRoomErrorListener) callback).activity.emptyView.setVisibility(View.VISIBLE);
                ((VisitRoomErrorListener) callback).activity.roomList.setVisibility(View.GONE);
            } else {
                ((VisitRoomErrorListener) callback).activity.allLoaded = true;
            }
        } else {
            // Only when this flag is present is its value copied to firstLoad. The loading
            // teardown here runs again just below for every non-empty page.
            if (data.get("medicalRecordCompeleted") != null) {
                boolean medicalRecordCompleted = (Boolean) data.get("medicalRecordCompeleted");
                Dialog loadingDialog = ((VisitRoomErrorListener) callback).activity.loadingDialog;
                // loadingDialog can be null, so it is checked before dismissing.
                if (loadingDialog != null) {
                    loadingDialog.dismiss();
                }
                ((VisitRoomErrorListener) callback).activity.loading = false;
                ((VisitRoomErrorListener) callback).activity.updateLoadingVisibility();
                ((VisitRoomErrorListener) callback).activity.firstLoad = medicalRecordCompleted;
            }
            List<Map> chats = (List<Map>) data.get("chats");
            VisitRoomErrorListener listener = (VisitRoomErrorListener) callback;
            Dialog dialog = listener.activity.loadingDialog;
            if (dialog != null) {
                dialog.dismiss();
            }
            listener.activity.loading = false;
            listener.activity.updateLoadingVisibility();
            // The listener's text serves as the current user's role: it decides which side of each
            // chat fills the row, and it is passed on to the adapter.
            String role = listener.text;
            ArrayList<ChatItem> items = new ArrayList<>();
            for (Map chat : chats) {
                ChatItem item = new ChatItem();
                // JSON numbers arrive as Double, so the id is truncated to int; 42.0 becomes 42.
                item.id = (int) ((Double) chat.get("id")).doubleValue();
                item.createdAt = (String) chat.get("jajali_created_at");
                // The server must send unreadMessageCount as a string, or this cast throws.
                item.unreadMessageCount = (String) chat.get("unreadMessageCount");
                // Missing notAnswered and status fall back to false and an empty string.
                if (chat.get("notAnswered") != null) {
                    item.notAnswered = (Boolean) chat.get("notAnswered");
                } else {
                    item.notAnswered = false;
                }
                if (chat.get("status") != null) {
                    item.status = (String) chat.get("status");
                } else {
                    item.status = "";
                }
                // the other side of the chat depends on the current user's role
                if (role.equals("patient")) {
                    // A patient sees the consultant. The avatar path is appended to the host from
                    // Hosts.of, or left null when absent.
                    Map consultant = (Map) chat.get("consultant");
                    if (consultant.get("avatar") == null) {
                        item.avatar = null;
                    } else {
                        item.avatar = Hosts.of("https://media.example") + (String) consultant.get("avatar");
                    }
                    item.firstName = (String) consultant.get("first_name");
                    item.lastName = (String) consultant.get("last_name");
                } else if (!role.equals("consultant")) {
                    item.avatar = null;
                    item.firstName = "";
                    item.lastName = "";
                } else {
                    // A consultant sees the patient, built the same way.
                    Map patient = (Map) chat.get("patient");
                    if (patient.get("avatar") == null) {
                        item.avatar = null;
                    } else {
                        item.avatar = Hosts.of("https://media.example") + (String) patient.get("avatar");
                    }
                    item.firstName = (String) patient.get("first_name");
                    item.lastName = (String) patient.get("last_name");
                }
                // consultationId -1 with an empty about marks a chat with no usable consultation:
                // userConsultation is missing, empty, or its last entry lacks about.
                if (chat.get("userConsultation") != null) {
                    List<Map> consultations = (List<Map>) chat.get("userConsultation");
                    if (!consultations.isEmpty()) {
                        // only the latest consultation is shown
                        Map lastConsultation = consultations.get(consultations.size() - 1);
                        if (lastConsultation.get("about") != null) {
                            item.consultationId = (int) ((Double) lastConsultation.get("id")).doubleValue();
                            item.about = (String) lastConsultation.get("about");
                        } else {
                            item.consultationId = -1;
                            item.about = "";
                        }
                        // hasFeedback only checks that the feedback key is non-null, not what it
                        // holds.
                        if (lastConsultation.get("feedback") == null) {
                            item.hasFeedback = false;
                        } else {
                            item.hasFeedback = true;
                        }
                    } else {
                        item.consultationId = -1;
                        item.about = "";
                        item.hasFeedback = false;
                    }
                } else {
                    item.consultationId = -1;
                    item.about = "";
                    item.hasFeedback = false;
                }
                items.add(item);
            }
            VisitRoomActivity activity = listener.activity;
            activity.rooms.addAll(items);
            // page always grows by 10, whatever the number of chats; a response with 3 chats still
            // moves page from 20 to 30.
            activity.page += 10;
            RecyclerView.Adapter adapter = activity.adapter;
            // The first non-empty page creates the adapter over activity.rooms itself. Later pages
            // append to that same list, so notifyDataSetChanged is enough to show them.
            if (adapter == null) {
                VisitRoomListAdapter listAdapter = new VisitRoomListAdapter(activity, activity.rooms, role, new VisitRoomItemListener(activity, role));
                activity.adapter = listAdapter;
                activity.roomList.setAdapter(listAdapter);
            } else {
                adapter.notifyDataSetChanged();
            }
            // This also undoes the empty state if an earlier first page had shown it.
            activity.emptyView.setVisibility(View.GONE);
            activity.roomList.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Server and connection failures both go to onFailure with a fixed message and are not
     * retried.
     */
    @Override
    public void onServerError() {
        ((VisitRoomErrorListener) callback).onFailure("خطای سمت سرور رخ داد");

    }

    @Override
    public void onHttpError(int code, Response response, Map<String, Object> json) {
        if (code == 403) {
            // log in again, then retry
            LoginRequest refresher = new LoginRequest(request.activity);
            // Credentials come from AppUtil storage. No retry count is kept, so each 403 on a
            // resent request starts another login.
            String phone = AppUtil.getUsername(request.activity);
            String password = AppUtil.getPassword(request.activity);
            refresher.login(phone, password, new LoginRequest.LoginListener() {
                @Override
                public void onTokenRefreshed(String newToken) {
                    // The token is saved before the resend, which runs through a new
                    // ChatListHandler over the same request and callback.
                    AppUtil.saveToken(request.activity, newToken);
                    // Re-fetch with the new token
                    request.get(true, new ChatListHandler(request, callback));
                }

                @Override
                public void onRefreshFailed(String reason) {
                    // Only the no-internet reason is shown; any other login failure logs out,
                    // closes the task and opens SplashActivity.
                    if (reason.equals("تلفن شما به اینترنت وصل نیست")) {
                        ((VisitRoomErrorListener) callback).onFailure("تلفن شما به اینترنت وصل نیست");

                    } else {
                        AppUtil.logout(request.activity);
                        request.activity.finishAndRemoveTask();
                        request.activity.startActivity(new Intent(request.activity, SplashActivity.class));
                    }
                }
            });
        } else {
            // Other HTTP errors pass the server's message field to onFailure, null when the body
            // has none.
            String message = (String) json.get("message");
            ((VisitRoomErrorListener) callback).onFailure(message);
        }
    }

    @Override
    public void onNoInternet() {
        ((VisitRoomErrorListener) callback).onFailure("تلفن شما به اینترنت وصل نیست");
    }

}
