package com.daldatix.twant.stubserver;

import static com.daldatix.twant.stubserver.Data.arr;
import static com.daldatix.twant.stubserver.Data.num;
import static com.daldatix.twant.stubserver.Data.pick;
import static com.daldatix.twant.stubserver.Data.str;
import static com.daldatix.twant.stubserver.StubServer.obj;
import static com.daldatix.twant.stubserver.StubServer.ok;
import static com.daldatix.twant.stubserver.StubServer.okData;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.List;

/**
 * Part of the backend stand-in: the short-video discount feed, its surprise prizes, comments and reports. A prize
 * ("prizes") belongs to a goods and has a stock: 1 a free order of goods {value}, 2 a platform coupon (coupon
 * activity {value}), 3/4 a coupon for changing one's nickname/avatar; a member wins each prize once ("winnings").
 */
final class DiscountEndpoints {
    private DiscountEndpoints() {}

    static void register(StubServer s) {
        // the feed: the goods on promotion, with their buyers, barrage, comment count and the viewer's favourite
        s.api("GET", "/discounts/list", r -> {
            JsonObject viewer = Data.viewer(s, r);
            List<JsonObject> feed = new ArrayList<>();
            for (JsonObject g : Data.rows(s, "goods", g -> num(g, "promotionType") > 0 && num(g, "goodsState") == 1)) {
                JsonObject item = GoodsEndpoints.lite(s, g);
                JsonArray images = new JsonArray();
                for (JsonElement image : arr(g, "images")) {
                    images.add(obj("imageName", image));
                }
                JsonArray buyers = new JsonArray();
                for (Integer memberId : GoodsEndpoints.buyers(s, o -> MemberEndpoints.has(o, num(g, "commonId")))) {
                    buyers.add(pick(Data.member(s, memberId), "memberId", "memberName", "avatar", "nickName", "mobileAreaCode", "mobile"));
                }
                item.add("imageList", images);
                item.addProperty("twGoodsVideo", str(g, "video"));
                item.add("buyMemberList", buyers);
                item.add("barrageList", GoodsEndpoints.barrage(s, num(g, "commonId")));
                item.add("goodsJingle", g.get("jingle"));
                item.addProperty("lineationPrice", GoodsEndpoints.basePrice(g));
                item.addProperty("enableCoupon", CouponEndpoints.usable(s, g).isEmpty() ? 0 : 1);
                item.addProperty("commentCount", comments(s, 3, num(g, "commonId")).size());
                item.add("goodsFavorite", g.get("goodsFavorite"));
                item.addProperty("isFavorite", viewer != null && arr(viewer, "favoriteGoods").contains(g.get("commonId")) ? 1 : 0);
                item.add("promotionTitle", g.get("promotionTitle"));
                item.addProperty("promotionEndTime", Data.time(GoodsEndpoints.promotionEnd(s)));
                item.add("shareVo", obj("title", g.get("goodsName"), "content", g.get("jingle"),
                        "shareUrl", s.baseUrl + "/web/goods/" + num(g, "commonId"), "image", g.get("goodsImage")));
                feed.add(item);
            }
            return ok(Data.page(r, feed, 10, "goodsList"));
        });

        // a goods seen in the feed may hold a prize: a member wins it once while its stock lasts; an anonymous
        // viewer learns of a free order or coupon prize (to log in for it) without winning it
        s.api("POST", "/activity/surprise/lottery", r -> {
            JsonObject viewer = Data.viewer(s, r);
            for (JsonObject prize : Data.rows(s, "prizes", p -> p.get("commonId").getAsString().equals(r.param("commonId")) && num(p, "stock") > 0)) {
                boolean won = viewer != null && !Data.rows(s, "winnings",
                        w -> w.get("prizeId").equals(prize.get("prizeId")) && w.get("memberId").equals(viewer.get("memberId"))).isEmpty();
                if (won || (viewer == null && num(prize, "prizeType") > 2)) {
                    continue;
                }
                int winningId = 0;
                if (viewer != null) {
                    winningId = Data.nextId(s, "winnings", "winningId");
                    prize.addProperty("stock", num(prize, "stock") - 1);
                    Data.table(s, "winnings").add(obj("winningId", winningId, "memberId", viewer.get("memberId"), "prizeId", prize.get("prizeId"),
                            "prizeType", prize.get("prizeType"), "value", prize.get("value"), "used", false));
                    if (num(prize, "prizeType") == 2) {
                        CouponEndpoints.grant(s, viewer, Data.need(s, "coupons", "searchSn", str(prize, "searchSn"), "優惠券"));
                    }
                }
                return okData(obj("winning", true, "prizeType", prize.get("prizeType"), "prizeId", prize.get("value"), "winningId", winningId));
            }
            return okData(obj("winning", false, "prizeType", 0, "prizeId", 0, "winningId", 0));
        });

        // a nickname or avatar prize claimed: the member's nickname/avatar changes and the prize's coupon is received
        s.api("POST", "/activity/surprise/discounts/coupon/lottery", r -> {
            JsonObject m = r.member();
            JsonObject w = Data.need(s, "winnings", "winningId", r.param("winningId"), "獎品");
            String type = r.param("updateType");
            int prizeType = "NICK_NAME".equals(type) ? 3 : "AVATAR".equals(type) ? 4 : 0;
            if (!w.get("memberId").equals(m.get("memberId")) || w.get("used").getAsBoolean() || num(w, "prizeType") != prizeType) {
                throw new StubServer.Fail(400, "獎品不可用");
            }
            if (r.param("updateValue").trim().isEmpty()) {
                throw new StubServer.Fail(400, prizeType == 3 ? "請輸入暱稱" : "請選擇頭像");
            }
            m.addProperty(prizeType == 3 ? "nickName" : "avatar", r.param("updateValue").trim());
            w.addProperty("used", true);
            JsonObject prize = s.find("prizes", "prizeId", w.get("prizeId"));
            CouponEndpoints.grant(s, m, Data.need(s, "coupons", "searchSn", str(prize, "searchSn"), "優惠券"));
            return ok(obj("searchSn", prize.get("searchSn")));
        });

        // comments on a goods (channel 3) or other thing ({channel, bindId}), newest first, paged
        s.api("POST", "/app/comment/list", r -> {
            List<JsonObject> list = new ArrayList<>();
            for (JsonObject c : comments(s, r.intParam("channel", 0), r.intParam("bindId", 0))) {
                JsonObject vo = pick(c, "commentId", "content", "createTime");
                vo.add("memberVo", pick(Data.member(s, num(c, "memberId")), "memberId", "memberName", "nickName", "avatar"));
                list.add(0, vo);
            }
            return ok(Data.page(r, list, 10, "comments"));
        });

        // a member reports a discount (title, content, images): kept for review
        s.api("POST", "/discounts/send", r -> {
            JsonObject m = r.member();
            if (r.param("title").trim().isEmpty() || r.param("content").trim().isEmpty()) {
                throw new StubServer.Fail(400, "請填寫標題和內容");
            }
            JsonObject report = obj("reportId", Data.nextId(s, "discountReports", "reportId"), "memberId", m.get("memberId"),
                    "title", r.param("title"), "content", r.param("content"),
                    "wantPostImages", r.json != null && r.json.has("wantPostImages") ? r.json.get("wantPostImages") : new JsonArray(),
                    "createTime", Data.time(System.currentTimeMillis()));
            Data.table(s, "discountReports").add(report);
            return ok(obj("reportId", report.get("reportId")));
        });
    }

    private static List<JsonObject> comments(StubServer s, int channel, int bindId) {
        return Data.rows(s, "comments", c -> num(c, "channel") == channel && num(c, "bindId") == bindId);
    }
}
