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

/** Part of the backend stand-in: the seller side of a member who owns a store (members[].storeId). */
final class SellerEndpoints {
    private SellerEndpoints() {}

    static void register(StubServer s) {
        // the store opened (state 1) or closed (0)
        s.api("POST", "/member/seller/isOpen", r -> {
            JsonObject store = ownStore(s, r.member());
            int state = r.intParam("state", -1);
            if (state != 0 && state != 1) {
                throw new StubServer.Fail(400, "狀態有誤");
            }
            store.addProperty("state", state);
            return ok(obj("state", state, "success", state == 1 ? "店鋪已開啟" : "店鋪已關閉"));
        });

        // the store's state, shown on the seller's switch
        s.api("GET", "/member/seller/isOpen", r -> ok(obj("state", num(ownStore(s, r.member()), "state"))));

        // the order behind a take code (from a scanned "tw:verificate:<code>"), with the goods still to hand over
        s.api("GET", "/member/seller/orders/take/order/{code}", r -> {
            r.member();
            JsonObject order = Data.need(s, "orders", "takeCode", r.param("code"), "核銷碼");
            int left = 0;
            for (JsonElement line : arr(order, "goods")) {
                left += num(line.getAsJsonObject(), "ifoodmacauCount");
            }
            JsonObject answer = ok(obj("ordersVo", MemberEndpoints.orderVo(s, order)));
            answer.addProperty("message", left > 0 ? "" : "該訂單沒有待核銷的商品");
            return answer;
        });

        // num of a take-code order's goods (goodsId) handed over; answers how many were and how many are left of them
        s.api("POST", "/member/seller/orders/take/verification", r -> {
            JsonObject store = ownStore(s, r.member());
            JsonObject order = Data.need(s, "orders", "ordersId", r.param("ordersId"), "訂單");
            JsonObject line = null;
            for (JsonElement e : arr(order, "goods")) {
                line = num(e.getAsJsonObject(), "goodsId") == r.intParam("goodsId", 0) ? e.getAsJsonObject() : line;
            }
            if (num(order, "storeId") != num(store, "storeId") || line == null) {
                throw new StubServer.Fail(400, "不是本店的訂單商品");
            }
            int count = r.intParam("num", 0);
            int left = num(line, "ifoodmacauCount") - count;
            if (count < 1 || left < 0) {
                throw new StubServer.Fail(400, "核銷數量有誤");
            }
            line.addProperty("ifoodmacauCount", left);
            return ok(obj("verificationCount", count, "finishCount", left));
        });

        // an exchange code (9 digits) of a coupon-store coupon the store sold: the codes of that coupon, in "data", with
        // their refund states as the seller's app reads them
        s.api("GET", "/member/seller/exchange/{code}", r -> {
            JsonObject item = exchangeItem(s, r);
            if (item == null) {
                JsonObject refused = StubServer.error(400, "券碼不存在");
                refused.addProperty("msg", "券碼不存在");
                return refused;
            }
            JsonArray codes = arr(item, "extractCode").deepCopy();
            for (JsonElement code : codes) {
                code.getAsJsonObject().addProperty("refundStatus", refundState(code.getAsJsonObject()));
            }
            return okData(obj("extractCode", codes));
        });

        // an exchange code redeemed: used from now on; refused when used, refunded, expired or not yet valid
        s.api("POST", "/member/seller/exchange", r -> {
            JsonObject item = exchangeItem(s, r);
            for (JsonElement e : item == null ? new JsonArray() : arr(item, "extractCode")) {
                JsonObject code = e.getAsJsonObject();
                if (str(code, "code").equals(r.param("code"))) {
                    int refund = refundState(code);
                    int status = num(code, "status");
                    if (refund != 0 || status != 0) {
                        throw new StubServer.Fail(400, refund == 1 ? "券已退款，不可使用" : refund == 2 ? "券退款中，不可使用"
                                : status == 1 ? "券未到使用時間，不可使用" : status == 2 ? "券已使用，不可使用" : "券已過期，不可使用");
                    }
                    code.addProperty("status", 2);
                    code.addProperty("useTime", Data.time(System.currentTimeMillis()));
                    return ok(obj("success", "核銷成功"));
                }
            }
            throw new StubServer.Fail(400, "券碼不存在");
        });

        // the goods categories under {categoryId} (0: the top level), for a seller's goods
        s.api("GET", "/member/seller/goods/category/{categoryId}", r -> {
            ownStore(s, r.member());
            int parentId = r.intParam("categoryId", 0);
            JsonArray list = new JsonArray();
            for (JsonObject c : Data.rows(s, "goodsCategories", c -> num(c, "parentId") == parentId)) {
                list.add(c);
            }
            return ok(obj("categoryList", list));
        });

        // the seller's goods, paged
        s.api("GET", "/member/seller/goods/list", r -> {
            JsonObject store = ownStore(s, r.member());
            List<JsonObject> goods = new ArrayList<>();
            for (JsonObject g : Data.rows(s, "goods", g -> num(g, "storeId") == num(store, "storeId"))) {
                JsonObject vo = pick(GoodsEndpoints.lite(s, g), "commonId", "goodsName", "imageName", "appPriceMin", "batchPrice0", "goodsSaleNum");
                int storage = 0;
                for (JsonElement sku : arr(g, "skus")) {
                    storage += num(sku.getAsJsonObject(), "goodsStorage");
                }
                vo.addProperty("goodsStorage", storage);
                vo.addProperty("goodsState", num(g, "goodsState"));
                vo.addProperty("isCommend", 0);
                vo.addProperty("isVirtual", 0);
                vo.addProperty("tariffEnable", 0);
                StringBuilder specNames = new StringBuilder();
                for (JsonElement spec : arr(g, "specs")) {
                    specNames.append(specNames.length() == 0 ? "" : ",").append(Data.str(spec.getAsJsonObject(), "specName"));
                }
                vo.addProperty("goodsSpecNames", specNames.toString());
                goods.add(vo);
            }
            return ok(Data.page(r, goods, 20, "goodsList"));
        });
    }

    /** The coupon ("tcOrderItems") of a paid order, sold by the member's store, that holds the request's exchange code, or null. */
    private static JsonObject exchangeItem(StubServer s, StubServer.Req r) {
        int storeId = num(ownStore(s, r.member()), "storeId");
        for (JsonObject item : Data.rows(s, "tcOrderItems", i -> num(i, "storeId") == storeId
                && num(s.find("tcOrders", "id", num(i, "orderId")), "orderStatus") == 20)) {
            for (JsonElement code : arr(item, "extractCode")) {
                if (str(code.getAsJsonObject(), "code").equals(r.param("code"))) {
                    return item;
                }
            }
        }
        return null;
    }

    /** A code's refund state as the seller's app reads it: 2 while its refund runs (the coupon store's 1), 1 once done (its 2), else 0. */
    private static int refundState(JsonObject code) {
        int refund = num(code, "refundStatus");
        return refund == 1 ? 2 : refund == 2 ? 1 : 0;
    }

    private static JsonObject ownStore(StubServer s, JsonObject member) {
        JsonObject store = num(member, "storeId") == 0 ? null : s.find("stores", "storeId", member.get("storeId"));
        if (store == null) {
            throw new StubServer.Fail(400, "您還沒有開店");
        }
        return store;
    }
}
