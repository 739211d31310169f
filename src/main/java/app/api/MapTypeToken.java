package app.api;

import com.google.gson.reflect.TypeToken;

import java.util.Map;

/**
 * used when serialising request bodies with Gson
 */
public class MapTypeToken extends TypeToken<Map<String, Object>> {
}
