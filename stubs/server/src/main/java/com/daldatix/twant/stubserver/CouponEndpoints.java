package com.daldatix.twant.stubserver;

import static com.daldatix.twant.stubserver.Data.num;
import static com.daldatix.twant.stubserver.Data.pick;
import static com.daldatix.twant.stubserver.Data.str;
import static com.daldatix.twant.stubserver.StubServer.obj;
import static com.daldatix.twant.stubserver.StubServer.ok;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.List;

/**
 * Part of the backend stand-in: the coupon centre. A coupon ("coupons", by searchSn) is a platform one (storeId 0)
 * or a store's, with a stock; a member's received coupons are rows of "memberCoupons" {memberId, searchSn}.
 */
final class CouponEndpoints {
    private CouponEndpoints() {}

    static void register(StubServer s) {
        // the coupon centre: its banner and the recommended coupons (with page 1), the other coupons (paged), each
        // marked received or not
        s.api("GET", "/voucherCenter/home", r -> {
            JsonObject viewer = Data.viewer(s, r);
            List<JsonObject> all = new ArrayList<>();
            JsonArray recommended = new JsonArray();
            for (JsonObject c : Data.rows(s, "coupons", c -> true)) {
                JsonObject item = item(s, c, viewer);
                if (num(c, "recommend") != 1) {
                    all.add(item);
                } else if (r.intParam("page", 1) <= 1) {
                    recommended.add(item);
                }
            }
            JsonObject answer = Data.page(r, all, 20, "couponList");
            List<JsonObject> sliders = Data.rows(s, "sliders", x -> "voucher".equals(str(x, "place")));
            answer.add("sliderInfo", sliders.isEmpty() ? new JsonObject() : pick(sliders.get(0), "image", "linkType", "linkValue"));
            answer.add("recommendCouponList", recommended);
            return ok(answer);
        });

        // a member receives a coupon: once each, while its stock lasts
        s.api("POST", "/member/coupon/receive/search", r -> {
            JsonObject m = r.member();
            JsonObject c = Data.need(s, "coupons", "searchSn", r.param("searchSn"), "優惠券");
            if (isReceived(s, m, str(c, "searchSn"))) {
                throw new StubServer.Fail(400, "您已領取過該優惠券");
            }
            if (num(c, "stock") < 1) {
                throw new StubServer.Fail(400, "優惠券已領完");
            }
            grant(s, m, c);
            return ok(obj("searchSn", c.get("searchSn"), "couponPrice", c.get("couponPrice")));
        });
    }

    /** The coupons a goods may use: the platform's and its store's. */
    static List<JsonObject> usable(StubServer s, JsonObject goods) {
        return Data.rows(s, "coupons", c -> num(c, "storeId") == 0 || num(c, "storeId") == num(goods, "storeId"));
    }

    /** The coupons the member has received. */
    static List<JsonObject> received(StubServer s, JsonObject member) {
        return Data.rows(s, "coupons", c -> isReceived(s, member, str(c, "searchSn")));
    }

    /** Gives a coupon to the member, out of its stock. */
    static void grant(StubServer s, JsonObject member, JsonObject coupon) {
        coupon.addProperty("stock", num(coupon, "stock") - 1);
        Data.table(s, "memberCoupons").add(obj("memberId", member.get("memberId"), "searchSn", coupon.get("searchSn")));
    }

    private static boolean isReceived(StubServer s, JsonObject member, String searchSn) {
        return member != null && !Data.rows(s, "memberCoupons",
                mc -> mc.get("memberId").equals(member.get("memberId")) && str(mc, "searchSn").equals(searchSn)).isEmpty();
    }

    private static JsonObject item(StubServer s, JsonObject c, JsonObject viewer) {
        JsonObject item = pick(c, "searchSn", "storeId", "couponPrice", "limitAmountText", "usableClientTypeText", "useGoodsRangeText");
        JsonObject store = num(c, "storeId") == 0 ? null : GoodsEndpoints.store(s, num(c, "storeId"));
        item.addProperty("storeName", store == null ? str(c, "activityName") : str(store, "storeName"));
        item.addProperty("storeFigureImage", str(store, "storeFigureImage"));
        item.addProperty("memberIsReceive", isReceived(s, viewer, str(c, "searchSn")) ? 1 : 0);
        return item;
    }
}
