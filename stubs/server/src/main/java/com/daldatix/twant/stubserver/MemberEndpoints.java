/*
 * Handlers find the caller through r.member() and read or change rows of the server's shared
 * tables in place. The quick order appends one "orders" row per store under a shared payId,
 * charges the freight only to the first store's order, lowers each SKU's goodsStorage and marks a
 * used winning as used. An order whose amount rounds to zero starts at state 20, and the reply's
 * isPayed is 1 only when the whole total is zero. Lists built from orders go through orders, which
 * returns the member's rows newest first, so the shown order, boughtGoods and boughtStores keep
 * that order.
 */
package com.daldatix.twant.stubserver;

import static com.daldatix.twant.stubserver.Data.arr;
import static com.daldatix.twant.stubserver.Data.dbl;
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
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.StringJoiner;

/**
 * Part of the backend stand-in: the member's own pages ("my" page, bought goods and stores, job posts, invitation,
 * wallet, member packages, addresses) and orders. An order ("orders") holds its member, store, state (10 unpaid,
 * 20 paid, 30 sent, 40 to evaluate, 0 cancelled), amount, payId, take code and goods lines; orders made here
 * are unpaid: only the payment's own side could mark them paid, and its stand-in never does.
 */
final class MemberEndpoints {
    private MemberEndpoints() {}

    static void register(StubServer s) {
        // the "my" page: the member, the latest order, order counts by state, received coupons
        s.api("GET", "/member/personalCenter/homepage", r -> {
            JsonObject m = r.member();
            JsonObject memberVo = pick(m, "memberId", "memberName", "nickName", "avatar", "memberSignature", "memberBackgroundApp",
                    "isMarketingMember", "realNameAuth");
            memberVo.addProperty("openStoreState", num(m, "storeId") > 0 ? 1 : 0);
            List<JsonObject> orders = orders(s, m);
            JsonArray shown = new JsonArray();
            if (!orders.isEmpty()) {
                shown.add(orderVo(s, orders.get(0)));
            }
            JsonArray coupons = new JsonArray();
            JsonArray vouchers = new JsonArray();
            for (JsonObject c : CouponEndpoints.received(s, m)) {
                if (num(c, "storeId") == 0) {
                    coupons.add(obj("couponId", c.get("couponId"), "activityId", c.get("activityId"), "activityName", c.get("activityName"),
                            "limitAmountText", c.get("limitAmountText"), "couponPrice", c.get("couponPrice")));
                } else {
                    vouchers.add(obj("storeId", c.get("storeId"), "voucherId", c.get("couponId"), "voucherTitle", c.get("activityName"),
                            "limitText", c.get("limitAmountText"), "price", c.get("couponPrice")));
                }
            }
            return ok(obj("memberVo", memberVo, "showOrdersVoList", shown,
                    "ordersStateNewCount", count(orders, 10), "ordersStatePayCount", count(orders, 20),
                    "ordersStateSendCount", count(orders, 30), "ordersStateEvaluationCount", count(orders, 40),
                    "refundCount", Data.rows(s, "orders", o -> o.get("memberId").equals(m.get("memberId")) && num(o, "refundState") == 1).size(),
                    "couponList", coupons, "voucherList", vouchers));
        });

        // the "my" page's second part: the member's group buys, seckill buys, bargains, stores and goods bought, chats
        s.api("GET", "/member/personalCenter/recommend", r -> {
            JsonObject m = r.member();
            JsonArray groups = new JsonArray();
            JsonArray seckills = new JsonArray();
            for (JsonObject order : orders(s, m)) {
                for (JsonElement e : arr(order, "goods")) {
                    JsonObject line = e.getAsJsonObject();
                    JsonObject g = s.find("goods", "commonId", line.get("commonId"));
                    if (num(g, "promotionType") == 4 && groups.size() < 2) {
                        int joined = Data.rows(s, "orders", o -> num(o, "goId") == num(order, "goId") && num(o, "ordersState") >= 20).size();
                        groups.add(obj("ordersId", order.get("ordersId"), "ordersAmount", order.get("ordersAmount"),
                                "commonId", g.get("commonId"), "goodsId", line.get("goodsId"), "goState", joined >= num(g, "groupRequireNum") ? 2 : 1,
                                "goodsImage", g.get("goodsImage"), "goodsName", g.get("goodsName"),
                                "groupRemainNum", Math.max(0, num(g, "groupRequireNum") - joined), "groupPrice", line.get("goodsPrice"),
                                "goodsPrice", GoodsEndpoints.basePrice(g)));
                    } else if (num(g, "promotionType") == 6 && seckills.size() < 2) {
                        seckills.add(obj("commonId", g.get("commonId"), "goodsId", line.get("goodsId"), "goodsName", g.get("goodsName"),
                                "goodsImage", g.get("goodsImage"), "basePrice", GoodsEndpoints.basePrice(g), "goodsPayAmount", line.get("goodsPrice")));
                    }
                }
            }
            JsonArray bargains = new JsonArray();
            for (JsonObject open : Data.rows(s, "bargainOpens", o -> o.get("memberId").equals(m.get("memberId")))) {
                JsonObject g = s.find("goods", "commonId", open.get("commonId"));
                bargains.add(obj("bargainId", g.get("bargainId"), "openId", open.get("openId"), "commonId", g.get("commonId"),
                        "goodsId", GoodsEndpoints.lite(s, g).get("goodsId"), "goodsImage", g.get("goodsImage"),
                        "paymentState", open.get("paymentState"), "bargainTimes", open.get("bargainTimes"),
                        "wechatPrice0", bargainPrice(g, open), "bottomPrice", g.get("bottomPrice")));
            }
            JsonArray chats = new JsonArray();
            for (Integer friendId : Data.ints(arr(m, "friends"))) {
                chats.add(pick(Data.member(s, friendId), "memberName", "nickName", "avatar"));
            }
            return ok(obj("groupOpenList", groups, "seckillLogList", seckills, "bargainLogList", bargains,
                    "storeOrdersLogList", first(boughtStores(s, m), 5, "storeId", "storeName", "storeAvatar"),
                    "goodsOrdersLogList", first(boughtGoods(s, m), 5, "commonId", "goodsId", "goodsName", "goodsImage"),
                    "conversationList", chats));
        });

        // the goods the member bought, with how often, paged
        s.api("GET", "/member/personalCenter/goodsBuyLog", r -> ok(Data.page(r, boughtGoods(s, r.member()), 20, "list")));

        // the stores the member bought from, with how often, paged
        s.api("GET", "/member/personalCenter/storeBuyLog", r -> ok(Data.page(r, boughtStores(s, r.member()), 20, "list")));

        // job posts recommended to the member: the open ones, paged
        s.api("GET", "/member/personalCenter/hrPostRecommend", r -> {
            r.member();
            List<JsonObject> jobs = new ArrayList<>();
            for (JsonObject job : Data.rows(s, "jobs", j -> true)) {
                JsonObject vo = pick(job, "postId", "postTitle", "workLocation", "postArea", "experienceText", "academicDiplomasText", "isAccommodation");
                vo.add("storeName", GoodsEndpoints.store(s, num(job, "storeId")).get("storeName"));
                vo.add("salaryTypeText", job.get("salaryType"));
                vo.add("salaryRangeText", job.get("salaryRange"));
                vo.add("postTypeText", job.get("postType"));
                jobs.add(vo);
            }
            return ok(Data.page(r, jobs, 20, "list"));
        });

        // invitation: the member's own share link and the coupon an invited friend brings
        s.api("GET", "/member/share/index", r -> {
            JsonObject m = r.member();
            return okData(obj("shareVo", obj("title", str(m, "nickName") + " 邀請你加入", "content", "註冊即送優惠券",
                    "shareUrl", s.baseUrl + "/web/invite/" + str(m, "memberName")),
                    "couponPrice", dbl(s.db.getAsJsonObject("settings"), "inviteCouponPrice")));
        });

        // the member's wallet; null when none is opened yet
        s.api("GET", "/member/wallet/info", r -> ok(obj("wantWallet", Data.orNull(r.member().get("wantWallet")))));

        // member packages: the ones on offer (with the contract a buyer signs), the payment ways, and buying one (an unpaid account order)
        s.api("GET", "/member/accountPackage/list", r -> {
            JsonArray list = new JsonArray();
            for (JsonObject pkg : Data.rows(s, "accountPackages", p -> true)) {
                JsonObject vo = pick(pkg, "packageId", "packageName", "packageDesc", "cycle", "basePrice", "bgImage");
                vo.add("realPrice", pkg.get("price"));
                list.add(vo);
            }
            JsonObject contract = Data.need(s, "articles", "articleCode", "memberContract", "文章");
            return ok(obj("packageList", list, "articleTitle", contract.get("articleTitle"), "articleContent", contract.get("articleContent")));
        });
        s.api("GET", "/member/accountPackage/paymentList", r -> {
            r.member();
            JsonArray list = new JsonArray();
            for (JsonElement code : arr(s.db.getAsJsonObject("settings"), "paymentCodes")) {
                list.add(obj("paymentCode", code));
            }
            return ok(obj("paymentList", list));
        });
        s.api("POST", "/member/accountPackage/buy", r -> {
            JsonObject m = r.member();
            JsonObject pkg = Data.need(s, "accountPackages", "packageId", r.param("packageId"), "套餐");
            JsonObject order = obj("ordersId", Data.nextId(s, "accountOrders", "ordersId"), "memberId", m.get("memberId"),
                    "packageId", pkg.get("packageId"), "ordersAmount", pkg.get("price"), "payState", 0);
            Data.table(s, "accountOrders").add(order);
            return ok(obj("accountOrders", order));
        });

        // the "my" page's header background
        s.api("POST", "/member/background/modify.json", r -> {
            if (r.param("imageUrl").isEmpty()) {
                throw new StubServer.Fail(400, "請選擇圖片");
            }
            r.member().addProperty("memberBackgroundApp", r.param("imageUrl"));
            return ok(obj("memberBackgroundApp", r.param("imageUrl")));
        });

        s.api("POST", "/member/address/list", r -> {
            JsonObject m = r.member();
            JsonArray list = new JsonArray();
            for (JsonObject a : Data.rows(s, "addresses", a -> a.get("memberId").equals(m.get("memberId")))) {
                list.add(a);
            }
            return ok(obj("addressList", list));
        });

        // quick order: one order a store for the SKUs, unpaid (a won free order costs nothing and needs no payment), its area
        // text made from the address's area ids
        s.api("POST", "/member/buy/fast", r -> {
            JsonObject m = r.member();
            JsonObject body = r.json == null ? new JsonObject() : r.json;
            int way = num(body, "ordersWay");
            JsonObject address = body.has("address") ? body.getAsJsonObject("address") : new JsonObject();
            JsonObject saved = s.find("addresses", "addressId", num(address, "addressId"));
            if (saved != null && saved.get("memberId").equals(m.get("memberId"))) {
                address = saved;
            }
            JsonObject winning = num(body, "winningId") == 0 ? null : s.find("winnings", "winningId", body.get("winningId"));
            if (winning != null && (!winning.get("memberId").equals(m.get("memberId")) || winning.get("used").getAsBoolean())) {
                throw new StubServer.Fail(400, "獎品不可用");
            }
            Map<Integer, JsonArray> byStore = new LinkedHashMap<>();
            for (JsonElement e : arr(body, "goodsList")) {
                int buyNum = num(e.getAsJsonObject(), "buyNum");
                JsonObject[] gs = GoodsEndpoints.sku(s, num(e.getAsJsonObject(), "goodsId"));
                if (buyNum < 1 || num(gs[1], "goodsStorage") < buyNum || num(gs[0], "goodsState") != 1) {
                    throw new StubServer.Fail(400, str(gs[0], "goodsName") + " 庫存不足");
                }
                double unit = GoodsEndpoints.skuPrice(gs[0], gs[1]);
                boolean free = winning != null && num(winning, "prizeType") == 1 && num(winning, "value") == num(gs[0], "commonId");
                byStore.computeIfAbsent(num(gs[0], "storeId"), k -> new JsonArray()).add(obj("commonId", gs[0].get("commonId"),
                        "goodsId", gs[1].get("goodsId"), "goodsName", gs[0].get("goodsName"), "goodsImage", gs[0].get("goodsImage"),
                        "imageSrc", gs[0].get("goodsImage"), "goodsFullSpecs", GoodsEndpoints.specs(gs[0], gs[1]), "buyNum", buyNum,
                        "goodsPrice", unit, "amount", free ? unit * (buyNum - 1) : unit * buyNum, "ifoodmacauCount", way == 2 ? buyNum : 0));
            }
            if (byStore.isEmpty()) {
                throw new StubServer.Fail(400, "請選擇商品");
            }
            // a group buy (buyType 1) opens a group, or joins group goId
            int goId = num(body, "buyType") != 1 ? 0 : GoodsEndpoints.group(s, m,
                    GoodsEndpoints.sku(s, num(arr(body, "goodsList").get(0).getAsJsonObject(), "goodsId"))[0], num(body, "goId"));
            double freight = 0;
            if (way == 1) {
                JsonObject f = GoodsEndpoints.freight(s, num(address, "areaId2"));
                if (num(f, "allowSend") == 0) {
                    throw new StubServer.Fail(400, "該地區不支持配送");
                }
                freight = dbl(f, "freightAmount");
            }
            int payId = Data.nextId(s, "orders", "payId");
            double total = 0;
            for (Map.Entry<Integer, JsonArray> e : byStore.entrySet()) {
                double amount = freight;
                for (JsonElement line : e.getValue()) {
                    JsonObject l = line.getAsJsonObject();
                    amount += dbl(l, "amount");
                    l.remove("amount");
                    JsonObject sku = GoodsEndpoints.sku(s, num(l, "goodsId"))[1];
                    sku.addProperty("goodsStorage", num(sku, "goodsStorage") - num(l, "buyNum"));
                }
                freight = 0;
                amount = Math.round(amount * 100) / 100.0;
                total += amount;
                int ordersId = Data.nextId(s, "orders", "ordersId");
                Data.table(s, "orders").add(obj("ordersId", ordersId, "ordersSn", 2000000000L + ordersId, "payId", payId,
                        "memberId", m.get("memberId"), "storeId", e.getKey(), "ordersState", amount > 0 ? 10 : 20,
                        "ordersAmount", amount, "ordersWay", way, "goId", goId, "takeCode", String.valueOf(2000000000L + ordersId),
                        "receiverAreaInfo", areaInfo(s, address), "receiverAddress", str(address, "address"),
                        "createTime", Data.time(System.currentTimeMillis()), "goods", e.getValue()));
            }
            if (winning != null) {
                winning.addProperty("used", true);
            }
            return okData(obj("isPayed", total > 0 ? 0 : 1, "payId", payId));
        });

        // a failed group buy: the member's bank account for the refund; the order's refund is then pending
        s.api("POST", "/member/orders/group/refund", r -> {
            JsonObject m = r.member();
            JsonObject order = Data.need(s, "orders", "ordersId", r.param("ordersId"), "訂單");
            if (!order.get("memberId").equals(m.get("memberId")) || num(order, "goId") == 0) {
                throw new StubServer.Fail(400, "該訂單不可退款");
            }
            if (r.param("bankMemberName").isEmpty() || r.param("bankAccount").isEmpty()) {
                throw new StubServer.Fail(400, "請填寫收款賬戶");
            }
            order.addProperty("refundState", 1);
            order.add("refundBank", obj("bankMemberName", r.param("bankMemberName"), "bankAccount", r.param("bankAccount"),
                    "bankInfo", r.param("bankInfo")));
            return ok(obj("ordersId", order.get("ordersId")));
        });

        // sharing a bargain the member opened
        s.api("POST", "/bargain/share", r -> {
            r.member();
            JsonObject open = Data.need(s, "bargainOpens", "openId", r.param("openId"), "砍價");
            JsonObject g = s.find("goods", "commonId", open.get("commonId"));
            return ok(obj("shareVo", obj("title", "幫我砍一刀：" + str(g, "goodsName"), "content", g.get("jingle"),
                    "shareUrl", s.baseUrl + "/web/bargain/" + num(open, "openId"), "image", g.get("goodsImage"))));
        });

        // the member's bargains: type 1 those the member opened, 2 those the member helped cut
        s.api("GET", "/member/bargain/list", r -> {
            JsonObject m = r.member();
            boolean helped = r.intParam("type", 1) == 2;
            JsonArray list = new JsonArray();
            for (JsonObject open : Data.rows(s, "bargainOpens", o -> helped ? arr(o, "helpers").contains(m.get("memberId")) : o.get("memberId").equals(m.get("memberId")))) {
                JsonObject g = s.find("goods", "commonId", open.get("commonId"));
                JsonObject sku = arr(g, "skus").get(0).getAsJsonObject();
                double price = bargainPrice(g, open);
                list.add(obj("bargainId", g.get("bargainId"), "openId", open.get("openId"), "commonId", g.get("commonId"), "goodsId", sku.get("goodsId"),
                        "imageSrc", g.get("goodsImage"), "goodsName", g.get("goodsName"), "goodsFullSpecs", GoodsEndpoints.specs(g, sku),
                        "startTime", Data.time(GoodsEndpoints.promotionStart()), "endTime", Data.time(GoodsEndpoints.promotionEnd(s)),
                        "openPrice", price, "bottomPrice", g.get("bottomPrice"), "bargainPrice", Math.round((GoodsEndpoints.basePrice(g) - price) * 100) / 100.0,
                        "bargainTimes", open.get("bargainTimes")));
            }
            return ok(obj("bargainList", list));
        });

        // the member's reward packages (scene 1 registration, 2 payment) and whether each is received, newest first
        s.api("GET", "/member/reward/list", r -> {
            JsonObject m = r.member();
            JsonArray list = new JsonArray();
            for (JsonObject reward : Data.rows(s, "memberRewards", w -> w.get("memberId").equals(m.get("memberId")))) {
                list.add(pick(reward, "scene", "createTime", "receiveState"));
            }
            Collections.reverse(list.asList());
            return ok(obj("rewardList", list));
        });

        // the prizes of a reward scene: the coupons of its package, or the cells of its draw
        s.api("GET", "/reward/prize/list", r -> {
            JsonArray list = new JsonArray();
            for (JsonObject prize : Data.rows(s, "rewardPrizes", p -> num(p, "scene") == r.intParam("scene", 1))) {
                list.add(prize);
            }
            return ok(obj("prizeList", list));
        });

        // the parcel of the member's order: where it goes (itemType 1), then its traces, newest first
        s.api("GET", "/member/orders/logistics", r -> {
            JsonObject m = r.member();
            JsonObject order = Data.need(s, "orders", "ordersSn", r.param("ordersSn"), "訂單");
            if (!order.get("memberId").equals(m.get("memberId"))) {
                throw new StubServer.Fail(400, "訂單不存在");
            }
            JsonArray list = arr(order, "logistics").deepCopy();
            list.add(obj("itemType", 1, "content", str(order, "receiverAreaInfo") + " " + str(order, "receiverAddress")));
            Collections.reverse(list.asList());
            return ok(obj("logisticsList", list));
        });
    }

    /** The member's orders, newest first. */
    static List<JsonObject> orders(StubServer s, JsonObject member) {
        List<JsonObject> out = Data.rows(s, "orders", o -> o.get("memberId").equals(member.get("memberId")));
        Collections.reverse(out);
        return out;
    }

    static boolean has(JsonObject order, int commonId) {
        for (JsonElement line : arr(order, "goods")) {
            if (num(line.getAsJsonObject(), "commonId") == commonId) {
                return true;
            }
        }
        return false;
    }

    /** An order as its readers take it: the order, its store and goods lines ("ordersGoodsVoList"). */
    static JsonObject orderVo(StubServer s, JsonObject order) {
        JsonObject vo = pick(order, "ordersId", "ordersSn", "payId", "memberId", "storeId", "ordersState", "ordersAmount", "goId",
                "receiverAreaInfo", "receiverAddress", "createTime", "refundState");
        String[] names = {"已取消", "待付款", "待發貨", "待收貨", "待評價"};
        int state = num(order, "ordersState");
        vo.addProperty("ordersStateName", names[Math.min(state / 10, 4)]);
        vo.add("storeName", GoodsEndpoints.store(s, num(order, "storeId")).get("storeName"));
        vo.addProperty("ordersSnStr", str(order, "ordersSn"));
        vo.addProperty("shipName", "");
        vo.addProperty("shipSn", "");
        vo.addProperty("shipCode", "");
        vo.addProperty("autoCancelSecond", state == 10 ? 1800 : 0);
        vo.add("ordersGoodsVoList", arr(order, "goods").deepCopy());
        return vo;
    }

    /** The member's default address (or first), or null. */
    static JsonObject defaultAddress(StubServer s, JsonObject member) {
        List<JsonObject> list = Data.rows(s, "addresses", a -> a.get("memberId").equals(member.get("memberId")));
        for (JsonObject a : list) {
            if (num(a, "isDefault") == 1) {
                return a;
            }
        }
        return list.isEmpty() ? null : list.get(0);
    }

    /** An address's area text as the addresses hold it: the names ({@code areas}) of its areaId2-areaId4, below the country. */
    private static String areaInfo(StubServer s, JsonObject address) {
        StringJoiner text = new StringJoiner(" ");
        for (int i = 2; i <= 4; i++) {
            JsonObject area = s.find("areas", "areaId", num(address, "areaId" + i));
            if (area != null) {
                text.add(str(area, "areaName"));
            }
        }
        return text.toString();
    }

    /** An opened bargain's price: the goods' price less 10% a cut, not below its bottom price. */
    private static double bargainPrice(JsonObject g, JsonObject open) {
        double price = GoodsEndpoints.basePrice(g) * Math.pow(0.9, num(open, "bargainTimes"));
        return Math.max(dbl(g, "bottomPrice"), Math.round(price * 100) / 100.0);
    }

    private static int count(List<JsonObject> orders, int state) {
        int n = 0;
        for (JsonObject o : orders) {
            n += num(o, "ordersState") == state ? 1 : 0;
        }
        return n;
    }

    private static JsonArray first(List<JsonObject> rows, int n, String... keys) {
        JsonArray out = new JsonArray();
        for (int i = 0; i < Math.min(n, rows.size()); i++) {
            out.add(pick(rows.get(i), keys));
        }
        return out;
    }

    /** The goods in the member's orders (newest first), each with buyCount. */
    private static List<JsonObject> boughtGoods(StubServer s, JsonObject member) {
        Map<Integer, JsonObject> byGoods = new LinkedHashMap<>();
        for (JsonObject order : orders(s, member)) {
            for (JsonElement e : arr(order, "goods")) {
                JsonObject line = e.getAsJsonObject();
                JsonObject row = byGoods.computeIfAbsent(num(line, "commonId"), k -> obj("commonId", k, "goodsId", line.get("goodsId"),
                        "goodsName", line.get("goodsName"), "goodsImage", line.get("goodsImage"), "goodsPrice", line.get("goodsPrice"), "buyCount", 0));
                row.addProperty("buyCount", num(row, "buyCount") + num(line, "buyNum"));
            }
        }
        return new ArrayList<>(byGoods.values());
    }

    /** The stores of the member's orders (newest first), each with buyCount (orders there). */
    private static List<JsonObject> boughtStores(StubServer s, JsonObject member) {
        Map<Integer, JsonObject> byStore = new LinkedHashMap<>();
        for (JsonObject order : orders(s, member)) {
            JsonObject row = byStore.computeIfAbsent(num(order, "storeId"), k -> {
                JsonObject store = pick(GoodsEndpoints.store(s, k), "storeId", "storeName", "storeAvatar", "className", "storeFigureImage");
                store.addProperty("buyCount", 0);
                return store;
            });
            row.addProperty("buyCount", num(row, "buyCount") + 1);
        }
        return new ArrayList<>(byStore.values());
    }
}
