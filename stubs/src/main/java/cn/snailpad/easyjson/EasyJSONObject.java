/*
 * Stand-in for EasyJSON's EasyJSONObject (cn.snailpad.easyjson), which no registry serves: a JSON object
 * read by dotted paths such as "datas.pageEntity.hasMore". Written from the app's calls, on org.json.
 * opt* give 0, false or null where the path leads nowhere; getSafe* give "" or an empty object or array;
 * getObject/getArray give null; getInt, getString and the like throw NoSuchElementException.
 */
package cn.snailpad.easyjson;

import com.google.gson.annotations.JsonAdapter;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.Map;

@JsonAdapter(EasyJSONBase.GsonAdapter.class)
public class EasyJSONObject extends EasyJSONBase {
    final JSONObject json;

    EasyJSONObject(JSONObject json) {
        this.json = json;
    }

    /** An object holding the entries of map. */
    public EasyJSONObject(Map<String, ?> map) {
        this(new JSONObject());
        for (Map.Entry<String, ?> entry : map.entrySet()) {
            set(entry.getKey(), entry.getValue());
        }
    }

    /** An object of the given keys and values, taken in pairs: generate("page", 1, "keyword", "tea"). */
    public static EasyJSONObject generate(Object... keysAndValues) {
        EasyJSONObject object = new EasyJSONObject(new JSONObject());
        for (int i = 0; i + 1 < keysAndValues.length; i += 2) {
            object.set(String.valueOf(keysAndValues[i]), keysAndValues[i + 1]);
        }
        return object;
    }

    @SuppressWarnings("unchecked")
    public static <T extends EasyJSONBase> T parse(String json) {
        return (T) EasyJSONBase.parse(json);
    }

    public static <T> T jsonDecode(Class<T> clazz, String json) {
        return EasyJSONBase.jsonDecode(clazz, json);
    }

    /** Puts value under key (also data["key"] = value from Kotlin). */
    public void set(String key, Object value) {
        try {
            json.put(key, toJson(value));
        } catch (JSONException e) {
            throw new IllegalArgumentException(e);
        }
    }

    /** Whether path leads to a value other than JSON null. */
    public boolean exists(String path) {
        return resolve(path) != null;
    }

    public String optString(String path) {
        return string(resolve(path));
    }

    public int optInt(String path) {
        Number value = number(resolve(path));
        return value == null ? 0 : value.intValue();
    }

    public long optLong(String path) {
        Number value = number(resolve(path));
        return value == null ? 0 : value.longValue();
    }

    public double optDouble(String path) {
        Number value = number(resolve(path));
        return value == null ? 0 : value.doubleValue();
    }

    public boolean optBoolean(String path) {
        Boolean value = bool(resolve(path));
        return value != null && value;
    }

    public EasyJSONObject optObject(String path) {
        Object value = resolve(path);
        return value instanceof JSONObject ? new EasyJSONObject((JSONObject) value) : null;
    }

    public EasyJSONArray optArray(String path) {
        Object value = resolve(path);
        return value instanceof JSONArray ? new EasyJSONArray((JSONArray) value) : null;
    }

    public int getInt(String path) {
        return required(number(resolve(path)), path).intValue();
    }

    public long getLong(String path) {
        return required(number(resolve(path)), path).longValue();
    }

    public double getDouble(String path) {
        return required(number(resolve(path)), path).doubleValue();
    }

    public boolean getBoolean(String path) {
        return required(bool(resolve(path)), path);
    }

    public String getString(String path) {
        return required(string(resolve(path)), path);
    }

    public EasyJSONObject getObject(String path) {
        return optObject(path);
    }

    public EasyJSONArray getArray(String path) {
        return optArray(path);
    }

    public String getSafeString(String path) {
        String value = optString(path);
        return value == null ? "" : value;
    }

    public EasyJSONObject getSafeObject(String path) {
        EasyJSONObject value = optObject(path);
        return value == null ? new EasyJSONObject(new JSONObject()) : value;
    }

    public EasyJSONArray getSafeArray(String path) {
        EasyJSONArray value = optArray(path);
        return value == null ? new EasyJSONArray(new JSONArray()) : value;
    }

    /** The org.json value at a dotted path of keys, or null where a key is missing or the value is JSON null. */
    private Object resolve(String path) {
        Object value = json;
        for (String key : path.split("\\.")) {
            if (!(value instanceof JSONObject)) {
                return null;
            }
            value = ((JSONObject) value).opt(key);
        }
        return value == JSONObject.NULL ? null : value;
    }

    @Override
    public String toString() {
        return json.toString();
    }
}
