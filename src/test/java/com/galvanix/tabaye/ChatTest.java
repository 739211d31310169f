/*
 * Exercises the visit room and the chat screen against the local backend's chat routes and its
 * socket.io server. Each test starts with a patient who has a complete medical record, a
 * consultant, and one open chat between them. Tests either seed messages straight into the
 * backend's chat store with say, or act as the other side over a second real socket.io client from
 * otherSide. The app is driven through its launcher, the visit room and a clicked room. Recreating
 * an activity stands in for turning the phone and checks which dialogs survive. Every app and test
 * socket opened during a test is kept in a list so tearDown can disconnect them.
 */
package com.galvanix.tabaye;

import static com.galvanix.tabaye.AppDriver.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.media.MediaPlayer;
import android.net.Uri;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.galvanix.tabaye.ui.activities.ChatActivity;
import com.galvanix.tabaye.ui.activities.ConsultantsActivity;
import com.galvanix.tabaye.ui.activities.EndedChatActivity;
import com.galvanix.tabaye.ui.activities.InChatExamActivity;
import com.galvanix.tabaye.ui.activities.MedicDocsActivity;
import com.galvanix.tabaye.ui.activities.VisitRoomActivity;
import com.misagh1999.tabaye.R;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.util.DataSource;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

import app.chat.dialog.AudioPlayerDialog;
import app.chat.dialog.ConsultRatingDialog;
import app.chat.dialog.NotCompletedMedicDocDialog;
import app.chat.dialog.ShowImageDialog;
import app.chat.dialog.VoiceRecorderDialog;
import app.chat.dialog.YesNoQuestionDialog;
import app.download.VoicePlayer;
import io.socket.client.IO;
import io.socket.client.Socket;
import io.socket.thread.EventThread;
import me.zhanghai.android.materialratingbar.MaterialRatingBar;
import tabaye.backend.Backend;
import tabaye.backend.ChatRoutes;
import tabaye.backend.ProfileRoutes;

/** The visit room and the chat, as a patient and as a consultant in one chat. */
@RunWith(RobolectricTestRunner.class)
public class ChatTest {
    /**
     * Counts up across the class's tests rather than per test, so each test's users get new
     * mobiles.
     */
    private static int users = 0;
    private Backend b;
    private Backend.User patient, consultant;
    private int consultationId, chatId;
    /**
     * Filled by otherSide in call order, so sockets.get(0) is the test's first other-side client.
     */
    private final List<Socket> sockets = new ArrayList<>();
    /**
     * Filled by connected, covering chats from openChat and each recreated chat from turn.
     */
    private final List<ChatActivity> chats = new ArrayList<>();

    @Before
    public void setUp() {
        b = AppDriver.backend();
        patient = user("patient", "سارا");
        consultant = user("consultant", "رضا");
        // With a complete record, opening a room goes straight to the chat; without one, the visit
        // room shows a notice instead, as the newcomer test checks.
        ProfileRoutes.completeMedicalRecord(patient);
        consultationId = b.nextId();
        chatId = ChatRoutes.openChat(b, patient, consultant, consultationId, "سردرد");
    }

    @After
    public void tearDown() throws InterruptedException {
        // Disconnects the app's chat sockets and then the test's own clients, so no socket from
        // this test stays connected into the next.
        for (ChatActivity chat : chats) chat.socket.disconnect();
        for (Socket s : sockets) s.disconnect();
        // the chat's disconnect listener posts to the UI from socket.io's event thread: it runs within this test, as
        // Robolectric's next setup idles the main looper before it has an application
        CountDownLatch done = new CountDownLatch(1);
        EventThread.nextTick(done::countDown);
        done.await(5, TimeUnit.SECONDS);
        AppDriver.idle(java.time.Duration.ZERO);
    }

    private Backend.User user(String role, String name) {
        // The counter is incremented before formatting, so the first user gets 09190000001 and the
        // second 09190000002. Every user shares one password, which visitRoom relies on.
        Backend.User u = b.addUser(String.format("0919%07d", ++users), "pass123", role);
        u.firstName = name;
        u.lastName = "آزمون";
        return u;
    }

    /** The user signs in, the app starts from its launcher, then the visit room opens with its rooms loaded. */
    private VisitRoomActivity visitRoom(Backend.User user) {
        AppDriver.signIn(user.mobile, "pass123");
        Activity main = AppDriver.launch();
        VisitRoomActivity room = (VisitRoomActivity) AppDriver.start(new Intent(main, VisitRoomActivity.class));
        // Both flags are needed: loading alone can end before the role, which decides how rooms
        // behave, has been read.
        waitFor(() -> !room.loading && room.userRole != null);
        return room;
    }

    /** Opens the first room of the visit room: the chat, connected, with its history. */
    private ChatActivity openChat(Backend.User user) {
        VisitRoomActivity room = visitRoom(user);
        waitFor(() -> room.roomList.getChildCount() > 0);
        // The click goes to the row's body view, the part that opens the room; AppDriver.next then
        // starts the activity that click asked for.
        room.roomList.getChildAt(0).findViewById(R.id.item_visit_room_body).performClick();
        return connected((ChatActivity) AppDriver.next(room));
    }

    /** The phone is turned: the chat is rebuilt, connected, with its history. */
    private ChatActivity turn(ChatActivity chat) {
        return connected((ChatActivity) AppDriver.recreate(chat));
    }

    private ChatActivity connected(ChatActivity chat) {
        chats.add(chat);
        // Ready means the connecting card is hidden, the history request has finished, and the
        // other party's name is shown; sending or asserting earlier would race the connection.
        waitFor(() -> chat.connectingCard.getVisibility() == View.GONE && !chat.loadingHistory && chat.nameText.length() > 0);
        return chat;
    }

    /** A second, real socket.io client in the same chat: the other side. */
    private List<JSONObject> otherSide(Backend.User user, String... events) {
        // socket.io calls the listeners on its own event thread while the test thread reads the
        // list, hence a copy-on-write list.
        List<JSONObject> got = new CopyOnWriteArrayList<>();
        try {
            IO.Options o = new IO.Options();
            o.transports = new String[]{"websocket"};
            // Connects only over websocket and authenticates with a fresh access token for that
            // user, as the app's own socket does.
            o.auth = Collections.singletonMap("token", b.accessToken(user));
            Socket s = IO.socket(b.url(), o);
            // Listeners are attached before connect so no event is missed. With no event names,
            // the returned list stays empty, and the client is used only to emit.
            for (String event : events) s.on(event, args -> got.add((JSONObject) args[0]));
            s.connect();
            sockets.add(s);
            waitFor(s::connected);
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
        return got;
    }

    private static void emit(Socket s, String event, Object... kv) {
        try {
            JSONObject o = new JSONObject();
            // Reads the arguments as key, value pairs: ("chat_id", 7, "type", "text") gives
            // {"chat_id":7,"type":"text"}. An odd count fails on the missing value and is rethrown
            // as IllegalStateException.
            for (int i = 0; i < kv.length; i += 2) o.put((String) kv[i], kv[i + 1]);
            s.emit(event, o);
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    private static List<String> shown(Activity a) {
        return AppDriver.texts(a.getWindow().getDecorView());
    }

    @SuppressWarnings("unchecked")
    private static <T extends Fragment> T dialog(FragmentActivity a, Class<T> type) {
        // Idles first so pending fragment transactions run; a dialog shown by a click is then
        // attached. Returns null when no fragment of that type is present.
        AppDriver.idle(java.time.Duration.ZERO);
        for (Fragment f : a.getSupportFragmentManager().getFragments()) if (type.isInstance(f)) return (T) f;
        return null;
    }

    private static View row(ChatActivity chat, int position) {
        // The RecyclerView creates a row only after layout, and new messages may still be
        // arriving, so this waits for the holder.
        waitFor(() -> chat.messageList.findViewHolderForAdapterPosition(position) != null);
        return chat.messageList.findViewHolderForAdapterPosition(position).itemView;
    }

    /**
     * Writes the message into the backend's store directly, without a socket event, so only chats
     * that load history afterwards will see it.
     */
    private static void say(Backend b, int chatId, String role, String type, String text) {
        ChatRoutes.Chat c = ChatRoutes.chats(b).get(chatId);
        ChatRoutes.Message m = new ChatRoutes.Message();
        m.id = b.nextId();
        m.chatId = chatId;
        m.role = role;
        m.type = type;
        m.message = text;
        m.time = "10:00";
        c.messages.add(m);
    }

    @Test
    public void listMyChatRooms() {
        say(b, chatId, "consultant", "text", "سلام");
        ChatRoutes.chats(b).get(chatId).status = "finished";
        VisitRoomActivity room = visitRoom(patient);
        waitFor(() -> room.roomList.getChildCount() == 1);
        List<String> texts = AppDriver.texts(room.roomList.getChildAt(0));
        assertTrue(texts.toString(), texts.contains("رضا آزمون"));
        assertTrue(texts.contains("سردرد"));
        // The room row also lists a count, the topic and the finished status the test set on the
        // chat.
        assertTrue(texts.contains("۱"));
        assertTrue(texts.contains("پایان یافته"));
    }

    @Test
    public void openChatAsPatientWithCompleteRecord() {
        ChatActivity chat = openChat(patient);
        assertEquals(chatId, chat.getIntent().getIntExtra("chat_id", -1));
        assertEquals(consultationId, chat.getIntent().getIntExtra("user_consultation_id", -1));
        assertEquals("رضا آزمون", chat.nameText.getText().toString());
        assertEquals(View.GONE, chat.finishChatButton.getVisibility());
    }

    @Test
    public void patientWithoutMedicalRecordIsSentToIt() {
        Backend.User newcomer = user("patient", "مینا");
        ChatRoutes.openChat(b, newcomer, consultant, b.nextId(), "مو");
        VisitRoomActivity room = visitRoom(newcomer);
        waitFor(() -> room.roomList.getChildCount() == 1);
        room.roomList.getChildAt(0).findViewById(R.id.item_visit_room_body).performClick();
        NotCompletedMedicDocDialog gate = dialog(room, NotCompletedMedicDocDialog.class);
        gate.getView().findViewById(R.id.dialog_not_completed_medic_doc_ok_btn).performClick();
        assertEquals(MedicDocsActivity.class.getName(), shadowOf(room).getNextStartedActivity().getComponent().getClassName());
        room.roomList.getChildAt(0).findViewById(R.id.item_visit_room_body).performClick();
        VisitRoomActivity turned = (VisitRoomActivity) AppDriver.recreate(room);   // the phone is turned: the notice closes
        waitFor(() -> !turned.loading && turned.roomList.getChildCount() == 1);
        assertEquals(null, dialog(turned, NotCompletedMedicDocDialog.class));
    }

    @Test
    public void emptyRoomListLeadsToConsultants() {
        VisitRoomActivity room = visitRoom(user("patient", "نیما"));
        waitFor(() -> room.emptyView.getVisibility() == View.VISIBLE);
        room.consultantsCard.performClick();
        assertEquals(ConsultantsActivity.class.getName(), shadowOf(room).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void loadChatHistoryPaged() {
        // Roles alternate, odd numbers from the consultant. The first page holds the newest 20,
        // messages 6 to 25, so index 19 is 25; scrolling to the top loads the older five in front,
        // and message 1 moves to index 0.
        for (int i = 1; i <= 25; i++) say(b, chatId, i % 2 == 0 ? "patient" : "consultant", "text", "پیام " + i);
        ChatActivity chat = openChat(patient);
        assertEquals(20, chat.messages.size());
        assertEquals("پیام 25", chat.messages.get(19).message);
        chat.messageList.scrollToPosition(0);
        waitFor(() -> chat.messages.size() == 25);
        assertEquals("پیام 1", chat.messages.get(0).message);
    }

    @Test
    public void liveMessagesFromTheOtherSideArrive() {
        ChatActivity chat = openChat(patient);
        List<JSONObject> seen = otherSide(consultant);
        emit(sockets.get(0), "chat message", "chat_id", chatId, "message", "حال شما چطور است؟", "type", "text");
        waitFor(() -> chat.messages.size() == 1);
        assertTrue(AppDriver.texts(row(chat, 0)).contains("حال شما چطور است؟"));
    }

    @Test
    public void sendTextMessage() {
        ChatActivity chat = openChat(patient);
        List<JSONObject> atConsultant = otherSide(consultant, "chat message");
        chat.messageInput.setText("  سلام دکتر ");
        chat.sendButton.performClick();
        waitFor(() -> chat.messages.size() == 1 && !atConsultant.isEmpty());
        // The input is trimmed before sending, and the other side must receive the message too.
        assertEquals("سلام دکتر", chat.messages.get(0).message);
        assertEquals(View.GONE, chat.sendingLayout.getVisibility());
        assertTrue(AppDriver.texts(row(chat, 0)).contains("سلام دکتر"));
    }

    @Test
    public void emptyMessageIsRefused() {
        ChatActivity chat = openChat(patient);
        chat.messageInput.setText("   ");
        chat.sendButton.performClick();
        waitFor(() -> ShadowToast.getTextOfLatestToast() != null);
        assertEquals("پیام خالی ارسال نمی شود", ShadowToast.getTextOfLatestToast());
        AppDriver.idle(java.time.Duration.ofSeconds(3));
        // A refused blank message leaves the input bar visible and sends nothing.
        assertEquals(View.VISIBLE, chat.sendingLayout.getVisibility());
        assertEquals(0, chat.messages.size());
    }

    private File file(String name, int size) {
        File f = new File(RuntimeEnvironment.getApplication().getCacheDir(), name);
        try (FileOutputStream out = new FileOutputStream(f)) {
            byte[] bytes = new byte[size];
            // The bytes count up and wrap at 256, so the content is fixed for a given size.
            for (int i = 0; i < size; i++) bytes[i] = (byte) i;
            out.write(bytes);
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
        return f;
    }

    @Test
    public void sendFileAndOpenIt() {
        ChatActivity chat = openChat(patient);
        android.app.Application app = RuntimeEnvironment.getApplication();
        org.robolectric.shadows.ShadowEnvironment.addExternalDir("sdcard");
        shadowOf(app.getPackageManager()).setPackagesForUid(android.os.Process.myUid(), app.getPackageName());
        // Grants all-files access through AppOps for this package, after mapping the app's uid to
        // it.
        app.getSystemService(android.app.AppOpsManager.class).setMode(android.app.AppOpsManager.OPSTR_MANAGE_EXTERNAL_STORAGE,
                app.getApplicationInfo().uid, app.getPackageName(), android.app.AppOpsManager.MODE_ALLOWED); // all-files access granted
        chat.attachButton.performClick();
        Intent picker = shadowOf(chat).getNextStartedActivityForResult().intent;
        assertEquals(Intent.ACTION_OPEN_DOCUMENT, picker.getAction());
        File pdf = file("report.pdf", 3000);
        // Returns the file's Uri as the picker's answer. The message then holds the server path
        // where the bytes were stored, and clicking its row opens backend URL plus path.
        shadowOf(chat).receiveResult(picker, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(pdf)));
        waitFor(() -> chat.messages.size() == 1);
        assertEquals("file", chat.messages.get(0).type);
        String path = chat.messages.get(0).message;
        assertEquals(3000, b.files.get(path).length);
        row(chat, 0).findViewById(R.id.item_chat_message_body).performClick();
        assertEquals(b.url() + path, shadowOf(chat).getNextStartedActivity().getData().toString());
        // a file with no extension has no known type, and is sent all the same
        chat.attachButton.performClick();
        picker = shadowOf(chat).getNextStartedActivityForResult().intent;
        shadowOf(chat).receiveResult(picker, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(file("notes", 500))));
        waitFor(() -> chat.messages.size() == 2);
        assertEquals(500, b.files.get(chat.messages.get(1).message).length);
    }

    @Test
    public void recordAndSendVoiceNote() {
        ChatActivity chat = openChat(patient);
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions("android.permission.RECORD_AUDIO");
        chat.voiceButton.performClick();
        VoiceRecorderDialog recorder = dialog(chat, VoiceRecorderDialog.class);
        View main = recorder.getView().findViewById(R.id.dialog_voice_main_btn);
        // The first click starts recording and the second stops it; the file is written between
        // them so the upload has content.
        main.performClick();
        assertTrue(VoicePlayer.recording);
        try (FileOutputStream out = new FileOutputStream(VoicePlayer.recordingPath(chat))) {
            out.write(new byte[2048]); // what the microphone wrote
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
        main.performClick();
        assertTrue(!VoicePlayer.recording);
        recorder.getView().findViewById(R.id.dialog_voice_send_btn).performClick();
        waitFor(() -> chat.messages.size() == 1);
        assertEquals("voice", chat.messages.get(0).type);
        assertTrue(chat.messages.get(0).message.endsWith(".3gp"));
    }

    @Test
    public void viewPhotoAndPlayVoiceNote() {
        b.files.put("/media/chat/photo.png", new byte[]{1});
        b.files.put("/media/chat/note.3gp", new byte[]{1, 2, 3});
        say(b, chatId, "consultant", "image", "/media/chat/photo.png");
        say(b, chatId, "consultant", "voice", "/media/chat/note.3gp");
        ChatActivity chat = openChat(patient);
        row(chat, 0).findViewById(R.id.item_chat_message_body).performClick();
        assertTrue(dialog(chat, ShowImageDialog.class) != null);
        dialog(chat, ShowImageDialog.class).dismiss();
        row(chat, 1).findViewById(R.id.item_chat_message_body).performClick();
        AudioPlayerDialog player = dialog(chat, AudioPlayerDialog.class);
        TextView title = player.getView().findViewById(R.id.dialog_audio_play_title);
        // The wait lasts until the download has finished; the downloaded file must have the three
        // bytes the backend serves.
        waitFor(() -> title.getText().toString().equals("\u0627\u0645\u0627\u062f\u0647 \u06cc \u067e\u062e\u0634"));
        assertEquals(View.VISIBLE, player.getView().findViewById(R.id.dialog_audio_play_main_btn).getVisibility());
        assertEquals(3, new File(VoicePlayer.recordingPath(chat)).length());
        // played to its end and played again: the player that finished is let go
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(VoicePlayer.recordingPath(chat)), new ShadowMediaPlayer.MediaInfo(1000, 0));
        View play = player.getView().findViewById(R.id.dialog_audio_play_main_btn);
        play.performClick();
        MediaPlayer first = VoicePlayer.player;
        AppDriver.idle(java.time.Duration.ofSeconds(2));
        assertTrue(!player.isPlaying);
        play.performClick();
        // The second play must release the finished player, END, and start a new one rather than
        // reuse it.
        assertEquals(ShadowMediaPlayer.State.END, shadowOf(first).getState());
        assertEquals(ShadowMediaPlayer.State.STARTED, shadowOf(VoicePlayer.player).getState());
        assertEquals(null, dialog(turn(chat), AudioPlayerDialog.class));   // the phone is turned: the player closes
    }

    @Test
    public void deleteMyMessage() {
        say(b, chatId, "patient", "text", "اشتباه");
        ChatActivity chat = openChat(patient);
        List<JSONObject> atConsultant = otherSide(consultant, "delete message");
        // A long click on one's own message asks for confirmation; yes must remove it locally and
        // in the backend, and tell the other side.
        row(chat, 0).findViewById(R.id.item_chat_message_body).performLongClick();
        YesNoQuestionDialog confirm = dialog(chat, YesNoQuestionDialog.class);
        confirm.getView().findViewById(R.id.dialog_yes_no_question_yes).performClick();
        waitFor(() -> chat.messages.isEmpty() && !atConsultant.isEmpty());
        assertTrue(ChatRoutes.chats(b).get(chatId).messages.isEmpty());
    }

    @Test
    public void turningThePhoneClosesTheRecorderAndTheQuestionButKeepsTheRating() {
        say(b, chatId, "patient", "text", "اشتباه");
        ChatActivity chat = openChat(patient);
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions("android.permission.RECORD_AUDIO");
        chat.voiceButton.performClick();
        dialog(chat, VoiceRecorderDialog.class).getView().findViewById(R.id.dialog_voice_main_btn).performClick();
        // Recreation must close the recorder and stop the recording; the confirmation question is
        // closed the same way below.
        ChatActivity turned = turn(chat);
        assertEquals(null, dialog(turned, VoiceRecorderDialog.class));
        assertTrue(!VoicePlayer.recording);
        row(turned, 0).findViewById(R.id.item_chat_message_body).performLongClick();
        assertTrue(dialog(turned, YesNoQuestionDialog.class) != null);
        ChatActivity again = turn(turned);
        assertEquals(null, dialog(again, YesNoQuestionDialog.class));
        otherSide(consultant);
        emit(sockets.get(0), "close chat", "chat_id", chatId);
        waitFor(() -> dialog(again, ConsultRatingDialog.class) != null);
        // The rating dialog is kept through recreation, and the requestId match shows it is the
        // same request.
        int requestId = dialog(again, ConsultRatingDialog.class).requestId;
        assertEquals(requestId, dialog(turn(again), ConsultRatingDialog.class).requestId);
    }

    @Test
    public void consultantEndsTheChat() {
        List<JSONObject> atPatient = otherSide(patient, "close chat");
        // The patient's client sends this before the consultant opens the chat.
        emit(sockets.get(0), "seen messages", "chat_id", chatId);
        ChatActivity chat = openChat(consultant);
        chat.finishChatButton.performClick();
        dialog(chat, YesNoQuestionDialog.class).getView().findViewById(R.id.dialog_yes_no_question_yes).performClick();
        // Ending the chat must hide the input bar, show the ended layout, mark the chat finished
        // and notify the patient.
        waitFor(() -> chat.endedLayout.getVisibility() == View.VISIBLE && !atPatient.isEmpty());
        assertEquals(View.GONE, chat.bottomBar.getVisibility());
        assertEquals("finished", ChatRoutes.chats(b).get(chatId).status);
    }

    @Test
    public void anotherChatClosingLeavesThisOneOpen() {
        ChatRoutes.openChat(b, patient, user("consultant", "مریم"), b.nextId(), "بی‌خوابی");
        // The second room is newer, so openChat's first row opens the chat with the new
        // consultant, not chatId.
        ChatActivity chat = openChat(patient);   // the newest room, with the second consultant
        List<JSONObject> atPatient = otherSide(patient, "close chat");
        otherSide(consultant);
        // The close event names the other chat, so this chat must stay usable: a message still
        // sends and the input bar stays visible.
        emit(sockets.get(1), "close chat", "chat_id", chatId);
        waitFor(() -> !atPatient.isEmpty());
        chat.messageInput.setText("سلام");
        chat.sendButton.performClick();
        waitFor(() -> chat.messages.size() == 1);   // after the close event on the same socket
        assertEquals(View.VISIBLE, chat.bottomBar.getVisibility());
    }

    @Test
    public void aMessageDeletedBeyondTheLoadedPageIsLeftAlone() {
        for (int i = 0; i < 21; i++) say(b, chatId, "consultant", "text", "پیام " + i);
        ChatActivity chat = openChat(patient);   // the newest 20
        otherSide(consultant);
        // Deletes the oldest of 21 messages, which lies outside the loaded 20. Events on one
        // socket arrive in order, so once the new message is in, 20 plus 1, the delete has been
        // handled and removed nothing.
        emit(sockets.get(0), "delete message", "chat_id", chatId, "messageId", ChatRoutes.chats(b).get(chatId).messages.get(0).id);
        emit(sockets.get(0), "chat message", "chat_id", chatId, "type", "text", "message", "سلام");
        waitFor(() -> chat.messages.size() == 21);
    }

    @Test
    public void consultantOpensThePatientsRecord() {
        ChatActivity chat = openChat(consultant);
        chat.medicDocButton.performClick();
        Intent intent = shadowOf(chat).getNextStartedActivity();
        assertEquals(MedicDocsActivity.class.getName(), intent.getComponent().getClassName());
        // The record screen gets the chat's patient id and the consultant flag.
        assertEquals(patient.id, intent.getIntExtra("patient_id", -1));
        assertTrue(intent.getBooleanExtra("is_consultant", false));
    }

    @Test
    public void patientRatesTheEndedConsultation() {
        ChatActivity chat = openChat(patient);
        otherSide(consultant);
        emit(sockets.get(0), "close chat", "chat_id", chatId);
        waitFor(() -> dialog(chat, ConsultRatingDialog.class) != null);
        View rating = dialog(chat, ConsultRatingDialog.class).getView();
        ((MaterialRatingBar) rating.findViewById(R.id.dialog_consult_rating_stars)).setRating(4);
        ((TextView) rating.findViewById(R.id.dialog_consult_rating_text)).setText("عالی بود");
        rating.findViewById(R.id.dialog_consult_rating_send).performClick();
        waitFor(() -> "نظر شما ثبت شد".equals(ShadowToast.getTextOfLatestToast()));
        Map<?, ?> feedback = (Map<?, ?>) ChatRoutes.chats(b).get(chatId).consultations.get(0).get("feedback");
        // The feedback is stored on the chat's first consultation, with the stars and the text the
        // dialog sent.
        assertEquals(4, feedback.get("rate"));
        assertEquals("عالی بود", feedback.get("feedback"));
        assertEquals(View.VISIBLE, chat.endedLayout.getVisibility());
    }

    @Test
    public void questionnaireLeftWithBackClosesTheChat() {
        ChatActivity chat = openChat(patient);
        // Request code 2 is the one the answered-questionnaire test also uses for the
        // questionnaire result.
        chat.startActivityForResult(new Intent(chat, InChatExamActivity.class).putExtra("QUESTION_TAG", "QUESTION_EATING"), 2);
        InChatExamActivity exam = (InChatExamActivity) AppDriver.next(chat);
        // The first back is absorbed and only the second finishes. Handing the exam's result back
        // must then finish the chat too.
        exam.onBackPressed();
        assertTrue(!exam.isFinishing());
        exam.onBackPressed();
        assertTrue(exam.isFinishing());
        shadowOf(chat).receiveResult(exam.getIntent(), shadowOf(exam).getResultCode(), shadowOf(exam).getResultIntent());
        assertTrue(chat.isFinishing());
    }

    @Test
    public void answeredQuestionnaireIsSentToTheChat() {
        ChatActivity chat = openChat(patient);
        Intent exam = new Intent(chat, InChatExamActivity.class).putExtra("QUESTION_TAG", "QUESTION_EATING");
        chat.startActivityForResult(exam, 2);
        AppDriver.writeFile("answers.html", "<html>answers</html>"); // what InChatExamSubmitClickListener writes
        // The result carries status true; the chat must upload the answers file, and the backend's
        // copy must match it byte for byte.
        shadowOf(chat).receiveResult(exam, 2, new Intent().putExtra("status", true));
        waitFor(() -> chat.messages.size() == 1);
        assertEquals("<html>answers</html>", new String(b.files.get(chat.messages.get(0).message)));
        assertTrue(!chat.isFinishing());
    }

    @Test
    public void preConsultationQuestionnaire() {
        AppDriver.signIn(patient.mobile, "pass123");
        Activity main = AppDriver.launch();
        InChatExamActivity exam = (InChatExamActivity) AppDriver.start(
                new Intent(main, InChatExamActivity.class).putExtra("QUESTION_TAG", "QUESTION_EATING"));
        exam.findViewById(R.id.nutrition_questions_woman).performClick();
        assertEquals(View.VISIBLE, exam.findViewById(R.id.nutrition_questions_list_layout).getVisibility());
        // Choosing the woman's set shows a list of 76 questions. Finishing with none answered
        // gives a toast and keeps the screen.
        assertEquals(76, exam.questionAdapter.getCount());
        exam.findViewById(R.id.nutrition_questions_finish_btn).performClick();
        assertEquals("به تمام سوالات پاسخ دهید", ShadowToast.getTextOfLatestToast());
        assertTrue(!exam.isFinishing());
    }

    @Test
    public void endedConsultationTranscript() {
        say(b, chatId, "consultant", "text", "روزی دو لیوان آب گرم بنوشید");
        AppDriver.signIn(patient.mobile, "pass123");
        Activity main = AppDriver.launch();
        EndedChatActivity ended = (EndedChatActivity) AppDriver.start(new Intent(main, EndedChatActivity.class)
                .putExtra("SELECTED_CONSULT", "{\"consultID\":" + consultationId + "}"));
        waitFor(() -> ended.findViewById(R.id.root).getVisibility() == View.VISIBLE);
        // The transcript shows the consultant's full name and the topic after labels, followed by
        // the chat's messages.
        assertTrue(shown(ended).containsAll(List.of("نام مشاور : رضا آزمون", "موضوع مشاوره : سردرد", "روزی دو لیوان آب گرم بنوشید")));
        ended.findViewById(R.id.activity_ended_chat_consult_cancel).performClick();
        assertTrue(ended.isFinishing());
    }
}
