package tabaye.backend;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.regex.Pattern;

import tabaye.backend.Backend.Call;
import tabaye.backend.Backend.Reply;
import tabaye.backend.Backend.User;

/** Accounts: login, sign-up, tokens, profile. */
final class AccountRoutes {
    static final Pattern MOBILE = Pattern.compile("^09\\d{9}$");
    static final Pattern EMAIL = Pattern.compile("^[^@\\s]+@[^@\\s]+\\.[^@\\s]+$");
    static final Pattern NATIONAL_ID = Pattern.compile("^\\d{10}$");

    private AccountRoutes() {
    }

    static void register(Backend b) {
        b.route("POST", "/api/v1/user/login", call -> {
            Map<String, Object> body = call.json();
            String mobile = (String) body.get("mobile");
            String password = (String) body.get("password");
            if (mobile == null || password == null) throw Reply.error(400, "شماره همراه و رمز عبور را وارد کنید");
            if (!MOBILE.matcher(mobile).matches()) throw Reply.error(400, "شماره همراه وارد شده معتبر نمی‌باشد.");
            User user = b.users.get(mobile);
            if (user == null || !user.passwordHash.equals(Backend.hash(password))) {
                throw Reply.error(401, "شماره همراه یا رمز عبور اشتباه است");
            }
            return Reply.data(session(b, user));
        });

        b.route("POST", "/api/v1/user/auth/refresh-token", call -> {
            User user = b.refreshTokens.remove(String.valueOf(call.json().get("refreshToken")));
            if (user == null) throw Reply.error(403, "refresh token is invalid");
            Map<String, Object> out = new LinkedHashMap<>();
            out.put("token", b.accessToken(user));
            out.put("refreshToken", b.refreshToken(user));
            return Reply.data(out);
        });

        b.route("POST", "/api/v1/user", call -> {
            if (call.headers.getOrDefault("content-type", "").startsWith("application/x-www-form-urlencoded")) {
                // the health form of the medical info screen
                User user = call.user();
                user.extra.putAll(call.form());
                return Reply.data(new LinkedHashMap<>());
            }
            Map<String, Object> body = call.json();
            List<Map<String, String>> errors = new ArrayList<>();
            String mobile = str(body, "mobile"), email = str(body, "email"), password = str(body, "password");
            if (str(body, "firstName").isEmpty()) errors.add(fieldError("firstName", "لطفا نام خود را وارد نمایید"));
            if (str(body, "lastName").isEmpty()) errors.add(fieldError("lastName", "لطفا نام خانوادگی خود را وارد نمایید"));
            checkMobile(b, mobile, null, errors);
            checkEmail(b, email, null, errors);
            if (password.length() < 6) errors.add(fieldError("password", "رمز عبور باید دست کم ۶ نویسه باشد"));
            if (!errors.isEmpty()) throw new Reply(400, Map.of("messages", errors));
            User user = b.addUser(mobile, password, "patient");
            user.firstName = str(body, "firstName");
            user.lastName = str(body, "lastName");
            user.email = email;
            return Reply.data(session(b, user));
        });

        b.route("POST", "/api/v1/user/google/mobile", call -> {
            String email = str(call.json(), "email");
            if (!EMAIL.matcher(email).matches()) throw Reply.error(400, "حساب گوگل معتبر نیست");
            User user = byEmail(b, email);
            boolean needRegister = user == null || user.mobile.startsWith("google:");
            if (user == null) {
                // known by its e-mail until google/register gives it a mobile
                user = b.addUser("google:" + email, java.util.UUID.randomUUID().toString(), "patient");
                user.email = email;
                user.firstName = str(call.json(), "firstName");
                user.lastName = str(call.json(), "lastName");
            }
            Map<String, Object> out = session(b, user);
            out.put("needRegister", needRegister);
            return Reply.data(out);
        });

        b.route("POST", "/api/v1/user/google/register", call -> {
            User user = call.user();
            if (!user.mobile.startsWith("google:")) throw Reply.error(400, "این حساب پیش از این ثبت نام شده است");
            Map<String, Object> body = call.json();
            List<Map<String, String>> errors = new ArrayList<>();
            if (str(body, "firstName").isEmpty()) errors.add(fieldError("firstName", "لطفا نام خود را وارد نمایید"));
            if (str(body, "lastName").isEmpty()) errors.add(fieldError("lastName", "لطفا نام خانوادگی خود را وارد نمایید"));
            checkMobile(b, str(body, "mobile"), null, errors);
            if (!errors.isEmpty()) throw new Reply(400, Map.of("messages", errors));
            b.users.remove(user.mobile);
            user.mobile = str(body, "mobile");
            user.firstName = str(body, "firstName");
            user.lastName = str(body, "lastName");
            b.users.put(user.mobile, user);
            return Reply.data(session(b, user));
        });

        b.route("POST", "/api/v1/user/forget-password", call -> {
            String mobile = str(call.json(), "mobile");
            if (mobile.isEmpty()) throw Reply.error(400, "لطفا شماره همراه خود را وارد نمایید");
            User user = b.users.get(mobile);
            if (user == null) throw Reply.error(404, "کاربری با این شماره همراه یافت نشد");
            // the code an SMS would carry
            user.extra.put("resetCode", String.valueOf(100000 + new java.security.SecureRandom().nextInt(900000)));
            return Reply.data(new LinkedHashMap<>());
        });

        b.route("POST", "/api/v1/user/firebase-token", call -> {
            User user = call.user();
            String token = str(call.json(), "firebaseToken");
            if (token.isEmpty()) throw Reply.error(400, "firebaseToken is required");
            user.firebaseToken = token;
            return Reply.data(new LinkedHashMap<>());
        });

        b.route("GET", "/api/v1/user", call -> {
            User user = call.user();
            Map<String, Object> u = new LinkedHashMap<>();
            u.put("id", user.id);
            u.put("mobile", user.mobile);
            u.put("phone", user.mobile);
            u.put("email", user.email);
            u.put("role", user.role);
            u.put("first_name", user.firstName);
            u.put("last_name", user.lastName);
            u.put("firstName", user.firstName);
            u.put("lastName", user.lastName);
            u.put("national_id", user.nationalId);
            u.put("avatar", user.avatar);
            return Reply.data(Map.of("user", u));
        });

        b.route("PUT", "/api/v1/user", call -> {
            User user = call.user();
            Map<String, Object> body = call.json();
            List<Map<String, String>> errors = new ArrayList<>();
            String nationalId = str(body, "nationalId");
            if (!nationalId.isEmpty() && !NATIONAL_ID.matcher(nationalId).matches()) {
                errors.add(fieldError("nationalCode", "کد ملی باید ۱۰ رقم باشد"));
            }
            if (body.containsKey("email")) checkEmail(b, str(body, "email"), user, errors);
            if (body.containsKey("mobile")) checkMobile(b, str(body, "mobile"), user, errors);
            if (!errors.isEmpty()) throw new Reply(400, Map.of("messages", errors));
            if (body.containsKey("firstName")) user.firstName = str(body, "firstName");
            if (body.containsKey("lastName")) user.lastName = str(body, "lastName");
            if (body.containsKey("nationalId")) user.nationalId = nationalId;
            if (body.containsKey("email")) user.email = str(body, "email");
            if (body.containsKey("mobile") && !str(body, "mobile").equals(user.mobile)) {
                b.users.remove(user.mobile);
                user.mobile = str(body, "mobile");
                b.users.put(user.mobile, user);
            }
            return Reply.data(new LinkedHashMap<>());
        });

        b.route("PUT", "/api/v1/user/change-password", call -> {
            User user = call.user();
            String password = str(call.json(), "password");
            if (password.length() < 6) throw Reply.error(400, "رمز عبور باید دست کم ۶ نویسه باشد");
            user.passwordHash = Backend.hash(password);
            return Reply.data(new LinkedHashMap<>());
        });
    }

    /** token, refreshToken, role and names: what a login answers */
    static Map<String, Object> session(Backend b, User user) {
        Map<String, Object> out = new LinkedHashMap<>();
        out.put("token", b.accessToken(user));
        out.put("refreshToken", b.refreshToken(user));
        out.put("role", user.role);
        out.put("firstName", user.firstName == null ? "" : user.firstName);
        out.put("lastName", user.lastName == null ? "" : user.lastName);
        return out;
    }

    static String str(Map<String, Object> body, String key) {
        Object v = body.get(key);
        return v == null ? "" : String.valueOf(v).trim();
    }

    static Map<String, String> fieldError(String field, String message) {
        Map<String, String> m = new LinkedHashMap<>();
        m.put("field", field);
        m.put("message", message);
        return m;
    }

    static User byEmail(Backend b, String email) {
        for (User u : b.users.values()) if (email.equalsIgnoreCase(u.email)) return u;
        return null;
    }

    /** A valid mobile that no other user has. */
    static void checkMobile(Backend b, String mobile, User self, List<Map<String, String>> errors) {
        if (!MOBILE.matcher(mobile).matches()) {
            errors.add(fieldError("mobile", "شماره تلفن وارد شده معتبر نمی‌باشد."));
        } else if (b.users.containsKey(mobile) && b.users.get(mobile) != self) {
            errors.add(fieldError("mobile", "این شماره همراه پیش از این ثبت شده است"));
        }
    }

    /** A valid e-mail that no other user has. */
    static void checkEmail(Backend b, String email, User self, List<Map<String, String>> errors) {
        User other = byEmail(b, email);
        if (!EMAIL.matcher(email).matches()) {
            errors.add(fieldError("email", "ایمیل وارد شده معتبر نمی‌باشد."));
        } else if (other != null && other != self) {
            errors.add(fieldError("email", "این ایمیل پیش از این ثبت شده است"));
        }
    }
}
