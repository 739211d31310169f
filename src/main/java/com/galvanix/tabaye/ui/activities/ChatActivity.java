/*
 * Runs a live consultation chat over a websocket-only Socket.IO connection that authenticates with
 * the stored token. onCreate reads the chat id, role, subject and consultation id from the intent
 * into static fields, builds the views, connects the socket and registers listeners for connection
 * state, new messages, deletions, chat closing and errors. Each listener moves to the UI thread
 * before it touches views or the message list. Older history is fetched in pages of 20 when the
 * list is scrolled to its first item. Uploaded files, including the questionnaire answers, are
 * sent by emitting "chat message" events.
 */
package com.galvanix.tabaye.ui.activities;

import android.app.Activity;
import android.content.ContentResolver;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.View;
import android.webkit.MimeTypeMap;
import android.widget.LinearLayout;
import android.widget.Toast;

import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.github.ybq.android.spinkit.SpinKitView;
import com.misagh1999.tabaye.R;

import de.hdodenhof.circleimageview.CircleImageView;

import androidx.appcompat.app.AppCompatActivity;

import app.health.questionnaire.ChatMessage;
import app.storage.AppUtil;
import app.api.ChatMessagesCallback;
import app.api.ChatMessagesRequest;
import app.nutrition.adapter.ChatAdapter;
import app.chat.dialog.ConsultRatingDialog;
import app.chat.dialog.UploadDialogFragment;
import app.ui.listeners.ChatBackListener;
import app.ui.listeners.ChatDeleteCallback;
import app.ui.listeners.ChatFileAccessClickListener;
import app.ui.listeners.ChatVoicePermissionClickListener;
import app.ui.listeners.EndChatConfirmListener;
import app.ui.listeners.OpenMedicDocsListener;
import app.ui.listeners.SendChatMessageListener;
import app.util.Hosts;

import io.socket.client.IO;
import io.socket.client.Socket;
import io.socket.emitter.Emitter;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class ChatActivity extends AppCompatActivity {

    /**
     * These four are static, so the static helpers below (closeChat, sendMedia) read them without
     * an instance; each onCreate overwrites them from its own intent.
     */
    public static int chatId;
    public static String userRole;
    public static String chatSubject;
    public static int consultationId;
    /**
     * Set from the intent with a default of true, so a missing extra never triggers the rating
     * dialog in closeChat.
     */
    public boolean hadRated;

    public LinearLayout endedLayout;
    public AppCompatTextView finishChatButton;
    public AppCompatImageView medicDocButton;
    public ConstraintLayout bottomBar;

    public SpinKitView loadingView;
    public CardView connectingCard;
    public LinearLayout sendingLayout;

    public AppCompatTextView nameText;
    public CircleImageView avatarImage;
    public AppCompatTextView subjectText;

    public RecyclerView messageList;

    public AppCompatEditText messageInput;
    public AppCompatImageView sendButton, voiceButton, attachButton;

    public LinearLayoutManager layoutManager;
    public ChatAdapter adapter;

    public int unreadCount;
    /** chat.patient_id of the history, for the patient's medical record */
    public int patientId;
    /**
     * Passed unchanged as the page number of every history request; nothing in this class advances
     * it.
     */
    public int currentPage = 0;
    /**
     * historyEnded and loadingHistory together gate the scroll listener: while either is true,
     * reaching the top of the list does not request another page.
     */
    public boolean historyEnded = false;
    public boolean loadingHistory = false;
    /**
     * Cleared, and the sending indicator hidden, when the server sends back a message whose role
     * equals userRole.
     */
    public boolean sendPending = false;

    public Socket socket;
    /**
     * Replaced with a fresh list in onCreate before the adapter is built, so from then on the
     * adapter and the socket listeners work on the same list instance.
     */
    public List<ChatMessage> messages  = new ArrayList<>();

    /**
     * Socket.IO calls its listeners off the main thread, so this and every listener below post
     * view and list changes through runOnUiThread; connect hides the connecting card, and connect
     * errors and disconnects show it again.
     */
    public Emitter.Listener connectListener = new Emitter.Listener() {
        @Override
        public void call(Object... args) {
            ChatActivity.this.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    connectingCard.setVisibility(View.GONE);
                }
            });
        }
    };
    public Emitter.Listener connectErrorListener = new Emitter.Listener() {
        @Override
        public void call(Object... args) {
            Log.d("chatxxx", "Error connecting...");
            ChatActivity.this.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    connectingCard.setVisibility(View.VISIBLE);
                }
            });
        }
    };
    public Emitter.Listener disconnectListener = new Emitter.Listener() {
        @Override
        public void call(Object... args) {
            Log.d("chatxxx", "Discountced...");
            ChatActivity.this.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    connectingCard.setVisibility(View.VISIBLE);
                }
            });
        }
    };
    public Emitter.Listener chatMessageListener = new Emitter.Listener() {
        @Override
        public void call(final Object... args) {
            ChatActivity.this.runOnUiThread(new Runnable() {
                @Override
                public void run() {

                    // args[0] is cast to JSONObject without a check; a missing key throws
                    // JSONException, which is swallowed, so that event is dropped.
                    JSONObject json = (JSONObject) args[0];
                    try
                    {
                        // The ids are read as Integer and widened to double, so the map passed to
                        // ChatMessage.fromMap carries Double values for chat_id and id, and chatId
                        // is compared against a double.
                        double chat_id = (int) json.get("chat_id");
                        double id = (int) json.get("id");
                        String message = (String) json.get("message");
                        String role = (String) json.get("role");
                        String type = (String) json.get("type");
                        String time = (String) json.get("time");

                        // Events for other chats are ignored. A message whose role matches this
                        // user's role is treated as the echo of a pending send.
                        if(chatId == chat_id){
                            if(userRole.equals(role)){
                                sendPending = false;
                                sendingLayout.setVisibility(View.GONE);
                            }

                            HashMap<String, Object> map = new HashMap<>();
                            map.put("chat_id", chat_id);
                            map.put("id", id);
                            map.put("message", message);
                            map.put("role", role);
                            map.put("type", type);
                            map.put("time", time);

                            // New messages are appended at the end, then the list scrolls to that
                            // last position and the whole adapter is refreshed.
                            ChatMessage chatMessage  = ChatMessage.fromMap(map);
                            messages.add(chatMessage);
                            layoutManager.scrollToPosition(messages.size()-1);
                            adapter.notifyDataSetChanged();
                        }
                    } catch (JSONException e) { }
                }
            });
        }
    };
    public Emitter.Listener deleteMessageListener = new Emitter.Listener() {
        @Override
        public void call(final Object... args) {
            ChatActivity.this.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    JSONObject json = (JSONObject) args[0];
                    try
                    {
                        // The deleted message's id arrives under the key "messageId", not "id" as
                        // in new messages.
                        int chat_id = (int)json.get("chat_id");
                        int messageId = (int)json.get("messageId");
                        if(chatId == chat_id){
                            removeMessage(ChatActivity.this,messageId);
                        }
                    } catch (JSONException e) { }
                }
            });
        }
    };
    public Emitter.Listener errorListener = new Emitter.Listener() {
        @Override
        public void call(final Object... args) {
            ChatActivity.this.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    JSONObject json = (JSONObject) args[0];
                    try
                    {
                        // The server's error text is shown as it arrives, in a long toast.
                        String error = (String)json.get("message");
                        Toast.makeText(ChatActivity.this,error,Toast.LENGTH_LONG).show();
                    } catch (JSONException e) { }
                }
            });
        }
    };
    public Emitter.Listener closeChatListener = new Emitter.Listener() {
        @Override
        public void call(final Object... args) {
            ChatActivity.this.runOnUiThread(new Runnable() {
                @Override
                public void run() {

                    JSONObject json = (JSONObject) args[0];
                    try
                    {
                        // A close event for a different chat is ignored; a matching one runs
                        // closeChat, which disables input for every role.
                        if (chatId == ((Integer) json.get("chat_id")).intValue())
                            closeChat(ChatActivity.this);
                    } catch (JSONException e) { }
                }
            });
        }
    };

    /**
     * Only the first message with that id is removed. A message not in the loaded list (on a page
     * not loaded yet) leaves the loop with i == size, and nothing is removed.
     */
    public static void removeMessage(ChatActivity activity, int messageId) {
        int i = 0;
        for (ChatMessage message: activity.messages) {if (message.id == messageId) break;i++;}
        if (i == activity.messages.size()) return;
        activity.messages.remove(i);
        // After removal the list scrolls to its new last item; on an emptied list this passes -1.
        activity.layoutManager.scrollToPosition(activity.messages.size()-1);
        activity.adapter.notifyDataSetChanged();
    }

    /**
     * Patients who have not rated the consultant yet get the rating dialog first; every role then
     * loses the input. consultationId is -1 when the intent did not carry it.
     */
    public static void closeChat(ChatActivity activity) {
        if(userRole.equals("patient") && !activity.hadRated) new ConsultRatingDialog(consultationId).show(activity.getSupportFragmentManager(), "");
        activity.disableInput();
    }

    /**
     * Sends an uploaded file's path as a chat message. The MIME type comes from the
     * ContentResolver for content: URIs and from the lower-cased file extension otherwise. Both
     * lookups can give null, which is why the image check tests for it.
     */
    public static void sendMedia(ChatActivity activity, String path) {
        Uri uri = Uri.parse(path);
        String mimeType = "";
        if (ContentResolver.SCHEME_CONTENT.equals(uri.getScheme())) {
            ContentResolver cr = activity.getContentResolver();
            mimeType = cr.getType(uri);
        } else {
            // Example: a plain path ending in "photo.JPG" gives extension "JPG", which is
            // lowercased to "jpg" before the lookup, so a MIME type starting with "image" makes it
            // an "image" message.
            String fileExtension = MimeTypeMap.getFileExtensionFromUrl(uri.toString());
            mimeType = MimeTypeMap
                    .getSingleton()
                    .getMimeTypeFromExtension(fileExtension.toLowerCase());
        }
        String fileType = "file";
        if (mimeType != null && mimeType.startsWith("image")) fileType = "image";
        else if (path.endsWith(".3gp")) fileType = "voice";

        try {
            JSONObject json = new JSONObject();
            json.put("chat_id", chatId);
            json.put("message", path);
            json.put("type", fileType);

            // Nothing is added to messages here; the list only grows when a "chat message" event
            // for this chat comes back from the socket.
            activity.socket.emit("chat message", json);
        } catch (JSONException e) { e.printStackTrace(); }
    }

    public static void updateLoading(ChatActivity activity) {
        // Shows the spinner exactly while loadingHistory is true, so callers must update the flag
        // before calling this.
        activity.loadingView.setVisibility(activity.loadingHistory ? View.VISIBLE : View.GONE);
    }

    public final void updateSendButtons(int textLength) {
        // An empty input offers voice and attach; any text swaps them for the send button.
        // onCreate calls this with 0 and the text watcher calls it on each change.
        if (textLength == 0) {
            voiceButton.setVisibility(View.VISIBLE);
            attachButton.setVisibility(View.VISIBLE);
            sendButton.setVisibility(View.GONE);
        } else {
            voiceButton.setVisibility(View.GONE);
            attachButton.setVisibility(View.GONE);
            sendButton.setVisibility(View.VISIBLE);

        }
    }

    /**
     * Used when a chat is closed: clears and disables the input, hides the bottom bar and the
     * consultant's finish button, and shows the ended layout. The dimmed alpha keeps the disabled
     * controls visibly inactive.
     */
    public final void disableInput() {
        messageInput.setText("");
        messageInput.setEnabled(false);
        voiceButton.setEnabled(false);
        attachButton.setEnabled(false);

        bottomBar.setVisibility(View.GONE);
        endedLayout.setVisibility(View.VISIBLE);
        finishChatButton.setVisibility(View.GONE);

        voiceButton.setAlpha(0.5f);
        messageInput.setAlpha(0.5f);
        attachButton.setAlpha(0.5f);

    }

    public final void loadMessages() {
        // Each request asks for 20 messages at currentPage; ChatViewImpl receives the result with
        // this activity, and ChatMessagesCallback wraps it together with the request.
        int limitNum = 20;
        ChatMessagesRequest.ChatMessagesCallback callback = new ChatViewImpl(this);
        ChatMessagesRequest request = new ChatMessagesRequest(this, chatId, limitNum, currentPage);
        request.get(true, new ChatMessagesCallback(request, callback));
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_chat);

        // If socket creation fails, the exception is only printed and socket stays null. The
        // socket.on registrations below then throw NullPointerException.
        try {
            String token = AppUtil.getToken(this);
            IO.Options opt = new IO.Options();
            // Only the websocket transport is allowed, and the token travels in the connection's
            // auth payload rather than in the URL.
            opt.transports = new String[]{"websocket"};
            opt.auth = Collections.singletonMap("token", token);

            socket = IO.socket(Hosts.of("https://chat.example"), opt);
        }catch (Exception e){
            e.printStackTrace();
        }

        // get params from intent
        Intent intent = getIntent();
        // A missing chat id becomes -1, and the socket listeners then compare every event against
        // -1.
        chatId = intent.getIntExtra("chat_id",-1);
        userRole = intent.getStringExtra("user_role");
        chatSubject = intent.getStringExtra("chat_subject");
        consultationId = intent.getIntExtra("user_consultation_id",-1);
        hadRated = intent.getBooleanExtra("chat_had_rated_consultant",true);
        loadingView = findViewById(R.id.activity_chat_loading);
        connectingCard = findViewById(R.id.activity_chat_attempt_connecting);
        sendingLayout = findViewById(R.id.activity_chat_attempt_sending_layout);
        connectingCard.setVisibility(View.GONE);
        sendingLayout.setVisibility(View.GONE);
        finishChatButton = findViewById(R.id.chat_activity_finish_chat);
        endedLayout = findViewById(R.id.activity_chat_ended_layout);
        medicDocButton = findViewById(R.id.activity_chat_medic_doc_btn);
        bottomBar = findViewById(R.id.chat_activity_bottom_bar);
        // The consultant-only buttons are decided by the stored role from AppUtil, while userRole
        // from the intent drives message ownership and the rating dialog.
        if(AppUtil.getRole(this).equals("consultant")) {
            finishChatButton.setVisibility(View.VISIBLE);
            medicDocButton.setVisibility(View.VISIBLE);
            finishChatButton.setOnClickListener(new EndChatConfirmListener(this));
            medicDocButton.setOnClickListener(new OpenMedicDocsListener(this));
        } else {
            finishChatButton.setVisibility(View.GONE);
            medicDocButton.setVisibility(View.GONE);
        }

        messages = new ArrayList<>();

        nameText = findViewById(R.id.chat_activity_name);
        avatarImage = findViewById(R.id.chat_activity_image);
        subjectText = findViewById(R.id.chat_activity_subject);

        messageList = findViewById(R.id.chat_activity_list);
        sendButton = findViewById(R.id.chat_activity_send_message);
        voiceButton = findViewById(R.id.chat_activity_send_voice);
        attachButton = findViewById(R.id.chat_activity_attach_file);
        messageInput = findViewById(R.id.chat_activity_edit_text);

        layoutManager = new LinearLayoutManager(this, LinearLayoutManager.VERTICAL,false);
        messageList.setLayoutManager(layoutManager);

        // connect on the socket's event thread
        socket.connect();
        // Listeners are registered before the adapter and layout manager they use are assigned,
        // but they post to the UI thread and so run only after onCreate returns.
        socket.on("connect", connectListener); // watch if connect method executed;
        socket.on("connect_error",connectErrorListener); // watch for connection errors
        socket.on("disconnect",disconnectListener); // watch for disconnects
        socket.on("chat message", chatMessageListener); // receive each message
        socket.on("delete message", deleteMessageListener); // receive delete message callback
        socket.on("close chat", closeChatListener); // receive close chat callback
        socket.on("error", errorListener); // watch if error detected

        // A fixed label is prefixed to the subject; a null chatSubject is shown as the text
        // "null".
        subjectText.setText("موضوع مشاوره: " + chatSubject);

        updateSendButtons(0);

        // The adapter gets the role so it can tell own messages from others, and a delete callback
        // tied to this activity.
        adapter = new ChatAdapter(this, messages, userRole,new ChatDeleteCallback(this));
        messageList.setAdapter(adapter);

        messageInput.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) { }
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                updateSendButtons(s.length());
            }
            @Override
            public void afterTextChanged(Editable s) {}
        });

        // Loads the first page of history before the scroll listener exists, so this first load
        // does not set loadingHistory.
        loadMessages();


        AppCompatImageView back = findViewById(R.id.back);
        back.setOnClickListener(new ChatBackListener(this));

        messageList.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {

                LinearLayoutManager linearLayoutManager = (LinearLayoutManager) recyclerView.getLayoutManager();

                if (!loadingHistory && !historyEnded && messages != null && linearLayoutManager != null) {

                    // first fully visible item; -1 when no item is fully visible, which never triggers a load.
                    int firstItemPos = linearLayoutManager.findFirstCompletelyVisibleItemPosition();
                    if (firstItemPos == 0) {
                        // Top of list;  loadmore
                        loadMessages();
                        // The flag is raised right after the request starts, so further scroll
                        // events at the top do nothing until it is cleared.
                        loadingHistory = true;
                        updateLoading(ChatActivity.this);
                    }
                }
            }
        });

        // Text sending, attachments and voice recording are handled by listeners that receive this
        // activity; attach and voice may lead back here through openFilePicker or the permission
        // results.
        sendButton.setOnClickListener(new SendChatMessageListener(this));
        attachButton.setOnClickListener(new ChatFileAccessClickListener(this));
        voiceButton.setOnClickListener(new ChatVoicePermissionClickListener(this));

    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // disconnect on the socket's event thread
        socket.disconnect();
        socket.off("chat message", chatMessageListener);
    }

    public final void openFilePicker() {
        // Any openable document of any type can be picked; the result returns to onActivityResult
        // with request code 200.
        Intent intent = new Intent(Intent.ACTION_OPEN_DOCUMENT);
        intent.addCategory(Intent.CATEGORY_OPENABLE);
        intent.setType("*/*");
        startActivityForResult(intent, 200);
    }

    /**
     * Compared in onRequestPermissionsResult, where both of the first two requested permissions
     * must be granted before the picker opens.
     */
    public static Integer permissionRequestCode = 33;

    /** Uploads the file, then sends its path as a chat message. */
    private void uploadAndSend(Uri uri) {
        // onUploaded forwards the server path to sendMedia, which emits it as a chat message;
        // onComplete and onError only show toasts.
        UploadDialogFragment.UploadCallback callback = new UploadDialogFragment.UploadCallback() {
            @Override
            public void onComplete() {
                Toast.makeText(ChatActivity.this, "فایل شما با موفقیت بارگذاری شد", Toast.LENGTH_SHORT).show();
            }
            @Override
            public void onUploaded(String path) {
                sendMedia(ChatActivity.this, path);
            }
            @Override
            public void onError(String error) {
                Toast.makeText(ChatActivity.this, error, Toast.LENGTH_SHORT).show();
            }
        };
        UploadDialogFragment dialog = new UploadDialogFragment(1, uri, callback);
        dialog.show(getSupportFragmentManager(), "");
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled pick, or a result without a URI, is ignored.
        if (requestCode == 200 && resultCode == Activity.RESULT_OK) {
            if (data != null && data.getData() != null) {
                uploadAndSend(data.getData());
            }
        } else if (requestCode == 2) {
            // Request code 2 expects non-null data. When "is back pressed" is true the screen
            // closes; otherwise the answers the questionnaire wrote (answers.html) are sent as a file.
            if (data.getBooleanExtra("is back pressed", false)) {
                finish();
            } else {
                uploadAndSend(Uri.fromFile(new java.io.File(getFilesDir(), "answers.html")));
            }
        } else if (requestCode == 2296) {
            // Code 2296 is handled only on Android 11 and later, where all-files access is checked
            // before the picker opens; if it was not granted, a toast is shown instead.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
                if (Environment.isExternalStorageManager()) {
                    openFilePicker();
                } else {
                    Toast.makeText(this, "نیاز به دسترسی حافظه", Toast.LENGTH_SHORT).show();
                }
            }
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);

        if (requestCode == permissionRequestCode && grantResults.length > 0) {
            Boolean result1 = grantResults[0] == PackageManager.PERMISSION_GRANTED;
            Boolean result2 = grantResults[1] == PackageManager.PERMISSION_GRANTED;
            // Both of the first two results must be granted; if either is denied, only a toast is
            // shown.
            if (result1 && result2) {
                openFilePicker();
            } else {
                Toast.makeText(this, "نیاز به دسترسی حافظه", Toast.LENGTH_SHORT).show();
            }
        }
    }
}
