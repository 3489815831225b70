package com.daldatix.twant.stubserver;

import static com.daldatix.twant.stubserver.StubServer.obj;
import static com.daldatix.twant.stubserver.StubServer.ok;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;

/** Part of the backend stand-in: GO853 property search (go853.GoSearchPagingSource). */
final class Go853Endpoints {
    private static final int PAGE_SIZE = 20;

    private Go853Endpoints() {}

    static void register(StubServer s) {
        // the properties whose title holds the keyword, PAGE_SIZE a page from page 1
        s.api("GET", "/go853/property/search", r -> {
            String keyword = r.param("keyword");
            JsonArray found = new JsonArray();
            for (JsonElement row : s.db.getAsJsonArray("properties")) {
                if (row.getAsJsonObject().get("title").getAsString().contains(keyword)) {
                    found.add(row);
                }
            }
            int page = Math.max(r.intParam("page", 1), 1);
            JsonArray list = new JsonArray();
            for (int i = (page - 1) * PAGE_SIZE; i < Math.min(found.size(), page * PAGE_SIZE); i++) {
                list.add(found.get(i));
            }
            int totalPage = (found.size() + PAGE_SIZE - 1) / PAGE_SIZE;
            return ok(obj("pageEntity", obj("total", found.size(), "totalPage", totalPage, "hasMore", page < totalPage,
                    "curPage", page, "size", PAGE_SIZE), "propertyList", list));
        });
    }
}
