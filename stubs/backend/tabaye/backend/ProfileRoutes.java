/*
 * Keeps each user's avatar, patient info, medical-record answers, discount codes and financial
 * documents. The question bank, codes and documents come from profile.json, read from a fixed
 * relative path into a static catalogue when the routes are registered. Per-user data lives in
 * User.extra and is created on first access. Codes and documents are seeded then from the
 * catalogue entries whose mobile matches the user's. Saving records checks every answer against
 * its question's choice keys before any is stored. It then recomputes medicalRecordCompleted,
 * which holds when patient info exists and the answer count equals the bank size. Checkout totals
 * the codes' credit, fails on zero, sets each credit to 0 and appends a deposit document. With
 * ?id=, a read reaches another user's record only when that user is the caller or a patient in one
 * of the caller's chats as consultant.
 */
package tabaye.backend;

import com.google.gson.reflect.TypeToken;

import java.io.File;
import java.io.IOException;
import java.io.UncheckedIOException;
import java.nio.file.Files;
import java.time.LocalDateTime;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * Avatar, patient info and medical records, the medical-record question bank, apothecaries' discount codes with
 * their usage and credit, financial documents and checkout. The question bank, the seeded codes and documents come
 * from stubs/backend/profile.json; a user's patient info ("patientInfo"), answers ("medicalRecords"), codes
 * ("discounts") and documents ("financialDocuments") are kept on the user (User.extra).
 */
public final class ProfileRoutes {
    private static Map<String, Object> catalogue;

    private ProfileRoutes() {
    }

    static void register(Backend b) {
        catalogue = load();
        b.route("POST", "/api/v1/user/avatar", call -> avatar(b, call));
        b.route("PUT", "/api/v1/user/avatar", call -> avatar(b, call));
        b.route("GET", "/api/v1/patient/info", call -> Backend.Reply.data(mapOf("userInfos", patientInfo(reader(b, call)))));
        b.route("POST", "/api/v1/patient/info", call -> savePatientInfo(call));
        b.route("GET", "/api/v1/medical-record", call -> Backend.Reply.data(Map.of("questions", questions())));
        b.route("GET", "/api/v1/user-medical-records", call -> Backend.Reply.data(Map.of("userMedicalRecords", records(reader(b, call)))));
        b.route("POST", "/api/v1/user-medical-records", call -> saveRecords(call));
        b.route("GET", "/api/v1/user-discount", call -> userDiscounts(call.user()));
        b.route("GET", "/api/v1/financial", call -> Backend.Reply.data(Map.of("financialDocuments", List.copyOf(documents(call.user())))));
        b.route("POST", "/api/v1/financial/checkout", call -> checkout(call.user()));
    }

    private static Map<String, Object> load() {
        try {
            File file = new File("stubs/backend/profile.json");
            return Backend.GSON.fromJson(Files.readString(file.toPath()), new TypeToken<Map<String, Object>>() { }.getType());
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }

    private static Map<String, Object> mapOf(String key, Object value) {
        Map<String, Object> m = new LinkedHashMap<>();
        m.put(key, value);
        return m;
    }

    // ---- avatar ----

    private static Backend.Reply avatar(Backend b, Backend.Call call) throws Backend.Reply {
        Backend.User user = call.user();
        Object[] part = call.part("avatar");
        if (part == null || ((byte[]) part[1]).length == 0) throw Backend.Reply.error(400, "تصویری ارسال نشده است");
        String path = "/media/avatar/" + user.id + "/" + b.nextId() + "-" + part[0];
        b.files.put(path, (byte[]) part[1]);
        user.avatar = path;
        return Backend.Reply.data(Map.of("avatar", path));
    }

    // ---- patient info and medical records ----

    /**
     * The user whose record the call reads: the caller, or with ?id= a patient whose chat the caller consults in
     * (or the caller itself).
     */
    private static Backend.User reader(Backend b, Backend.Call call) throws Backend.Reply {
        Backend.User user = call.user();
        String id = call.query.get("id");
        if (id == null) return user;
        for (Backend.User patient : b.users.values()) {
            if (String.valueOf(patient.id).equals(id) && (patient == user || consults(b, user, patient))) return patient;
        }
        throw Backend.Reply.error(400, "دسترسی به این پرونده ممکن نیست");
    }

    private static boolean consults(Backend b, Backend.User consultant, Backend.User patient) {
        for (ChatRoutes.Chat chat : ChatRoutes.chats(b).values()) {
            if (chat.consultant == consultant && chat.patient == patient) return true;
        }
        return false;
    }

    private static Map<String, Object> patientInfo(Backend.User user) {
        Map<String, Object> info = (Map<String, Object>) user.extra.get("patientInfo");
        return info == null ? null : new LinkedHashMap<>(info);
    }

    private static Backend.Reply savePatientInfo(Backend.Call call) throws Backend.Reply {
        Backend.User user = call.user();
        Map<String, Object> body = call.json();
        String birthDate = String.valueOf(body.get("birthDate"));
        String height = String.valueOf(body.get("hight")), weight = String.valueOf(body.get("weight"));
        if (!birthDate.matches("\\d{4}/\\d{1,2}/\\d{1,2}")) throw Backend.Reply.error(400, "تاریخ تولد معتبر نیست");
        if (!height.matches("\\d{1,3}") || !weight.matches("\\d{1,3}")) throw Backend.Reply.error(400, "قد و وزن باید عدد باشند");
        Map<String, Object> info = new LinkedHashMap<>();
        info.put("gender", String.valueOf(body.getOrDefault("gender", "")));
        info.put("marriage", String.valueOf(body.getOrDefault("marriage", "")));
        info.put("blood_type", body.get("bloodType"));
        info.put("hight", Double.parseDouble(height));
        info.put("weight", Double.parseDouble(weight));
        info.put("birth_date", birthDate.replace('/', '-'));
        user.extra.put("patientInfo", info);
        return Backend.Reply.data(Map.of());
    }

    private static List<Map<String, Object>> questions() {
        List<Map<String, Object>> out = new ArrayList<>();
        for (Object o : (List<?>) catalogue.get("questions")) {
            Map<?, ?> q = (Map<?, ?>) o;
            Map<String, Object> m = new LinkedHashMap<>();
            m.put("id", q.get("id"));
            m.put("question", q.get("question"));
            m.put("choice", q.get("choice"));
            out.add(m);
        }
        return out;
    }

    private static Map<String, Integer> answers(Backend.User user) {
        return (Map<String, Integer>) user.extra.computeIfAbsent("medicalRecords", k -> new ConcurrentHashMap<String, Integer>());
    }

    /** The user's answers, in the question bank's order. */
    private static List<Map<String, Object>> records(Backend.User user) {
        List<Map<String, Object>> out = new ArrayList<>();
        for (Object o : (List<?>) catalogue.get("questions")) {
            Map<?, ?> q = (Map<?, ?>) o;
            String id = String.valueOf(((Number) q.get("id")).intValue());
            Integer answer = answers(user).get(id);
            if (answer == null) continue;
            Map<String, Object> question = new LinkedHashMap<>();
            question.put("question", q.get("question"));
            question.put("importance", q.get("importance"));
            question.put("choice", q.get("choice"));
            Map<String, Object> record = new LinkedHashMap<>();
            record.put("question_id", ((Number) q.get("id")).intValue());
            record.put("answer", answer);
            record.put("question", question);
            out.add(record);
        }
        return out;
    }

    private static Backend.Reply saveRecords(Backend.Call call) throws Backend.Reply {
        Backend.User user = call.user();
        Object given = call.json().get("medicalRecords");
        if (!(given instanceof Map)) throw Backend.Reply.error(400, "پاسخی ارسال نشده است");
        Map<String, Integer> checked = new LinkedHashMap<>();
        for (Map.Entry<?, ?> e : ((Map<?, ?>) given).entrySet()) {
            Map<?, ?> question = question(String.valueOf(e.getKey()));
            String choice = e.getValue() instanceof Number ? String.valueOf(((Number) e.getValue()).intValue()) : String.valueOf(e.getValue());
            if (question == null || !((Map<?, ?>) question.get("choice")).containsKey(choice)) {
                throw Backend.Reply.error(400, "پاسخ نامعتبر برای سوال " + e.getKey());
            }
            checked.put(String.valueOf(e.getKey()), Integer.parseInt(choice));
        }
        answers(user).putAll(checked);
        user.extra.put("medicalRecordCompleted", medicalRecordCompleted(user));
        return Backend.Reply.data(Map.of());
    }

    private static Map<?, ?> question(String id) {
        for (Object o : (List<?>) catalogue.get("questions")) {
            Map<?, ?> q = (Map<?, ?>) o;
            if (String.valueOf(((Number) q.get("id")).intValue()).equals(id)) return q;
        }
        return null;
    }

    /** Whether the patient has given the patient info and answered every question of the bank. */
    public static boolean medicalRecordCompleted(Backend.User patient) {
        return patient.extra.get("patientInfo") != null && answers(patient).size() == ((List<?>) catalogue.get("questions")).size();
    }

    /** Fills a patient's record as the questionnaire would: the patient info and the first choice of every question. */
    public static void completeMedicalRecord(Backend.User patient) {
        Map<String, Object> info = new LinkedHashMap<>();
        info.put("gender", "female");
        info.put("marriage", "single");
        info.put("blood_type", "O+");
        info.put("hight", 165.0);
        info.put("weight", 60.0);
        info.put("birth_date", "1370-05-12");
        patient.extra.put("patientInfo", info);
        for (Object o : (List<?>) catalogue.get("questions")) {
            Map<?, ?> q = (Map<?, ?>) o;
            answers(patient).put(String.valueOf(((Number) q.get("id")).intValue()),
                    Integer.parseInt(String.valueOf(((Map<?, ?>) q.get("choice")).keySet().iterator().next())));
        }
        patient.extra.put("medicalRecordCompleted", true);
    }

    // ---- discount codes, financial documents, checkout ----

    /** The user's codes; a seeded user starts with those profile.json gives its mobile. */
    private static List<Map<String, Object>> discounts(Backend.User user) {
        return (List<Map<String, Object>>) user.extra.computeIfAbsent("discounts", k -> {
            List<Map<String, Object>> list = new CopyOnWriteArrayList<>();
            for (Object o : (List<?>) catalogue.get("discounts")) {
                Map<?, ?> d = (Map<?, ?>) o;
                if (user.mobile.equals(d.get("mobile"))) list.add(discount((String) d.get("code"), ((Number) d.get("discount")).intValue(),
                        ((Number) d.get("number_of_usage")).intValue(), ((Number) d.get("credit")).longValue()));
            }
            return list;
        });
    }

    /** The user's documents; a seeded user starts with those profile.json gives its mobile. */
    private static List<Map<String, Object>> documents(Backend.User user) {
        return (List<Map<String, Object>>) user.extra.computeIfAbsent("financialDocuments", k -> {
            List<Map<String, Object>> list = new CopyOnWriteArrayList<>();
            for (Object o : (List<?>) catalogue.get("financialDocuments")) {
                Map<String, Object> doc = new LinkedHashMap<>((Map<String, Object>) o);
                if (user.mobile.equals(doc.remove("mobile"))) list.add(doc);
            }
            return list;
        });
    }

    private static Map<String, Object> discount(String code, int percent, int usage, long credit) {
        Map<String, Object> d = new ConcurrentHashMap<>();
        d.put("code", code);
        d.put("discount", percent);
        d.put("number_of_usage", usage);
        d.put("credit", credit);
        return d;
    }

    /** Gives the user (an apothecary) a discount code with its usage so far and the credit it earned (toman). */
    public static void addDiscount(Backend.User user, String code, int percent, int usage, long credit) {
        discounts(user).add(discount(code, percent, usage, credit));
    }

    private static Backend.Reply userDiscounts(Backend.User user) {
        List<Map<String, Object>> out = new ArrayList<>();
        for (Map<String, Object> d : discounts(user)) {
            Map<String, Object> m = new LinkedHashMap<>();
            m.put("discount", Map.of("code", d.get("code"), "discount", d.get("discount")));
            m.put("number_of_usage", d.get("number_of_usage"));
            m.put("credit", d.get("credit"));
            out.add(m);
        }
        Map<String, Object> data = new LinkedHashMap<>();
        data.put("userDiscount", out);
        data.put("link", catalogue.get("link"));
        return Backend.Reply.data(data);
    }

    /** A payout of the credit the user's codes earned: a deposit document, and the credit back to zero. */
    private static synchronized Backend.Reply checkout(Backend.User user) throws Backend.Reply {
        long credit = 0;
        for (Map<String, Object> d : discounts(user)) credit += ((Number) d.get("credit")).longValue();
        if (credit <= 0) throw Backend.Reply.error(400, "اعتباری برای تسویه ندارید");
        for (Map<String, Object> d : discounts(user)) d.put("credit", 0L);
        Map<String, Object> doc = new LinkedHashMap<>();
        doc.put("title", "تسویه حساب");
        doc.put("type", "deposit");
        doc.put("amount", String.valueOf(credit));
        doc.put("description", "واریز اعتبار کدهای تخفیف");
        doc.put("date", LocalDateTime.now().format(DateTimeFormatter.ofPattern("yyyy-MM-dd'T'HH:mm:ss")));
        documents(user).add(doc);
        return Backend.Reply.data(Map.of());
    }
}
