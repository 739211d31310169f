/*
 * Serves this backend's tests, purchases, answers and results, and the payments and discount codes
 * that other routes share, all held in memory and built from exams.json beside the data file.
 * register stores one instance per Backend in ALL, and the static helpers look it up there, so
 * register must run before createPayment, isPaid, markPaid or discountPercent are called for that
 * Backend. A purchase's price is the test's cost less its own discount percent, then less the
 * code's percent. For example, cost "100000", discount 10 and a 20% code give 90000 and then
 * 72000. A price above zero leaves the user-test "unpaid", with a payment whose onPaid sets it to
 * "paid". A zero price makes it "paid" at once. Answers move a "paid" test to "completed", and its
 * stored result then feeds the analysis and legacy-result routes.
 */
package tabaye.backend;

import com.google.gson.reflect.TypeToken;

import java.io.File;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.time.LocalDateTime;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * Temperament tests and the payments and discount codes they share with
 * consultations: the catalogue, questions and analysis texts of stubs/backend/exams.json; purchases
 * (user-tests), answers scored into hot/cold/wet/dry and a temperament type, and the history. A payment's page is a
 * stand-in gateway on this server that never takes money: a payment stays unpaid until a test calls markPaid.
 */
public final class ExamRoutes {
    /** A payment waiting at the stand-in gateway. */
    static final class Payment {
        int id;
        int userId;
        double amount;
        boolean paid;
        Runnable onPaid;
    }

    /** One bought test of one user: "unpaid", "paid" (in progress) or "completed". */
    static final class UserTest {
        int id;
        int userId;
        Map<String, Object> test;
        volatile String status;
        LocalDateTime createdAt = LocalDateTime.now();
        Map<String, Object> result;
    }

    private static final Map<Backend, ExamRoutes> ALL = new ConcurrentHashMap<>();

    private final Backend b;
    private final Map<String, Object> data;
    private final Map<Integer, Payment> payments = new ConcurrentHashMap<>();
    private final Map<Integer, UserTest> userTests = new ConcurrentHashMap<>();

    private ExamRoutes(Backend b, Map<String, Object> data) {
        this.b = b;
        this.data = data;
    }

    static void register(Backend b) throws IOException {
        File dataFile = new File(System.getProperty("tabaye.data", "stubs/backend/data.json"));
        Map<String, Object> data = Backend.GSON.fromJson(
                Files.readString(new File(dataFile.getAbsoluteFile().getParentFile(), "exams.json").toPath()),
                new TypeToken<Map<String, Object>>() { }.getType());
        ExamRoutes r = new ExamRoutes(b, data);
        ALL.put(b, r);
        b.route("GET", "/api/v1/test", call -> Backend.Reply.data(Map.of("tests", r.catalogue())));
        b.route("GET", "/api/v1/discount", r::discount);
        b.route("POST", "/api/v1/payment", r::pay);
        b.route("POST", "/api/v1/payment/cafebazar", call -> {
            call.user();
            // Bazaar can't be asked here: no purchase is ever verified
            throw Backend.Reply.error(400, "خرید شما تایید نشد");
        });
        b.route("POST", "/api/v1/patient-test", r::buy);
        b.route("GET", "/api/v1/patient-test", r::history);
        b.route("GET", "/api/v1/patient-test/participate-in-test", r::questions);
        b.route("POST", "/api/v1/patient-test/participate-in-test", r::answer);
        b.route("GET", "/api/v1/test-analysis", r::analysis);
        b.route("POST", "/fa/Test-Results/API/Create", r::legacyResult);
    }

    // ---- shared with the consultation routes; markPaid is a test's call ----

    /** A new unpaid payment of the user; onPaid (may be null) runs once, when it is marked paid. */
    public static int createPayment(Backend b, Backend.User user, double amount, Runnable onPaid) {
        Payment p = new Payment();
        p.id = b.nextId();
        p.userId = user.id;
        p.amount = amount;
        p.onPaid = onPaid;
        ALL.get(b).payments.put(p.id, p);
        return p.id;
    }

    public static boolean isPaid(Backend b, int paymentId) {
        Payment p = ALL.get(b).payments.get(paymentId);
        return p != null && p.paid;
    }

    /** Marks a payment paid, as a real gateway would once the money is taken. Only tests call it. */
    public static void markPaid(Backend b, int paymentId) {
        Payment p = ALL.get(b).payments.get(paymentId);
        synchronized (p) {
            if (p.paid) return;
            p.paid = true;
        }
        if (p.onPaid != null) p.onPaid.run();
    }

    /** The percent of a discount code for "test" or "consultation"; null when the code is unknown for it. */
    public static Integer discountPercent(Backend b, String code, String type) {
        for (Object o : (List<?>) ALL.get(b).data.get("discounts")) {
            Map<?, ?> d = (Map<?, ?>) o;
            if (d.get("code").equals(code) && ((List<?>) d.get("types")).contains(type)) {
                return ((Number) d.get("discount")).intValue();
            }
        }
        return null;
    }

    // ---- routes ----

    private List<Map<String, Object>> tests() {
        @SuppressWarnings("unchecked")
        List<Map<String, Object>> tests = (List<Map<String, Object>>) data.get("tests");
        return tests;
    }

    @SuppressWarnings("unchecked")
    private static List<Map<String, Object>> questionsOf(Map<String, Object> test) {
        return (List<Map<String, Object>>) test.get("questions");
    }

    private List<Map<String, Object>> catalogue() {
        List<Map<String, Object>> out = new ArrayList<>();
        for (Map<String, Object> t : tests()) {
            Map<String, Object> item = new LinkedHashMap<>(t);
            item.remove("questions");
            item.put("question_count", questionsOf(t).size());
            out.add(item);
        }
        return out;
    }

    private Backend.Reply discount(Backend.Call call) throws Backend.Reply {
        call.user();
        Integer percent = discountPercent(b, call.query.get("code"), call.query.get("type"));
        if (percent == null) throw Backend.Reply.error(404, "کد تخفیف معتبر نیست");
        return Backend.Reply.data(Map.of("discount", Map.of("code", call.query.get("code"), "discount", percent)));
    }

    private Backend.Reply pay(Backend.Call call) throws Backend.Reply {
        Backend.User user = call.user();
        Object id = call.json().get("paymentId");
        Payment p = id == null ? null : payments.get(((Number) id).intValue());
        if (p == null || p.userId != user.id) throw Backend.Reply.error(404, "پرداخت پیدا نشد");
        if (p.paid) throw Backend.Reply.error(400, "این پرداخت قبلا انجام شده است");
        String path = "/payment/gateway/" + p.id;
        b.files.put(path, ("<html><body dir=\"rtl\"><p>درگاه پرداخت آزمایشی: " + (long) p.amount
                + " تومان. این درگاه پولی دریافت نمی‌کند و پرداخت پرداخت‌نشده می‌ماند.</p></body></html>")
                .getBytes(StandardCharsets.UTF_8));
        return Backend.Reply.data(Map.of("url", b.url() + path));
    }

    private Backend.Reply buy(Backend.Call call) throws Backend.Reply {
        Backend.User user = call.user();
        Map<String, Object> body = call.json();
        Map<String, Object> test = null;
        for (Map<String, Object> t : tests()) {
            if (body.get("testId") != null && ((Number) t.get("id")).intValue() == ((Number) body.get("testId")).intValue()) test = t;
        }
        if (test == null) throw Backend.Reply.error(404, "آزمون پیدا نشد");
        double cost = Double.parseDouble((String) test.get("cost"));
        double price = cost - ((Number) test.get("discount")).doubleValue() / 100.0 * cost;
        // an unknown code takes nothing off; the app checks codes before it buys
        Integer code = discountPercent(b, (String) body.get("discountCode"), "test");
        if (code != null) price -= code / 100.0 * price;
        UserTest ut = new UserTest();
        ut.id = b.nextId();
        ut.userId = user.id;
        ut.test = test;
        Map<String, Object> reply = new LinkedHashMap<>();
        reply.put("userTestId", ut.id);
        if (price > 0) {
            ut.status = "unpaid";
            reply.put("paymentId", createPayment(b, user, price, () -> ut.status = "paid"));
        } else {
            ut.status = "paid";
        }
        userTests.put(ut.id, ut);
        return Backend.Reply.data(reply);
    }

    /** The user's own user-test by id, in the given states, else an error. */
    private UserTest own(Backend.User user, String id, String... states) throws Backend.Reply {
        UserTest ut = id == null ? null : userTests.get(Integer.parseInt(id));
        if (ut == null || ut.userId != user.id) throw Backend.Reply.error(404, "آزمون پیدا نشد");
        if (!List.of(states).contains(ut.status)) {
            throw Backend.Reply.error(400, ut.status.equals("unpaid") ? "هزینه این آزمون پرداخت نشده است" : "این آزمون پایان یافته است");
        }
        return ut;
    }

    private Backend.Reply history(Backend.Call call) throws Backend.Reply {
        Backend.User user = call.user();
        String id = call.query.get("id");
        List<Map<String, Object>> tests = new ArrayList<>();
        int count = 0;
        for (UserTest ut : new ArrayList<>(userTests.values())) {
            if (ut.userId != user.id) continue;
            count++;
            // an unpaid test is not the user's yet
            if (ut.status.equals("unpaid") || id != null && !id.equals(String.valueOf(ut.id))) continue;
            Map<String, Object> item = new LinkedHashMap<>();
            item.put("id", ut.id);
            item.put("status", ut.status);
            item.put("jalali_created_at", jalali(ut.createdAt));
            item.put("test", Map.of("name", ut.test.get("name"), "type", ut.test.get("type"), "detail", ut.test.get("detail")));
            item.put("result", ut.result);
            tests.add(item);
        }
        tests.sort((x, y) -> Integer.compare((Integer) x.get("id"), (Integer) y.get("id")));
        return Backend.Reply.data(Map.of("tests", tests, "count", count));
    }

    private Backend.Reply questions(Backend.Call call) throws Backend.Reply {
        UserTest ut = own(call.user(), call.query.get("userTestId"), "paid");
        List<Map<String, Object>> out = new ArrayList<>();
        for (Map<String, Object> q : questionsOf(ut.test)) {
            List<Map<String, Object>> answers = new ArrayList<>();
            for (Object a : (List<?>) q.get("answers")) answers.add(Map.of("answer", ((Map<?, ?>) a).get("answer")));
            out.add(Map.of("question", q.get("question"), "answers", answers));
        }
        return Backend.Reply.data(Map.of("questions", out));
    }

    /** Scores the 1-based answers into hot/cold/wet/dry, the type and the temperament; the test is then completed. */
    private Backend.Reply answer(Backend.Call call) throws Backend.Reply {
        Map<String, Object> body = call.json();
        Object id = body.get("userTestId");
        UserTest ut = own(call.user(), id == null ? null : String.valueOf(((Number) id).intValue()), "paid");
        List<Map<String, Object>> questions = questionsOf(ut.test);
        List<?> answers = (List<?>) body.get("answerList");
        if (answers == null || answers.size() != questions.size()) throw Backend.Reply.error(400, "به همه سوالات پاسخ دهید");
        Map<String, Double> scores = new LinkedHashMap<>();
        for (String quality : List.of("hot", "cold", "wet", "dry")) scores.put(quality, 0.0);
        for (int i = 0; i < questions.size(); i++) {
            List<?> choices = (List<?>) questions.get(i).get("answers");
            int chosen = ((Number) answers.get(i)).intValue();
            if (chosen < 1 || chosen > choices.size()) throw Backend.Reply.error(400, "پاسخ سوال " + (i + 1) + " معتبر نیست");
            Map<?, ?> choice = (Map<?, ?>) choices.get(chosen - 1);
            for (String quality : scores.keySet()) {
                if (choice.get(quality) != null) scores.merge(quality, ((Number) choice.get(quality)).doubleValue(), Double::sum);
            }
        }
        double heat = scores.get("hot") - scores.get("cold");
        double moisture = scores.get("wet") - scores.get("dry");
        String h = heat >= 2 ? "hot" : heat <= -2 ? "cold" : null;
        String m = moisture >= 2 ? "wet" : moisture <= -2 ? "dry" : null;
        String type = h == null && m == null ? "mild" : h == null ? m : m == null ? h
                : h.equals("hot") ? (m.equals("wet") ? "damavi" : "safravi") : (m.equals("wet") ? "balghami" : "sovdavi");
        Map<String, Object> result = new LinkedHashMap<>();
        result.put("temperament", ((Map<?, ?>) data.get("temperaments")).get(type));
        result.put("type", type);
        for (Map.Entry<String, Double> e : scores.entrySet()) result.put(e.getKey() + "_score", e.getValue());
        ut.result = result;
        ut.status = "completed";
        return Backend.Reply.data(Map.of());
    }

    @SuppressWarnings("unchecked")
    private Map<String, Object> analysisOf(String type) {
        return (Map<String, Object>) ((Map<String, Object>) data.get("analysis")).get(type);
    }

    /** The personal advice of a completed test that gives degrees: the type's advice and the user's scores. */
    private String personal(UserTest ut) {
        if (!Boolean.TRUE.equals(ut.test.get("has_degree"))) return null;
        Map<String, Object> r = ut.result;
        return analysisOf((String) r.get("type")).get("personal") + "<p>گرمی " + (long) (double) r.get("hot_score")
                + "، سردی " + (long) (double) r.get("cold_score") + "، تری " + (long) (double) r.get("wet_score")
                + "، خشکی " + (long) (double) r.get("dry_score") + "</p>";
    }

    private Backend.Reply analysis(Backend.Call call) throws Backend.Reply {
        UserTest ut = own(call.user(), call.query.get("id"), "completed");
        Map<String, Object> a = analysisOf(call.query.get("type"));
        if (a == null) throw Backend.Reply.error(404, "تحلیلی برای این مزاج نیست");
        Map<String, Object> out = new LinkedHashMap<>();
        out.put("generalRecommendation", Map.of("content", a.get("general")));
        String personal = personal(ut);
        out.put("personalRecommendation", personal == null ? null : Map.of("content", personal));
        boolean foods = Boolean.TRUE.equals(ut.test.get("has_foodstuff"));
        for (String list : List.of("helpfulFoods", "harmfulFoods", "helpfulFoodstuffs", "harmfulFoodstuffs")) {
            out.put(list, foods ? a.get(list) : List.of());
        }
        return Backend.Reply.data(out);
    }

    /** The legacy result (root object): the user's completed user-test named by cart_number, else not found. */
    private Backend.Reply legacyResult(Backend.Call call) throws Backend.Reply {
        Backend.User user;
        try {
            user = call.user();
        } catch (Backend.Reply r) {
            // the legacy stack logs in again on 401
            throw Backend.Reply.error(401, "token is invalid or expired");
        }
        String cart = String.valueOf(call.json().get("cart_number"));
        UserTest ut = null;
        for (UserTest t : userTests.values()) {
            if (t.userId != user.id || !t.status.equals("completed")) continue;
            if (cart.equals(String.valueOf(t.id))) {
                ut = t;
                break;
            }
        }
        if (ut == null) throw Backend.Reply.error(404, "نتیجه‌ای پیدا نشد");
        Map<String, Object> r = ut.result;
        Map<String, Object> a = analysisOf((String) r.get("type"));
        Map<String, Object> out = new LinkedHashMap<>();
        out.put("test_title", ut.test.get("name"));
        out.put("test_questions_count", questionsOf(ut.test).size());
        out.put("temper", r.get("temperament"));
        for (String quality : List.of("hot", "cold", "wet", "dry")) out.put(quality + "_score", r.get(quality + "_score"));
        double heat = (double) r.get("hot_score") - (double) r.get("cold_score");
        double moisture = (double) r.get("wet_score") - (double) r.get("dry_score");
        out.put("temper_degrees", List.of((heat >= 0 ? "گرمی" : "سردی") + " درجه " + (long) Math.abs(heat),
                (moisture >= 0 ? "تری" : "خشکی") + " درجه " + (long) Math.abs(moisture)));
        out.put("temper_recommends", List.of(Map.of("content", a.get("general"))));
        String personal = personal(ut);
        out.put("personal_recommends", personal == null ? List.of() : List.of(Map.of("content", personal)));
        for (String list : List.of("helpful_foodstuffs", "harmful_foodstuffs", "helpful_foods", "harmful_foods")) {
            String key = list.startsWith("helpful") ? "helpful" : "harmful";
            key += list.endsWith("foodstuffs") ? "Foodstuffs" : "Foods";
            List<String> names = new ArrayList<>();
            for (Object item : (List<?>) a.get(key)) names.add((String) ((Map<?, ?>) item).get("name"));
            out.put(list, names);
        }
        return new Backend.Reply(200, out);
    }

    /** yyyy/mm/dd hh:mm in the Jalali calendar. */
    static String jalali(LocalDateTime t) {
        return ChatRoutes.jalali(t.toLocalDate()) + String.format(" %02d:%02d", t.getHour(), t.getMinute());
    }
}
