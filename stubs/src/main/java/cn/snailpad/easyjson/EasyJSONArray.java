/*
 * Stand-in for EasyJSON's EasyJSONArray (cn.snailpad.easyjson), which no registry serves: a JSON array
 * that iterates over its values (objects and arrays as EasyJSONObject and EasyJSONArray, JSON null as
 * null). Written from the app's calls, on org.json.
 */
package cn.snailpad.easyjson;

import com.google.gson.annotations.JsonAdapter;

import org.json.JSONArray;
import org.json.JSONObject;

import java.util.Iterator;
import java.util.NoSuchElementException;

@JsonAdapter(EasyJSONBase.GsonAdapter.class)
public class EasyJSONArray extends EasyJSONBase implements Iterable<Object> {
    final JSONArray json;

    EasyJSONArray(JSONArray json) {
        this.json = json;
    }

    /** An array of the given values. */
    public static EasyJSONArray generate(Object... values) {
        EasyJSONArray array = new EasyJSONArray(new JSONArray());
        for (Object value : values) {
            array.append(value);
        }
        return array;
    }

    public void append(Object value) {
        json.put(toJson(value));
    }

    public int length() {
        return json.length();
    }

    /** The value at index, or null past the end. */
    public Object get(int index) {
        return fromJson(json.opt(index));
    }

    /** The object at index, or null where there is none. */
    public EasyJSONObject getObject(int index) {
        Object value = json.opt(index);
        return value instanceof JSONObject ? new EasyJSONObject((JSONObject) value) : null;
    }

    public String getString(int index) {
        return required(string(get(index)), "index " + index);
    }

    public int getInt(int index) {
        return required(number(get(index)), "index " + index).intValue();
    }

    @Override
    public Iterator<Object> iterator() {
        return new Iterator<Object>() {
            private int next;

            @Override
            public boolean hasNext() {
                return next < json.length();
            }

            @Override
            public Object next() {
                if (!hasNext()) {
                    throw new NoSuchElementException();
                }
                return get(next++);
            }
        };
    }

    @Override
    public String toString() {
        return json.toString();
    }
}
