/*
 * Stand-in for the EasyJSON library (cn.snailpad.easyjson), which no registry serves: the base of
 * EasyJSONObject and EasyJSONArray, with parsing and the encoding and decoding of the app's own classes.
 * Written from the app's calls; the JSON itself is org.json's (android-all), classes go through Gson.
 */
package cn.snailpad.easyjson;

import com.google.gson.Gson;
import com.google.gson.JsonParser;
import com.google.gson.TypeAdapter;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonWriter;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;
import org.json.JSONTokener;

import java.io.IOException;
import java.util.Map;

public abstract class EasyJSONBase {
    static final Gson GSON = new Gson();

    /** The object or array that json holds, or null where json is null or holds neither. */
    @SuppressWarnings("unchecked")
    public static <T extends EasyJSONBase> T parse(String json) {
        if (json == null) {
            return null;
        }
        try {
            Object value = new JSONTokener(json).nextValue();
            return value instanceof JSONObject || value instanceof JSONArray ? (T) fromJson(value) : null;
        } catch (JSONException e) {
            return null;
        }
    }

    /** obj as JSON text, by Gson; EasyJSON fields inside it are written as the JSON they hold. */
    public static String jsonEncode(Object obj) {
        return GSON.toJson(obj);
    }

    /** The JSON text json read into a new instance of clazz, by Gson. */
    public static <T> T jsonDecode(Class<T> clazz, String json) {
        return GSON.fromJson(json, clazz);
    }

    /** value as org.json holds it: EasyJSON values unwrapped, maps and lists converted, other objects as Gson writes them. */
    static Object toJson(Object value) {
        if (value == null || value == JSONObject.NULL) {
            return JSONObject.NULL;
        }
        if (value instanceof EasyJSONObject) {
            return ((EasyJSONObject) value).json;
        }
        if (value instanceof EasyJSONArray) {
            return ((EasyJSONArray) value).json;
        }
        if (value instanceof String || value instanceof Number || value instanceof Boolean
                || value instanceof JSONObject || value instanceof JSONArray) {
            return value;
        }
        try {
            if (value instanceof Map) {
                JSONObject object = new JSONObject();
                for (Map.Entry<?, ?> entry : ((Map<?, ?>) value).entrySet()) {
                    object.put(String.valueOf(entry.getKey()), toJson(entry.getValue()));
                }
                return object;
            }
            if (value instanceof Iterable) {
                JSONArray array = new JSONArray();
                for (Object item : (Iterable<?>) value) {
                    array.put(toJson(item));
                }
                return array;
            }
            return new JSONTokener(GSON.toJson(value)).nextValue();
        } catch (JSONException e) {
            throw new IllegalArgumentException("not a JSON value: " + value, e);
        }
    }

    /** An org.json value as the app reads it: objects and arrays wrapped, JSON null as null. */
    static Object fromJson(Object value) {
        if (value == null || value == JSONObject.NULL) {
            return null;
        }
        if (value instanceof JSONObject) {
            return new EasyJSONObject((JSONObject) value);
        }
        if (value instanceof JSONArray) {
            return new EasyJSONArray((JSONArray) value);
        }
        return value;
    }

    /** value as text: JSON text for objects and arrays, null for none. */
    static String string(Object value) {
        if (value == null) {
            return null;
        }
        return value instanceof String ? (String) value : String.valueOf(value);
    }

    /** value as a number (numbers, and text that holds one), or null. */
    static Number number(Object value) {
        if (value instanceof Number) {
            return (Number) value;
        }
        if (value instanceof String) {
            String text = ((String) value).trim();
            try {
                return Long.valueOf(text);
            } catch (NumberFormatException notLong) {
                try {
                    return Double.valueOf(text);
                } catch (NumberFormatException notNumber) {
                    return null;
                }
            }
        }
        return null;
    }

    /** value as a boolean (booleans, and the text true or false), or null. */
    static Boolean bool(Object value) {
        if (value instanceof Boolean) {
            return (Boolean) value;
        }
        if (value instanceof String) {
            String text = ((String) value).trim();
            if ("true".equalsIgnoreCase(text) || "false".equalsIgnoreCase(text)) {
                return Boolean.valueOf(text);
            }
        }
        return null;
    }

    static <T> T required(T value, String what) {
        if (value == null) {
            throw new java.util.NoSuchElementException("no such value: " + what);
        }
        return value;
    }

    /** Lets any Gson read and write EasyJSON values as the JSON they hold (named by @JsonAdapter on both classes). */
    static final class GsonAdapter extends TypeAdapter<EasyJSONBase> {
        @Override
        public void write(JsonWriter out, EasyJSONBase value) throws IOException {
            out.jsonValue(value.toString());
        }

        @Override
        public EasyJSONBase read(JsonReader in) throws IOException {
            return parse(JsonParser.parseReader(in).toString());
        }
    }
}
