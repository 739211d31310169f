package tabaye.backend;

import com.google.gson.reflect.TypeToken;

import java.io.File;
import java.io.IOException;
import java.io.UncheckedIOException;
import java.nio.file.Files;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * App info for the update check: GET /api/v1/app answers the published version and its
 * download links, kept in memory from stubs/backend/home.json. A release (a test) changes them through {@link #app}.
 */
public final class HomeRoutes {
    /** The published app: version, force_update, direct_link_url, cafe_bazar_url, myket_url, play_store_url, message. */
    public static final Map<String, Object> app = new ConcurrentHashMap<>();
    private static Map<String, Object> published;

    private HomeRoutes() {
    }

    static void register(Backend b) {
        reset();
        b.route("GET", "/api/v1/app", call -> Backend.Reply.data(Map.of("app", Map.copyOf(app))));
    }

    /** Back to the release in home.json. */
    public static synchronized void reset() {
        if (published == null) {
            try {
                File file = new File("stubs/backend/home.json");
                Map<String, Map<String, Object>> json = Backend.GSON.fromJson(Files.readString(file.toPath()),
                        new TypeToken<Map<String, Map<String, Object>>>() { }.getType());
                published = json.get("app");
            } catch (IOException e) {
                throw new UncheckedIOException(e);
            }
        }
        app.clear();
        app.putAll(published);
    }
}
