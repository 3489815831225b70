package com.daldatix.twant.stubserver;

import static com.daldatix.twant.stubserver.Data.dbl;
import static com.daldatix.twant.stubserver.Data.num;
import static com.daldatix.twant.stubserver.Data.pick;
import static com.daldatix.twant.stubserver.Data.str;
import static com.daldatix.twant.stubserver.StubServer.obj;
import static com.daldatix.twant.stubserver.StubServer.ok;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.Map;

/**
 * Part of the backend stand-in: the coupon store ("tc"): its coupons on sale ("tcGoods", with their stock), orders
 * and refunds. An order ("tcOrders" {id, orderSn, memberId, orderStatus: 10 unpaid, 20 paid, 60 cancelled}) holds
 * the bought coupons as rows of "tcOrderItems" {id, orderId, goodsId, memberId, orderSn, price, num, extractCode:
 * [{code, status (0 usable, 2 used; none while the order is unpaid or cancelled), refundStatus}], ...}; a refund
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

        // the member's refunds, newest first
        s.api("GET", "/tc/refund/list", r -> {
            List<JsonObject> mine = Data.rows(s, "tcRefunds", x -> num(x, "userId") == num(r.member(), "memberId"));
            Collections.reverse(mine);
            return ok(Data.page(r, mine, 20, "list"));
        });

        // one of the member's refunds
        s.api("GET", "/tc/refund/{id}", r -> ok(refund(s, r)));

        // what the refund form offers for one item of the member's order: the order with that item, and the reasons
        s.api("GET", "/tc/refund/apply/{orderId}/{orderItemId}", r -> {
            JsonObject item = s.find("tcOrderItems", "id", r.param("orderItemId"));
            if (item == null || num(item, "orderId") != r.intParam("orderId", 0)) {
                throw new StubServer.Fail(404, "訂單不存在");
            }
            JsonObject order = order(s, r, num(item, "orderId"));
            order.add("itemList", new JsonArray());
            order.getAsJsonArray("itemList").add(item(s, order, item));
            return ok(obj("orderInfo", order, "refundReasonList", Data.table(s, "tcRefundReasons")));
        });

        // the coupons on sale, and one of them
        s.api("GET", "/tc/activity/list", r -> ok(Data.page(r, Data.rows(s, "tcGoods", g -> true), 20, "list")));
        s.api("GET", "/tc/goods/{id}", r -> ok(Data.need(s, "tcGoods", "id", r.param("id"), "券")));

        // buying, step 1: what num of the coupon costs; step 2: the order made, unpaid, with a code for each coupon (not usable till paid)
        s.api("POST", "/tc/buy/step1", r -> {
            JsonObject goods = buyable(s, r);
            JsonObject vo = pick(goods, "id", "title", "subTitle", "cover", "price", "originalPrice", "stock", "sale",
                    "consumptionType", "validityType", "validityDay", "validityStartDate", "validityEndDate");
            vo.addProperty("num", r.intParam("num", 0));
            return ok(obj("couponBaseList", Collections.singletonList(vo), "totalPrice", dbl(goods, "price") * r.intParam("num", 0), "activityError", 0));
        });
        s.api("POST", "/tc/buy/step2", r -> {
            JsonObject goods = buyable(s, r);
            int num = r.intParam("num", 0);
            goods.addProperty("stock", num(goods, "stock") - num);
            goods.addProperty("sale", num(goods, "sale") + num);
            int orderId = Data.nextId(s, "tcOrders", "id");
            String orderSn = "TC" + (2025000000000L + orderId);
            Data.table(s, "tcOrders").add(obj("id", orderId, "orderSn", orderSn, "memberId", num(r.member(), "memberId"),
                    "orderStatus", 10, "createTime", Data.time(System.currentTimeMillis())));
            JsonObject item = pick(goods, "storeId", "title", "subTitle", "cover", "price", "originalPrice", "consumptionType",
                    "validityType", "validityDay", "validityStartDate", "validityEndDate");
            int code = 8800000;
            for (JsonObject other : Data.rows(s, "tcOrderItems", x -> true)) {
                for (JsonElement c : other.getAsJsonArray("extractCode")) {
                    code = Math.max(code, Integer.parseInt(str(c.getAsJsonObject(), "code")));
                }
            }
            JsonArray codes = new JsonArray();
            for (int i = 1; i <= num; i++) {
                codes.add(obj("code", String.valueOf(code + i), "refundStatus", 0));
            }
            item.add("extractCode", codes);
            for (Map.Entry<String, JsonElement> e : obj("id", Data.nextId(s, "tcOrderItems", "id"), "orderId", orderId, "orderSn", orderSn,
                    "goodsId", num(goods, "id"), "memberId", num(r.member(), "memberId"), "num", num).entrySet()) {
                item.add(e.getKey(), e.getValue());
            }
            Data.table(s, "tcOrderItems").add(item);
            return ok(obj("orderId", orderId));
        });

        // paying an unpaid order with MPay: the data the MPay SDK takes (the order is paid only when MPay says so)
        s.api("POST", "/tc/pay/mpay", r -> {
            JsonObject order = s.find("tcOrders", "id", r.param("orderId"));
            order(s, r, num(order, "id"));
            if (num(order, "orderStatus") != 10) {
                throw new StubServer.Fail(403, "訂單已支付或已取消");
            }
            double amount = 0;
            for (JsonObject item : items(s, num(order, "id"))) {
                amount += dbl(item, "price") * num(item, "num");
            }
            return ok(obj("isPay", false, "payId", num(order, "id"),
                    "payData", obj("orderSn", str(order, "orderSn"), "amount", amount, "currency", "MOP")));
        });

        // the member's coupon orders, newest first; one of them; an unpaid one cancelled; a cancelled one deleted
        s.api("GET", "/tc/order/list", r -> {
            List<JsonObject> mine = new ArrayList<>();
            for (JsonObject order : Data.rows(s, "tcOrders", x -> num(x, "memberId") == num(r.member(), "memberId"))) {
                mine.add(0, order(s, r, num(order, "id")));
            }
            return ok(Data.page(r, mine, 10, "list"));
        });
        s.api("GET", "/tc/order/{id}", r -> ok(order(s, r, r.intParam("id", 0))));
        s.api("PUT", "/tc/order/cancel/{id}", r -> {
            JsonObject order = s.find("tcOrders", "id", order(s, r, r.intParam("id", 0)).get("id"));
            if (num(order, "orderStatus") != 10) {
                throw new StubServer.Fail(403, "只能取消待支付的訂單");
            }
            order.addProperty("orderStatus", 60);
            for (JsonObject item : items(s, num(order, "id"))) {
                JsonObject goods = s.find("tcGoods", "id", num(item, "goodsId"));
                goods.addProperty("stock", num(goods, "stock") + num(item, "num"));
                goods.addProperty("sale", num(goods, "sale") - num(item, "num"));
            }
            return ok(order(s, r, num(order, "id")));
        });
        s.api("DELETE", "/tc/order/{id}", r -> {
            JsonObject order = s.find("tcOrders", "id", order(s, r, r.intParam("id", 0)).get("id"));
            if (num(order, "orderStatus") != 60) {
                throw new StubServer.Fail(403, "只能刪除已取消的訂單");
            }
            Data.table(s, "tcOrders").remove(order);
            for (JsonObject item : items(s, num(order, "id"))) {
                Data.table(s, "tcOrderItems").remove(item);
            }
            return ok(new JsonObject());
        });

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

    /** The member's order {@code id} as the app reads it: {id, orderSn, orderStatus, itemList}; a 404 Fail when not theirs. */
    private static JsonObject order(StubServer s, StubServer.Req r, int id) {
        JsonObject order = s.find("tcOrders", "id", id);
        if (order == null || num(order, "memberId") != num(r.member(), "memberId")) {
            throw new StubServer.Fail(404, "訂單不存在");
        }
        JsonObject answer = pick(order, "id", "orderSn", "orderStatus", "createTime");
        JsonArray list = new JsonArray();
        for (JsonObject item : items(s, id)) {
            list.add(item(s, order, item));
        }
        answer.add("itemList", list);
        return answer;
    }

    /** An order's item with its coupon's detail, and whether it may be refunded (its order is paid). */
    private static JsonObject item(StubServer s, JsonObject order, JsonObject item) {
        JsonObject answer = item.deepCopy();
        answer.add("coupon", Data.orNull(s.find("tcGoods", "id", num(item, "goodsId"))));
        answer.addProperty("userId", num(item, "memberId"));
        answer.addProperty("supportRefund", num(order, "orderStatus") == 20);
        return answer;
    }

    private static List<JsonObject> items(StubServer s, int orderId) {
        return Data.rows(s, "tcOrderItems", x -> num(x, "orderId") == orderId);
    }

    /** The coupon of a buy request and its number, checked against the stock. */
    private static JsonObject buyable(StubServer s, StubServer.Req r) {
        r.member();
        JsonObject goods = Data.need(s, "tcGoods", "id", r.param("goodsId"), "券");
        int num = r.intParam("num", 0);
        if (num < 1 || num > num(goods, "stock")) {
            throw new StubServer.Fail(403, "庫存不足");
        }
        return goods;
    }

    private static JsonObject refund(StubServer s, StubServer.Req r) {
        JsonObject refund = s.find("tcRefunds", "id", r.pathParams.get("id"));
        if (refund == null || num(refund, "userId") != num(r.member(), "memberId")) {
            throw new StubServer.Fail(404, "退款不存在");
        }
        return refund;
    }
}
