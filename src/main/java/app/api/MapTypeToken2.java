package app.api;

import com.google.gson.reflect.TypeToken;

import java.util.Map;

/**
 * used when serialising request bodies with Gson
 */
public class MapTypeToken2 extends TypeToken<Map<String, Object>> {
}
