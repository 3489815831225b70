package com.daldatix.twant.stubserver;

import static com.daldatix.twant.stubserver.Data.arr;
import static com.daldatix.twant.stubserver.Data.num;
import static com.daldatix.twant.stubserver.Data.pick;
import static com.daldatix.twant.stubserver.StubServer.obj;
import static com.daldatix.twant.stubserver.StubServer.ok;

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

    private static JsonObject ownStore(StubServer s, JsonObject member) {
        JsonObject store = num(member, "storeId") == 0 ? null : s.find("stores", "storeId", member.get("storeId"));
        if (store == null) {
            throw new StubServer.Fail(400, "您還沒有開店");
        }
        return store;
    }
}
