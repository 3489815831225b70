/*
 * Registers routes on the given server that read its shared JSON tables, except the image route,
 * which caches each generated PNG by name in a map held by that route. The v2 index sorts
 * "homeFloors" by floorSort and passes each floor to floor. floor chooses by floorType between
 * promotion goods (seckill also gets today's sessions from schedules), a firm's stores, the
 * floor's own hot zones, or tabs whose ids item resolves by the same type. item falls back to
 * goods cards from homeGoods for any type it does not name.
 */
package com.daldatix.twant.stubserver;

import static com.daldatix.twant.stubserver.Data.arr;
import static com.daldatix.twant.stubserver.Data.num;
import static com.daldatix.twant.stubserver.Data.pick;
import static com.daldatix.twant.stubserver.Data.str;
import static com.daldatix.twant.stubserver.StubServer.obj;
import static com.daldatix.twant.stubserver.StubServer.ok;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.awt.Color;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.nio.charset.StandardCharsets;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import javax.imageio.ImageIO;

/**
 * Part of the backend stand-in: the home page (its counts and banner, and its floors built from the data), the
 * scanned-link lookup, and what the data's links point at on this server: placeholder images (/img/<name>) and
 * plain web pages of goods, stores, posts, news and the H5 pages (/web/<kind>/<id>). A floor ("homeFloors") names its type and
 * sort; the goods of seckill, group and bargain floors are the goods on that promotion; other floors list tabs
 * of ids of goods, stores, members, jobs, news or posts, or hold their own firm or hot-zone data.
 */
final class HomeEndpoints {
    /** Scanned /web/<kind>/<id> links: kind, table, id field, the link type the app routes. */
    private static final String[][] LINKS = {{"goods", "goods", "commonId", "goods"}, {"store", "stores", "storeId", "store"},
            {"post", "posts", "postId", "postId"}, {"zone", "zones", "zoneId", "shoppingZone"}, {"member", "members", "memberName", "memberInfo"}};
    /** Web pages /web/<kind>/<id>: kind, table, id field, title field, text field. */
    private static final String[][] PAGES = {{"goods", "goods", "commonId", "goodsName", "jingle"},
            {"store", "stores", "storeId", "storeName", "className"}, {"post", "posts", "postId", "title", "content"},
            {"news", "news", "newsId", "title", "description"},
            {"h5", "h5Pages", "pageId", "title", "content"}};

    private HomeEndpoints() {}

    static void register(StubServer s) {
        // the home page's counts, banner and popup settings
        s.api("GET", "/app/home/index", r -> {
            JsonObject viewer = Data.viewer(s, r);
            JsonObject info = s.db.getAsJsonObject("settings").getAsJsonObject("homeIndex").deepCopy();
            info.addProperty("memberCount", Data.table(s, "members").size());
            info.addProperty("goodsCommonCount", Data.rows(s, "goods", g -> num(g, "goodsState") == 1).size());
            info.addProperty("storeCount", Data.table(s, "stores").size());
            info.addProperty("wantPostCount", Data.table(s, "posts").size());
            info.addProperty("imSessionCount", viewer == null ? 0 : arr(viewer, "friends").size());
            info.add("webSliderItem", CircleEndpoints.sliders(s, "home"));
            return ok(info);
        });

        s.api("GET", "/app/home/v2/index", r -> {
            List<JsonObject> floors = Data.rows(s, "homeFloors", f -> true);
            floors.sort(Comparator.comparingInt(f -> num(f, "floorSort")));
            JsonArray indexParams = new JsonArray();
            for (JsonObject f : floors) {
                indexParams.add(floor(s, f));
            }
            return ok(obj("indexParams", indexParams));
        });

        // a scanned URL of this app: the link it stands for (a page of goods, a store, a post, a zone, a member), else the URL
        s.api("POST", "/app/home/v2/index/qrCodeUrl", r -> {
            String url = r.param("url").trim();
            if (url.isEmpty()) {
                throw new StubServer.Fail(400, "二維碼無效");
            }
            Matcher m = Pattern.compile("^[a-z]+://[^/]+/web/(goods|store|post|zone|member)/([^/?#]+)").matcher(url);
            if (m.find()) {
                for (String[] link : LINKS) {
                    if (link[0].equals(m.group(1)) && s.find(link[1], link[2], m.group(2)) != null) {
                        return ok(obj("linkType", link[3], "linkValue", m.group(2)));
                    }
                }
                throw new StubServer.Fail(400, "二維碼已失效");
            }
            return ok(obj("linkType", "url", "linkValue", url));
        });

        // a placeholder image for any name: one solid colour, told apart by the name
        Map<String, byte[]> images = new HashMap<>();
        s.route("GET", "/img/{name}", r -> new StubServer.Reply(200, "image/png", images.computeIfAbsent(r.param("name"), name -> {
            BufferedImage image = new BufferedImage(160, 160, BufferedImage.TYPE_INT_RGB);
            int rgb = Color.HSBtoRGB((name.hashCode() & 0xffff) / 65536f, 0.45f, 0.85f);
            for (int x = 0; x < 160; x++) {
                for (int y = 0; y < 160; y++) {
                    image.setRGB(x, y, rgb);
                }
            }
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            try {
                ImageIO.write(image, "png", out);
            } catch (java.io.IOException e) {
                throw new IllegalStateException(e);
            }
            return out.toByteArray();
        })));

        // the web page of a goods, store, post, news item or H5 page: its title and text
        s.route("GET", "/web/{kind}/{id}", r -> {
            for (String[] page : PAGES) {
                JsonObject row = page[0].equals(r.param("kind")) ? s.find(page[1], page[2], r.param("id")) : null;
                if (row != null) {
                    String html = "<!DOCTYPE html><html><head><meta charset=\"utf-8\"><title>" + escape(str(row, page[3]))
                            + "</title></head><body><h1>" + escape(str(row, page[3])) + "</h1><p>" + escape(str(row, page[4]))
                            + "</p></body></html>";
                    return new StubServer.Reply(200, "text/html; charset=utf-8", html.getBytes(StandardCharsets.UTF_8));
                }
            }
            throw new StubServer.Fail(404, "頁面不存在");
        });
    }

    /** A home floor as the home adapter reads it: {floorType, floorId, floorSort, floorListValue, floorMapValue}. */
    private static JsonObject floor(StubServer s, JsonObject f) {
        String type = str(f, "floorType");
        JsonObject floor = pick(f, "floorType", "floorId", "floorSort");
        JsonArray values = new JsonArray();
        int promotion = "seckill".equals(type) ? 6 : "group".equals(type) ? 4 : "bargain".equals(type) ? 7 : 0;
        if (promotion > 0) {
            for (JsonObject g : Data.rows(s, "goods", g -> num(g, "promotionType") == promotion && num(g, "goodsState") == 1)) {
                values.add(homeGoods(s, g));
            }
            if (promotion == 6) {
                JsonArray schedules = schedules(s);
                JsonObject current = null;
                for (JsonElement e : schedules) {
                    if (current == null || num(current, "scheduleState") == 2) {
                        current = e.getAsJsonObject();
                    }
                }
                floor.add("floorMapValue", obj("seckillScheduleList", schedules, "seckillSchedule", current));
            }
        } else if ("firm".equals(type)) {
            JsonArray stores = new JsonArray();
            for (Integer storeId : Data.ints(arr(f, "storeIds"))) {
                stores.add(pick(GoodsEndpoints.store(s, storeId), "storeId", "state", "storeName", "storeAvatar", "storeFigureImage",
                        "sellerName", "chainPhone", "className"));
            }
            floor.add("floorMapValue", obj("firmImage", f.get("firmImage"), "firmUrl", f.get("firmUrl"), "firmStoreList", stores));
        } else if (f.has("hotZones")) {
            values = f.getAsJsonArray("hotZones");
        } else {
            for (JsonElement e : arr(f, "tabs")) {
                JsonArray dataList = new JsonArray();
                for (Integer id : Data.ints(arr(e.getAsJsonObject(), "ids"))) {
                    dataList.add(item(s, type, id));
                }
                values.add(obj("type", e.getAsJsonObject().get("type"), "dataList", dataList));
            }
        }
        floor.add("floorListValue", values);
        return floor;
    }

    /** Item {@code id} of a tabbed floor of type {@code type}. */
    private static JsonObject item(StubServer s, String type, int id) {
        if ("store".equals(type)) {
            return pick(GoodsEndpoints.store(s, id), "storeId", "state", "storeName", "storeAvatar", "storeFigureImage", "sellerName",
                    "chainPhone", "className");
        }
        if ("member".equals(type)) {
            JsonObject m = pick(Data.need(s, "members", "memberId", id, "會員"), "memberId", "memberName", "avatar", "nickName", "mobileAreaCode", "mobile");
            m.add("memberAvatar", m.get("avatar"));
            return m;
        }
        if ("job".equals(type)) {
            JsonObject job = Data.need(s, "jobs", "postId", id, "職位");
            JsonObject vo = pick(job, "postId", "postTitle", "postType", "salaryRange", "salaryType", "currency", "customizeLow",
                    "customizeHigh", "postArea", "workLocation");
            vo.add("memberVo", pick(Data.member(s, num(job, "memberId")), "avatar", "memberId", "memberName", "mobile", "mobileAreaCode", "nickName"));
            vo.add("storeVo", pick(GoodsEndpoints.store(s, num(job, "storeId")), "storeId", "storeName", "storeAvatar"));
            return vo;
        }
        if ("news".equals(type)) {
            JsonObject news = pick(Data.need(s, "news", "newsId", id, "新聞"), "newsId", "title", "cover", "memberName", "description", "createTime");
            news.addProperty("url", s.baseUrl + "/web/news/" + id);
            return news;
        }
        if ("share".equals(type)) {
            JsonObject p = Data.need(s, "posts", "postId", id, "帖子");
            JsonObject m = Data.member(s, num(p, "memberId"));
            JsonObject vo = pick(CircleEndpoints.postVo(s, p), "postId", "postLike", "title", "coverImage", "content");
            vo.add("memberName", m.get("memberName"));
            vo.add("nickName", m.get("nickName"));
            vo.add("memberAvatar", m.get("avatar"));
            return vo;
        }
        return homeGoods(s, Data.need(s, "goods", "commonId", id, "商品"));
    }

    /** A goods card of the home floors: its price now, and its original (or, bargaining, its bottom) price. */
    private static JsonObject homeGoods(StubServer s, JsonObject g) {
        JsonObject vo = pick(g, "commonId", "goodsName", "goodsModal");
        vo.add("imageSrc", g.get("goodsImage"));
        vo.addProperty("goodsPrice", GoodsEndpoints.price(s, g));
        vo.addProperty("bottomPrice", num(g, "promotionType") == 7 ? Data.dbl(g, "bottomPrice") : GoodsEndpoints.basePrice(g));
        if (num(g, "promotionType") == 7) {
            vo.add("bargainId", g.get("bargainId"));
        }
        return vo;
    }

    /** Today's seckill sessions ("seckillSchedules": startHour, endHour), each with its state now: 0 to come, 1 on, 2 over. */
    private static JsonArray schedules(StubServer s) {
        JsonArray out = new JsonArray();
        long now = System.currentTimeMillis();
        for (JsonObject x : Data.rows(s, "seckillSchedules", x -> true)) {
            long start = Data.today(Data.dbl(x, "startHour"));
            long end = Data.today(Data.dbl(x, "endHour"));
            int state = now < start ? 0 : now < end ? 1 : 2;
            out.add(obj("scheduleId", x.get("scheduleId"), "scheduleName", x.get("scheduleName"), "startTime", Data.time(start),
                    "endTime", Data.time(end), "scheduleState", state, "scheduleStateText", new String[]{"即將開始", "搶購中", "已結束"}[state],
                    "countDownTime", String.valueOf(Math.max(0, (state == 0 ? start : end) - now) / 1000)));
        }
        return out;
    }

    private static String escape(String text) {
        return text.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;");
    }
}
