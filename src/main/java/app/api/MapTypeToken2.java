package app.api;

import h.h.d.d0.TypeToken;

import java.util.Map;

/**
 * used when serialising request bodies with Gson
 */
public class MapTypeToken2 extends TypeToken<Map<String, Object>> {
}
