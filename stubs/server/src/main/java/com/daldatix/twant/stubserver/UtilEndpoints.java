package com.daldatix.twant.stubserver;

import static com.daldatix.twant.stubserver.StubServer.obj;
import static com.daldatix.twant.stubserver.StubServer.ok;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

/** Part of the backend stand-in: the endpoints that util.Util calls (the cart, a seller's verification stores). */
final class UtilEndpoints {
    private UtilEndpoints() {}

    static void register(StubServer s) {
        // Util.changeCartContent: goods (buyData: [{goodsId, buyNum}]) put in the member's cart; answers its item count
        s.api("POST", "/cart/add", r -> {
            JsonObject member = r.member();
            JsonArray cart = Data.arr(member, "cart");
            for (JsonElement e : JsonParser.parseString(r.param("buyData").isEmpty() ? "[]" : r.param("buyData")).getAsJsonArray()) {
                JsonObject buy = e.getAsJsonObject();
                int buyNum = buy.get("buyNum").getAsInt();
                if (buyNum < 1) {
                    throw new StubServer.Fail(400, "購買數量不能小於1");
                }
                JsonObject line = null;
                for (JsonElement c : cart) {
                    if (c.getAsJsonObject().get("goodsId").getAsInt() == buy.get("goodsId").getAsInt()) {
                        line = c.getAsJsonObject();
                    }
                }
                if (line == null) {
                    cart.add(obj("goodsId", buy.get("goodsId"), "buyNum", buyNum));
                } else {
                    line.addProperty("buyNum", line.get("buyNum").getAsInt() + buyNum);
                }
            }
            int count = 0;
            for (JsonElement c : cart) {
                count += c.getAsJsonObject().get("buyNum").getAsInt();
            }
            return ok(obj("cartItemCount", count));
        });

        // Util.getVerificationStoreIdList: the stores whose take codes the member may verify: the member's own store
        s.api("GET", "/member/seller/verification/store/list", r -> {
            JsonObject member = r.member();
            JsonArray storeIds = new JsonArray();
            if (member.has("storeId") && member.get("storeId").getAsInt() > 0) {
                storeIds.add(member.get("storeId"));
            }
            return ok(obj("storeIdList", storeIds));
        });
    }
}
