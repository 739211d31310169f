package tabaye.backend;

import com.google.gson.reflect.TypeToken;

import java.awt.Color;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import javax.imageio.ImageIO;

/**
 * Content catalogues: courses, books, recipes, foods, herbs, temperament posts,
 * doctors and clinics from stubs/backend/content.json, filtered by the query the app sends (categoryId, type, id).
 * Each item's "image" and "file" path is served under /media/ and handed out as image_url / file_url on this server.
 */
final class ContentRoutes {
    private ContentRoutes() {
    }

    static void register(Backend b) throws IOException {
        File dataFile = new File(System.getProperty("tabaye.data", "stubs/backend/data.json"));
        Map<String, List<Map<String, Object>>> content = Backend.GSON.fromJson(
                Files.readString(new File(dataFile.getAbsoluteFile().getParentFile(), "content.json").toPath()),
                new TypeToken<Map<String, List<Map<String, Object>>>>() { }.getType());
        for (List<Map<String, Object>> items : content.values()) {
            for (Map<String, Object> item : items) {
                if (item.get("image") != null) b.files.put((String) item.get("image"), png((String) item.get("image")));
                if (item.get("file") != null) {
                    b.files.put((String) item.get("file"), ("%PDF-1.4\n% " + item.get("title") + "\n").getBytes(StandardCharsets.UTF_8));
                }
            }
        }
        list(b, "/api/v1/course", content.get("courses"));
        list(b, "/api/v1/library/book", content.get("books"));
        list(b, "/api/v1/cook/category", content.get("cookCategories"));
        list(b, "/api/v1/cook", content.get("cooks"));
        list(b, "/api/v1/foodstuff/category", content.get("foodCategories"));
        list(b, "/api/v1/foodstuff", content.get("foods"));
        list(b, "/api/v1/herb", content.get("herbs"));
        list(b, "/api/v1/temperament-information/post", content.get("temperamentPosts"));
        list(b, "/api/v1/doctor", content.get("doctors"));
        // the legacy stack reads a root array
        b.route("GET", "/fa/api/clinics", call -> new Backend.Reply(200, content.get("clinics")));
    }

    /** GET path: {"data": {"data": [...]}}, the items matching every query value; ?id= names one item. */
    private static void list(Backend b, String path, List<Map<String, Object>> items) {
        b.route("GET", path, call -> {
            List<Map<String, Object>> out = new ArrayList<>();
            for (Map<String, Object> item : items) {
                if (matches(item, call.query)) out.add(view(b, item));
            }
            if (call.query.containsKey("id") && out.isEmpty()) throw Backend.Reply.error(404, "مطلب پیدا نشد");
            return Backend.Reply.data(Map.of("data", out));
        });
    }

    private static boolean matches(Map<String, Object> item, Map<String, String> query) {
        for (Map.Entry<String, String> q : query.entrySet()) {
            Object value = item.get(q.getKey());
            String text = value instanceof Number ? String.valueOf(((Number) value).intValue()) : String.valueOf(value);
            if (!text.equals(q.getValue())) return false;
        }
        return true;
    }

    /** The item as the app reads it: numbers stay numbers, image_url and file_url point at this server. */
    private static Map<String, Object> view(Backend b, Map<String, Object> item) {
        Map<String, Object> m = new LinkedHashMap<>(item);
        if (item.containsKey("image")) m.put("image_url", item.get("image") == null ? null : b.url() + item.get("image"));
        if (item.containsKey("file")) m.put("file_url", b.url() + item.get("file"));
        return m;
    }

    /** A plain one-colour PNG standing for the picture at path. */
    private static byte[] png(String path) throws IOException {
        BufferedImage image = new BufferedImage(64, 48, BufferedImage.TYPE_INT_RGB);
        Color color = Color.getHSBColor((path.hashCode() & 0xff) / 255f, 0.4f, 0.8f);
        for (int x = 0; x < 64; x++) {
            for (int y = 0; y < 48; y++) image.setRGB(x, y, color.getRGB());
        }
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        ImageIO.write(image, "png", out);
        return out.toByteArray();
    }
}
