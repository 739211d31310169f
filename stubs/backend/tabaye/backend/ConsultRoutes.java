package tabaye.backend;

import com.google.gson.reflect.TypeToken;

import java.io.File;
import java.io.IOException;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * Consultants and consultation bookings: the consultant catalogue of
 * stubs/backend/consult.json, paged, searched and by category; a booking priced with the consultant's discount and
 * the user's discount code, paid through the payments of ExamRoutes, its chat opened (ChatRoutes) once it is free
 * or paid. Also the legacy carts (/fa/Carts/API/{cart}) that PaymentTicketActivity shows and marks paid.
 */
public final class ConsultRoutes {
    /** One booked consultation. */
    static final class Booking {
        int id, paymentId;
        Backend.User patient;
        Map<String, Object> consultant;
        String about;
        volatile String status;
    }

    static final Map<Backend, Map<Integer, Booking>> BOOKINGS = new ConcurrentHashMap<>();

    /**
     * A legacy cart of the user for a test (its title, question count and price), as the website made them; returns
     * its number. The cart is served at /fa/Carts/API/{number}: GET shows it to its owner, PUT marks it paid.
     */
    public static String addCart(Backend b, Backend.User user, String testTitle, int questions, long price) {
        String number = String.valueOf(b.nextId());
        Map<String, Object> cart = new ConcurrentHashMap<>(Map.of("test_title", testTitle, "test_questions_count", questions,
                "price", price, "status", "unpaid"));
        b.route("GET", "/fa/Carts/API/" + number, call -> {
            if (call.user() != user) throw Backend.Reply.error(404, "سبد خرید یافت نشد");
            return new Backend.Reply(200, cart);
        });
        b.route("PUT", "/fa/Carts/API/" + number, call -> {
            if (call.user() != user) throw Backend.Reply.error(404, "سبد خرید یافت نشد");
            Map<String, Object> body = call.json();
            cart.put("status", body.get("status"));
            if (body.get("ref_id") != null) cart.put("ref_id", body.get("ref_id"));
            return new Backend.Reply(200, cart);
        });
        return number;
    }

    private ConsultRoutes() {
    }

    static void register(Backend b) throws IOException {
        File dataFile = new File(System.getProperty("tabaye.data", "stubs/backend/data.json"));
        Map<String, List<Map<String, Object>>> data = Backend.GSON.fromJson(
                Files.readString(new File(dataFile.getAbsoluteFile().getParentFile(), "consult.json").toPath()),
                new TypeToken<Map<String, List<Map<String, Object>>>>() { }.getType());
        List<Map<String, Object>> consultants = data.get("consultants");
        Map<Integer, Booking> bookings = BOOKINGS.computeIfAbsent(b, k -> new ConcurrentHashMap<>());

        b.route("GET", "/api/v1/consultant", call -> {
            List<Map<String, Object>> found = new ArrayList<>();
            String search = call.query.get("search");
            for (Map<String, Object> c : consultants) {
                String text = c.get("first_name") + " " + c.get("last_name") + " " + c.get("degree") + " " + c.get("about");
                if (search == null || text.contains(search.trim())) found.add(c);
            }
            int offset = Integer.parseInt(call.query.getOrDefault("offset", "0"));
            int limit = Integer.parseInt(call.query.getOrDefault("limit", String.valueOf(found.size())));
            return list(b, found.subList(Math.min(offset, found.size()), Math.min(offset + limit, found.size())));
        });
        for (String category : new String[]{"skin-hair", "nutrition"}) {
            b.route("GET", "/api/v1/consultant/" + category, call -> {
                List<Map<String, Object>> found = new ArrayList<>();
                for (Map<String, Object> c : consultants) if (category.equals(c.get("category"))) found.add(c);
                return list(b, found);
            });
        }

        b.route("POST", "/api/v1/patient-consultation", call -> {
            Backend.User user = call.user();
            Map<String, Object> body = call.json();
            Object consultationId = body.get("consultationId");
            Map<String, Object> consultant = null;
            for (Map<String, Object> c : consultants) if (c.get("id").equals(consultationId)) consultant = c;
            if (consultant == null) throw Backend.Reply.error(404, "مشاور یافت نشد");
            String about = (String) body.get("about");
            if (about == null || about.trim().isEmpty()) throw Backend.Reply.error(400, "لطفا موضوع مشاوره را وارد نمایید");
            String code = (String) body.get("discountCode");
            double cost = (Double) consultant.get("cost");
            double price = cost - (Double) consultant.get("discount") / 100.0 * cost;
            if (code != null && !code.isEmpty()) {
                Integer percent = ExamRoutes.discountPercent(b, code, "consultation");
                if (percent == null) throw Backend.Reply.error(400, "کد تخفیف معتبر نیست");
                price -= percent / 100.0 * price;
            }
            Booking booking = new Booking();
            booking.id = b.nextId();
            booking.patient = user;
            booking.consultant = consultant;
            booking.about = about;
            bookings.put(booking.id, booking);
            Map<String, Object> out = new LinkedHashMap<>();
            out.put("userConsultationId", booking.id);
            if (price > 0) {
                booking.status = "unpaid";
                booking.paymentId = ExamRoutes.createPayment(b, user, price, () -> paid(b, booking));
                out.put("paymentId", booking.paymentId);
            } else {
                paid(b, booking);
            }
            return Backend.Reply.data(out);
        });

        b.route("GET", "/api/v1/patient-consultation", call -> {
            Backend.User user = call.user();
            Booking booking = bookings.get(Integer.parseInt(call.query.getOrDefault("userConsultationId", "0")));
            if (booking == null || booking.patient != user) throw Backend.Reply.error(404, "مشاوره یافت نشد");
            Map<String, Object> consultation = new LinkedHashMap<>();
            consultation.put("id", booking.id);
            consultation.put("about", booking.about);
            consultation.put("status", booking.status);
            return Backend.Reply.data(Map.of("userConsultation", consultation));
        });
    }

    /** Marks the booking paid and opens its chat with the consultant's user. */
    private static void paid(Backend b, Booking booking) {
        booking.status = "paid";
        ChatRoutes.openChat(b, booking.patient, consultantUser(b, booking.consultant), booking.id, booking.about);
    }

    /** The consultant's account: a seeded user, or one made from the catalogue on its first booking. */
    private static synchronized Backend.User consultantUser(Backend b, Map<String, Object> consultant) {
        String mobile = (String) consultant.get("mobile");
        Backend.User user = b.users.get(mobile);
        if (user == null) {
            user = b.addUser(mobile, (String) consultant.get("password"), "consultant");
            user.firstName = (String) consultant.get("first_name");
            user.lastName = (String) consultant.get("last_name");
        }
        return user;
    }

    /** {"data": {"consultants": [...]}} in the app's Doctor shape. */
    private static Backend.Reply list(Backend b, List<Map<String, Object>> consultants) {
        List<Map<String, Object>> out = new ArrayList<>();
        for (Map<String, Object> c : consultants) {
            Map<String, Object> m = new LinkedHashMap<>();
            m.put("first_name", c.get("first_name"));
            m.put("last_name", c.get("last_name"));
            m.put("avatar", c.get("avatar"));
            m.put("completeConsultationCount", String.valueOf(completed(b, (String) c.get("mobile"))));
            m.put("info", Map.of("degree", c.get("degree"), "about", c.get("about")));
            Map<String, Object> consultations = new LinkedHashMap<>();
            consultations.put("id", c.get("id"));
            consultations.put("cost", c.get("cost"));
            consultations.put("max_time", c.get("max_time"));
            consultations.put("discount", c.get("discount"));
            m.put("consultations", consultations);
            out.add(m);
        }
        return Backend.Reply.data(Map.of("consultants", out));
    }

    /** The consultations held in the consultant's finished chats. */
    private static int completed(Backend b, String mobile) {
        int n = 0;
        for (ChatRoutes.Chat c : ChatRoutes.chats(b).values()) {
            if (c.consultant != null && mobile.equals(c.consultant.mobile) && "finished".equals(c.status)) n += c.consultations.size();
        }
        return n;
    }
}
