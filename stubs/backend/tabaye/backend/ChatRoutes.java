package tabaye.backend;

import java.time.LocalDate;
import java.time.LocalTime;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * Chat rooms, their messages, chat uploads and consultation feedback (and the legacy
 * /fa/Consults/API/Consult/{id}); the live side of the chat is ChatServer.
 */
public final class ChatRoutes {
    /** One consultation's chat between a patient and a consultant. */
    public static final class Chat {
        public int id;
        public Backend.User patient, consultant;
        public String status = "open", createdAt;
        public final List<Message> messages = new CopyOnWriteArrayList<>();
        /** {id, about, feedback}: the consultations held in this room */
        public final List<Map<String, Object>> consultations = new CopyOnWriteArrayList<>();

        public String roleOf(Backend.User user) {
            return user == patient ? "patient" : user == consultant ? "consultant" : null;
        }
    }

    public static final class Message {
        public int id, chatId;
        public String role, type, message, time;
        public boolean seen;

        Map<String, Object> json() {
            Map<String, Object> m = new LinkedHashMap<>();
            m.put("chat_id", chatId);
            m.put("id", id);
            m.put("role", role);
            m.put("message", message);
            m.put("type", type);
            m.put("time", time);
            return m;
        }
    }

    static final Map<Backend, Map<Integer, Chat>> CHATS = new ConcurrentHashMap<>();

    private ChatRoutes() {
    }

    /** The one URL that serves this backend's API, media and chat (ChatServer's front port). */
    public static String frontUrl(Backend b) {
        return ChatServer.FRONT.get(b);
    }

    public static Map<Integer, Chat> chats(Backend b) {
        return CHATS.computeIfAbsent(b, k -> new ConcurrentHashMap<>());
    }

    /**
     * The room of a booked consultation (ConsultRoutes calls it): the pair's room, made on its first consultation.
     * Returns the chat id.
     */
    public static synchronized int openChat(Backend b, Backend.User patient, Backend.User consultant, int userConsultationId, String about) {
        Chat chat = chats(b).values().stream().filter(c -> c.patient == patient && c.consultant == consultant).findFirst().orElse(null);
        if (chat == null) {
            chat = new Chat();
            chat.id = b.nextId();
            chat.patient = patient;
            chat.consultant = consultant;
            chat.createdAt = jalali(LocalDate.now());
            chats(b).put(chat.id, chat);
        }
        chat.status = "open";
        Map<String, Object> consultation = new LinkedHashMap<>();
        consultation.put("id", userConsultationId);
        consultation.put("about", about);
        consultation.put("feedback", null);
        chat.consultations.add(consultation);
        Chat room = chat;
        b.route("GET", "/fa/Consults/API/Consult/" + userConsultationId, call -> consult(b, call, room, consultation));
        return chat.id;
    }

    static void register(Backend b) {
        b.route("GET", "/api/v1/chat", call -> rooms(b, call));
        b.route("GET", "/api/v1/chat/message", call -> messages(b, call));
        b.route("PUT", "/api/v1/chat/upload", call -> upload(b, call));
        b.route("POST", "/api/v1/patient-consultation/feedback", call -> feedback(b, call));
        ChatServer.start(b);
    }

    private static Backend.Reply rooms(Backend b, Backend.Call call) throws Backend.Reply {
        Backend.User user = call.user();
        int limit = Integer.parseInt(call.query.getOrDefault("limit", "10"));
        int offset = Integer.parseInt(call.query.getOrDefault("offset", "0"));
        List<Chat> mine = new ArrayList<>();
        for (Chat c : chats(b).values()) if (c.roleOf(user) != null) mine.add(c);
        mine.sort((x, y) -> Integer.compare(y.id, x.id));
        List<Map<String, Object>> out = new ArrayList<>();
        for (Chat c : mine.subList(Math.min(offset, mine.size()), Math.min(offset + limit, mine.size()))) {
            String role = c.roleOf(user);
            Map<String, Object> m = new LinkedHashMap<>();
            m.put("id", c.id);
            m.put("jajali_created_at", c.createdAt);
            m.put("unreadMessageCount", String.valueOf(c.messages.stream().filter(x -> !x.seen && !x.role.equals(role)).count()));
            Message last = c.messages.isEmpty() ? null : c.messages.get(c.messages.size() - 1);
            m.put("notAnswered", role.equals("consultant") && last != null && last.role.equals("patient"));
            m.put("status", c.status);
            m.put("consultant", person(c.consultant));
            m.put("patient", person(c.patient));
            m.put("userConsultation", c.consultations);
            out.add(m);
        }
        Map<String, Object> data = new LinkedHashMap<>();
        data.put("chats", out);
        data.put("medicalRecordCompeleted", !user.role.equals("patient") || ProfileRoutes.medicalRecordCompleted(user));
        return Backend.Reply.data(data);
    }

    private static Backend.Reply messages(Backend b, Backend.Call call) throws Backend.Reply {
        Backend.User user = call.user();
        Chat c = member(b, user, Integer.parseInt(call.query.getOrDefault("id", "0")));
        int limit = Integer.parseInt(call.query.getOrDefault("limit", "20"));
        int offset = Integer.parseInt(call.query.getOrDefault("offset", "0"));
        // offset 0 is the newest page; each page in ascending time order
        int end = Math.max(0, c.messages.size() - offset);
        List<Map<String, Object>> page = new ArrayList<>();
        for (Message m : c.messages.subList(Math.max(0, end - limit), end)) page.add(m.json());
        Map<String, Object> chat = new LinkedHashMap<>();
        chat.put("status", c.status);
        chat.put("patient_id", c.patient.id);
        chat.put("consultant", person(c.consultant));
        chat.put("patient", person(c.patient));
        chat.put("messages", page);
        return Backend.Reply.data(Map.of("chat", chat));
    }

    private static Backend.Reply upload(Backend b, Backend.Call call) throws Backend.Reply {
        call.user();
        Object[] part = call.part("file");
        if (part == null) throw Backend.Reply.error(400, "فایلی ارسال نشده است");
        String name = (String) part[0];
        int dot = name.lastIndexOf('.');
        String path = "/media/chat/" + b.nextId() + (dot < 0 ? "" : name.substring(dot).replaceAll("[^.A-Za-z0-9]", ""));
        b.files.put(path, (byte[]) part[1]);
        return Backend.Reply.data(Map.of("file", path));
    }

    private static Backend.Reply feedback(Backend b, Backend.Call call) throws Backend.Reply {
        Backend.User user = call.user();
        Map<String, Object> body = call.json();
        Object id = body.get("userConsultationId");
        for (Chat c : chats(b).values()) {
            for (Map<String, Object> consultation : c.consultations) {
                if (c.patient == user && id instanceof Number && ((Number) id).intValue() == (Integer) consultation.get("id")) {
                    Map<String, Object> feedback = new LinkedHashMap<>();
                    feedback.put("rate", ((Number) body.getOrDefault("rate", 0)).intValue());
                    feedback.put("feedback", body.get("feedback"));
                    consultation.put("feedback", feedback);
                    return Backend.Reply.data(Map.of());
                }
            }
        }
        throw Backend.Reply.error(404, "مشاوره یافت نشد");
    }

    /** The legacy stack reads the root object; its auth errors are 401. */
    private static Backend.Reply consult(Backend b, Backend.Call call, Chat c, Map<String, Object> consultation) throws Backend.Reply {
        Backend.User user;
        try {
            user = call.user();
        } catch (Backend.Reply r) {
            throw Backend.Reply.error(401, "token is invalid or expired");
        }
        if (c.roleOf(user) == null) throw Backend.Reply.error(404, "مشاوره یافت نشد");
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("id", consultation.get("id"));
        m.put("patient", c.patient.firstName + " " + c.patient.lastName);
        m.put("patient_image", c.patient.avatar);
        m.put("consultant", c.consultant.firstName + " " + c.consultant.lastName);
        m.put("consultant_image", c.consultant.avatar);
        m.put("title", consultation.get("about"));
        m.put("status", c.status);
        m.put("read_by_consultant", c.messages.stream().noneMatch(x -> x.role.equals("patient") && !x.seen));
        List<Map<String, Object>> messages = new ArrayList<>();
        for (Message x : c.messages) messages.add(x.json());
        m.put("messages", messages);
        m.put("patient_history", List.of());
        return new Backend.Reply(200, m);
    }

    static Chat member(Backend b, Backend.User user, int chatId) throws Backend.Reply {
        Chat c = chats(b).get(chatId);
        if (c == null || c.roleOf(user) == null) throw Backend.Reply.error(404, "گفتگو یافت نشد");
        return c;
    }

    /** Stores a message the socket received and returns it. */
    static Message add(Backend b, Chat c, String role, String type, String text) {
        Message m = new Message();
        m.id = b.nextId();
        m.chatId = c.id;
        m.role = role;
        m.type = type;
        m.message = text;
        m.time = LocalTime.now().format(DateTimeFormatter.ofPattern("HH:mm"));
        c.messages.add(m);
        return m;
    }

    private static Map<String, Object> person(Backend.User u) {
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("first_name", u.firstName);
        m.put("last_name", u.lastName);
        m.put("avatar", u.avatar);
        return m;
    }

    /** yyyy/MM/dd in the Persian (Jalali) calendar. */
    static String jalali(LocalDate d) {
        int[] monthDays = {0, 31, 59, 90, 120, 151, 181, 212, 243, 273, 304, 334};
        int gy = d.getYear(), gm = d.getMonthValue(), gy2 = gm > 2 ? gy + 1 : gy;
        long days = 355666 + 365L * gy + (gy2 + 3) / 4 - (gy2 + 99) / 100 + (gy2 + 399) / 400 + d.getDayOfMonth() + monthDays[gm - 1];
        long jy = -1595 + 33 * (days / 12053);
        days %= 12053;
        jy += 4 * (days / 1461);
        days %= 1461;
        if (days > 365) {
            jy += (days - 1) / 365;
            days = (days - 1) % 365;
        }
        long jm = days < 186 ? 1 + days / 31 : 7 + (days - 186) / 30;
        long jd = days < 186 ? 1 + days % 31 : 1 + (days - 186) % 30;
        return String.format("%04d/%02d/%02d", jy, jm, jd);
    }
}
