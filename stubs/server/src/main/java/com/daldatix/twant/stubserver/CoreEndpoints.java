package com.daldatix.twant.stubserver;

import static com.daldatix.twant.stubserver.StubServer.obj;
import static com.daldatix.twant.stubserver.StubServer.ok;
import static com.daldatix.twant.stubserver.StubServer.okData;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;

import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

/** Part of the backend stand-in: the endpoints of the app's core layer (member, tokens, files, app log). */
final class CoreEndpoints {
    private CoreEndpoints() {}

    static void register(StubServer s) {
        List<StubServer.Part> files = new ArrayList<>();

        // api/AccessTokenRepository: a refresh token buys a new token pair; the old pair stops working
        s.api("GET", "/refreshToken", r -> {
            JsonObject member = s.find("members", "refreshToken", r.param("refreshToken"));
            if (member == null || r.param("refreshToken").isEmpty()) {
                throw new StubServer.Fail(401, "登錄已失效，請重新登錄");
            }
            member.addProperty("token", UUID.randomUUID().toString());
            member.addProperty("refreshToken", UUID.randomUUID().toString());
            return okData(obj("token", member.get("token"), "refreshToken", member.get("refreshToken")));
        });

        // the logged-in member's own data
        s.api("GET", "/member/info", r -> ok(obj("memberInfo", Data.pick(r.member(), "memberId", "memberName", "nickName", "avatar", "mobileAreaCode", "mobile"))));

        // a goods favourited (state 1) or not (state 0) by the member; answers the goods' favourite count
        s.api("POST", "/app/goods/favorite", r -> {
            JsonArray favorites = r.member().getAsJsonArray("favoriteGoods");
            JsonObject goods = s.find("goods", "commonId", r.param("commonId"));
            if (goods == null) {
                throw new StubServer.Fail(400, "商品不存在");
            }
            JsonPrimitive commonId = goods.getAsJsonPrimitive("commonId");
            boolean was = favorites.contains(commonId);
            boolean now = r.intParam("state", 0) == 1;
            if (was != now) {
                if (now) {
                    favorites.add(commonId);
                } else {
                    favorites.remove(commonId);
                }
                goods.addProperty("goodsFavorite", goods.get("goodsFavorite").getAsInt() + (now ? 1 : -1));
            }
            return ok(obj("goodsFavorite", goods.get("goodsFavorite")));
        });

        // Api.syncUploadFile / universalSyncUploadFile: a file kept in memory, then served under /files/<id>
        s.api("POST", "/upload", r -> {
            StubServer.Part file = r.files.get("file");
            if (file == null) {
                throw new StubServer.Fail(400, "沒有文件");
            }
            files.add(file);
            int id = files.size();
            return ok(obj("id", id, "contentType", file.contentType, "size", file.bytes.length, "url", s.baseUrl + "/files/" + id));
        });
        s.route("GET", "/files/{id}", r -> {
            int id = r.intParam("id", 0);
            if (id < 1 || id > files.size()) {
                throw new StubServer.Fail(404, "文件不存在");
            }
            StubServer.Part file = files.get(id - 1);
            return new StubServer.Reply(200, file.contentType == null ? "application/octet-stream" : file.contentType, file.bytes);
        });

        // util.LogUtil.uploadAppLog: failed requests reported by the app
        s.api("POST", "/app/log/upload", r -> {
            s.db.getAsJsonArray("appLogs").add(obj("path", r.param("path"), "params", r.param("params"),
                    "response", r.param("response"), "error", r.param("error")));
            return ok(obj());
        });

        // Api.getMobileZoneList: the areas a mobile number may belong to
        s.api("GET", "/mobileZone/list", r -> ok(obj("adminMobileAreaList", s.db.get("mobileZones"))));
    }
}
