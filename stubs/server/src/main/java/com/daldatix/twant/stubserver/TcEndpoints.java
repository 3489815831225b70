package com.daldatix.twant.stubserver;

import static com.daldatix.twant.stubserver.Data.dbl;
import static com.daldatix.twant.stubserver.Data.num;
import static com.daldatix.twant.stubserver.Data.str;
import static com.daldatix.twant.stubserver.StubServer.obj;
import static com.daldatix.twant.stubserver.StubServer.ok;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * Part of the backend stand-in: refunds of the coupon store's ("tc") coupons. A bought coupon is a row of
 * "tcOrderItems" {id, memberId, orderSn, price, extractCode: [{code, status, refundStatus}], ...}; a refund
 * ("tcRefunds") takes some of its unused codes (refundStatus 0 -> 1 while it runs) for their price. refundStatus:
 * 0 refunding, 1 done, 2 refused, 3 cancelled.
 */
final class TcEndpoints {
    private TcEndpoints() {}

    static void register(StubServer s) {
        // a refund asked for: the codes picked (codeList "a,b"), the reasons, the description and uploaded pictures
        s.api("POST", "/tc/refund/apply", r -> {
            JsonObject member = r.member();
            JsonObject item = s.find("tcOrderItems", "id", r.param("orderItemId"));
            if (item == null || num(item, "memberId") != num(member, "memberId")) {
                throw new StubServer.Fail(404, "訂單不存在");
            }
            List<String> codes = new ArrayList<>();
            for (String code : r.param("codeList").split(",")) {
                if (!code.isEmpty()) {
                    codes.add(code);
                }
            }
            if (codes.isEmpty()) {
                throw new StubServer.Fail(403, "請選擇要退款的券碼");
            }
            if (r.param("refundReason").isEmpty()) {
                throw new StubServer.Fail(403, "請選擇退款原因");
            }
            List<JsonObject> picked = new ArrayList<>();
            for (JsonElement e : item.getAsJsonArray("extractCode")) {
                JsonObject code = e.getAsJsonObject();
                if (codes.contains(str(code, "code")) && num(code, "refundStatus") == 0 && num(code, "status") != 2) {
                    picked.add(code);
                }
            }
            if (picked.size() != codes.size()) {
                throw new StubServer.Fail(403, "券碼已使用或已申請退款");
            }
            int id = Data.nextId(s, "tcRefunds", "id");
            for (JsonObject code : picked) {
                code.addProperty("refundStatus", 1);
                code.addProperty("refundId", id);
            }
            JsonArray pics = new JsonArray();
            for (String pic : r.param("refundPicList").split(",")) {
                if (!pic.isEmpty()) {
                    pics.add(s.baseUrl + "/files/" + pic);
                }
            }
            JsonObject refund = obj("id", id, "refundSn", "TR" + (100000 + id), "orderSn", str(item, "orderSn"),
                    "orderItemId", num(item, "id"), "orderItem", item, "userId", num(member, "memberId"),
                    "userName", str(member, "memberName"), "storeId", num(item, "storeId"),
                    "codeList", String.join(",", codes), "refundItemNum", codes.size(),
                    "refundAmount", codes.size() * dbl(item, "price"), "refundReason", r.param("refundReason"),
                    "refundDes", r.param("refundDes"), "refundPicList", pics, "refundStatus", 0, "auditStep", 0,
                    "refundTime", Data.time(System.currentTimeMillis()), "storeAuditStatus", 0, "storeAuditTime", "");
            Data.table(s, "tcRefunds").add(refund);
            return ok(refund);
        });

        // one of the member's refunds
        s.api("GET", "/tc/refund/{id}", r -> ok(refund(s, r)));

        // a running refund cancelled: its codes can be refunded again
        s.api("PUT", "/tc/refund/cancel/{id}", r -> {
            JsonObject refund = refund(s, r);
            if (num(refund, "refundStatus") != 0) {
                throw new StubServer.Fail(403, "退款已結束，不能取消");
            }
            refund.addProperty("refundStatus", 3);
            List<String> codes = Arrays.asList(str(refund, "codeList").split(","));
            for (JsonElement e : refund.getAsJsonObject("orderItem").getAsJsonArray("extractCode")) {
                JsonObject code = e.getAsJsonObject();
                if (codes.contains(str(code, "code"))) {
                    code.addProperty("refundStatus", 0);
                    code.remove("refundId");
                }
            }
            return ok(refund);
        });
    }

    private static JsonObject refund(StubServer s, StubServer.Req r) {
        JsonObject refund = s.find("tcRefunds", "id", r.pathParams.get("id"));
        if (refund == null || num(refund, "userId") != num(r.member(), "memberId")) {
            throw new StubServer.Fail(404, "退款不存在");
        }
        return refund;
    }
}
