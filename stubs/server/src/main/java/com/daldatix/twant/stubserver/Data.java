package com.daldatix.twant.stubserver;

import static com.daldatix.twant.stubserver.StubServer.obj;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.function.Predicate;

/** Part of the backend stand-in: what the endpoint groups share (tables, rows, paging, times). */
final class Data {
    private Data() {}

    /** Table {@code table} of the data (made empty when the seed has none). */
    static JsonArray table(StubServer s, String table) {
        if (!s.db.has(table)) {
            s.db.add(table, new JsonArray());
        }
        return s.db.getAsJsonArray(table);
    }

    /** The rows of {@code table} that {@code test} accepts, in order. */
    static List<JsonObject> rows(StubServer s, String table, Predicate<JsonObject> test) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonElement row : table(s, table)) {
            if (test.test(row.getAsJsonObject())) {
                out.add(row.getAsJsonObject());
            }
        }
        return out;
    }

    /** The row of {@code table} whose {@code field} is {@code value}; a 400 Fail naming {@code what} when none. */
    static JsonObject need(StubServer s, String table, String field, Object value, String what) {
        JsonObject row = String.valueOf(value).isEmpty() ? null : s.find(table, field, value);
        if (row == null) {
            throw new StubServer.Fail(400, what + "不存在");
        }
        return row;
    }

    /** A new id for {@code table}: one more than the largest {@code field} in it. */
    static int nextId(StubServer s, String table, String field) {
        int max = 0;
        for (JsonElement row : table(s, table)) {
            max = Math.max(max, num(row.getAsJsonObject(), field));
        }
        return max + 1;
    }

    /** The member whose token the request carries, or null (anonymous requests are answered too). */
    static JsonObject viewer(StubServer s, StubServer.Req r) {
        return r.token().isEmpty() ? null : s.find("members", "token", r.token());
    }

    /** The member with id {@code memberId}, or null. */
    static JsonObject member(StubServer s, int memberId) {
        return s.find("members", "memberId", memberId);
    }

    /**
     * Page {@code page} (from 1) of {@code all}, {@code pageSize} rows a page (the request's or {@code size}), as
     * {listKey: [...], pageEntity: {total, totalPage, hasMore, curPage, pageCount, size, over}}.
     */
    static JsonObject page(StubServer.Req r, List<? extends JsonElement> all, int size, String listKey) {
        int pageSize = Math.max(1, r.intParam("pageSize", size));
        int page = Math.max(1, r.intParam("page", 1));
        JsonArray items = new JsonArray();
        for (int i = (page - 1) * pageSize; i < Math.min(all.size(), page * pageSize); i++) {
            items.add(all.get(i));
        }
        int totalPage = (all.size() + pageSize - 1) / pageSize;
        boolean hasMore = page < totalPage;
        return obj(listKey, items, "pageEntity", obj("total", all.size(), "totalPage", totalPage, "hasMore", hasMore,
                "curPage", page, "pageCount", totalPage, "size", pageSize, "over", !hasMore));
    }

    /** A copy of the named fields of {@code row} (those it has). */
    static JsonObject pick(JsonObject row, String... keys) {
        JsonObject o = new JsonObject();
        for (String key : keys) {
            if (row != null && row.has(key)) {
                o.add(key, row.get(key).deepCopy());
            }
        }
        return o;
    }

    static int num(JsonObject row, String key) {
        JsonElement v = row == null ? null : row.get(key);
        return v == null || v.isJsonNull() ? 0 : v.getAsInt();
    }

    static double dbl(JsonObject row, String key) {
        JsonElement v = row == null ? null : row.get(key);
        return v == null || v.isJsonNull() ? 0 : v.getAsDouble();
    }

    static String str(JsonObject row, String key) {
        JsonElement v = row == null ? null : row.get(key);
        return v == null || v.isJsonNull() ? "" : v.getAsString();
    }

    /** The array {@code key} of {@code row}, made empty when missing. */
    static JsonArray arr(JsonObject row, String key) {
        if (!row.has(key) || !row.get(key).isJsonArray()) {
            row.add(key, new JsonArray());
        }
        return row.getAsJsonArray(key);
    }

    /** The ids of {@code array} (numbers or numeric strings). */
    static List<Integer> ints(JsonArray array) {
        List<Integer> out = new ArrayList<>();
        for (JsonElement e : array) {
            out.add(e.getAsInt());
        }
        return out;
    }

    static JsonElement orNull(JsonElement e) {
        return e == null ? JsonNull.INSTANCE : e;
    }

    /** A time as the app's clients parse it: "yyyy-MM-dd HH:mm:ss". */
    static String time(long millis) {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date(millis));
    }

    /** Today's start (00:00 local time) plus {@code hours}, in milliseconds. */
    static long today(double hours) {
        Calendar c = Calendar.getInstance();
        c.set(Calendar.HOUR_OF_DAY, 0);
        c.set(Calendar.MINUTE, 0);
        c.set(Calendar.SECOND, 0);
        c.set(Calendar.MILLISECOND, 0);
        return c.getTimeInMillis() + (long) (hours * 3_600_000L);
    }
}
