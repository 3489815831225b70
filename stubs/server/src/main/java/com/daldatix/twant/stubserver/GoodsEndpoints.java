package com.daldatix.twant.stubserver;

import static com.daldatix.twant.stubserver.Data.arr;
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
import java.util.Comparator;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;

/**
 * Part of the backend stand-in: goods (detail, store side, guess-you-like, freight) and shopping zones, with the
 * prices and promotions that the other groups share. A goods row holds its SKUs ("skus": goodsId, specValueIds,
 * basePrice, promotionPrice, goodsStorage) and specs; a promotion (promotionType 1 discount, 4 group, 6 seckill,
 * 7 bargain) runs from today for settings.promotionDays days.
 */
final class GoodsEndpoints {
    private GoodsEndpoints() {}

    static void register(StubServer s) {
        // goods detail: the goods, its SKUs, specs, coupons and promotion, and the ship-to address and freight
        // for the member's default address
        s.api("GET", "/goods/detail/{commonId}", r -> {
            JsonObject g = Data.need(s, "goods", "commonId", r.param("commonId"), "商品");
            JsonObject viewer = Data.viewer(s, r);
            g.addProperty("goodsClick", num(g, "goodsClick") + 1);
            JsonObject datas = obj("cnyExchangeRate", dbl(s.db.getAsJsonObject("settings"), "cnyExchangeRate"), "spuVo", spuVo(s, g, viewer));
            JsonObject address = viewer == null ? null : MemberEndpoints.defaultAddress(s, viewer);
            if (address != null) {
                datas.add("address", address);
                datas.add("freight", freight(s, address.get("areaId2").getAsInt()));
            }
            return ok(datas);
        });

        // the store side of a goods page: the store, who visits it, recent buyers (barrage) and its other goods
        s.api("GET", "/goods/detail/other/{commonId}", r -> {
            JsonObject g = Data.need(s, "goods", "commonId", r.param("commonId"), "商品");
            JsonObject store = store(s, num(g, "storeId"));
            JsonObject viewer = Data.viewer(s, r);
            Set<Integer> friends = new LinkedHashSet<>(viewer == null ? new ArrayList<>() : Data.ints(arr(viewer, "friends")));
            JsonArray friendList = new JsonArray();
            JsonArray memberList = new JsonArray();
            for (Integer memberId : buyers(s, o -> num(o, "storeId") == num(g, "storeId"))) {
                JsonObject m = pick(Data.member(s, memberId), "memberName", "avatar", "nickName");
                if (viewer == null || memberId != num(viewer, "memberId")) {
                    (friends.contains(memberId) ? friendList : memberList).add(m);
                }
            }
            JsonArray storeGoods = new JsonArray();
            for (JsonObject other : Data.rows(s, "goods", o -> num(o, "storeId") == num(g, "storeId") && o != g)) {
                storeGoods.add(pick(lite(s, other), "commonId", "imageName", "goodsName", "appPrice0"));
            }
            JsonArray staffList = new JsonArray();
            for (JsonObject staff : Data.rows(s, "storeStaff", o -> num(o, "storeId") == num(g, "storeId"))) {
                JsonObject m = Data.member(s, num(staff, "memberId"));
                JsonObject vo = pick(staff, "staffId", "storeId", "staffName", "welcomeMessage", "staffType");
                vo.add("memberName", m.get("memberName"));
                vo.add("imName", m.get("memberName"));
                vo.add("avatar", m.get("avatar"));
                staffList.add(vo);
            }
            JsonObject storeVo = pick(store, "storeId", "storeName", "storeAvatar", "storeFigureImage", "className");
            storeVo.add("storeServiceStaffVoList", staffList);
            return ok(obj("storeVo", storeVo,
                    "storeVisitor", obj("friendList", friendList, "memberList", memberList),
                    "barrageList", barrage(s, num(g, "commonId")), "storeGoodsList", storeGoods));
        });

        // guess-you-like: the best sellers that the member has not bought yet
        s.api("POST", "/goods/guess/like", r -> {
            JsonObject viewer = Data.viewer(s, r);
            Set<Integer> bought = new LinkedHashSet<>();
            for (JsonObject order : viewer == null ? new ArrayList<JsonObject>() : MemberEndpoints.orders(s, viewer)) {
                for (JsonElement line : arr(order, "goods")) {
                    bought.add(num(line.getAsJsonObject(), "commonId"));
                }
            }
            List<JsonObject> goods = Data.rows(s, "goods", g -> !bought.contains(num(g, "commonId")) && num(g, "goodsState") == 1);
            goods.sort(Comparator.comparingInt(g -> -num(g, "goodsSaleNum")));
            JsonArray list = new JsonArray();
            for (JsonObject g : goods) {
                list.add(lite(s, g));
            }
            return ok(obj("goodsLiteVoList", list));
        });

        // the goods categories' navigation: the top-level categories, each with its image
        s.api("GET", "/goods/category/nav", r -> {
            JsonArray list = new JsonArray();
            for (JsonObject c : Data.rows(s, "goodsCategories", c -> num(c, "deep") == 1)) {
                list.add(obj("categoryId", c.get("categoryId"), "categoryName", c.get("categoryName"),
                        "appImageUrl", s.baseUrl + "/img/category-" + num(c, "categoryId") + ".png"));
            }
            return ok(obj("categoryNavVo", list));
        });

        // freight of a goods to an area (its second level): a freight rule's amount, or not sent there
        s.api("POST", "/app/goods/freight", r -> {
            Data.need(s, "goods", "commonId", r.param("commonId"), "商品");
            return ok(obj("freight", freight(s, r.intParam("areaId2", 0))));
        });

        // a shopping zone: open, its theme, banner and goods categories; ended, the zones still open
        s.api("GET", "/shoppingzone/info/{zoneId}", r -> {
            JsonObject zone = Data.need(s, "zones", "zoneId", r.param("zoneId"), "專場");
            if (num(zone, "zoneState") == 2) {
                JsonArray open = new JsonArray();
                for (JsonObject z : Data.rows(s, "zones", z -> num(z, "zoneState") == 1)) {
                    open.add(pick(z, "zoneId", "zoneType", "zoneName", "appColor"));
                }
                return ok(obj("zoneState", 2, "zoneList", open));
            }
            return ok(obj("zoneState", num(zone, "zoneState"),
                    "zoneVo", pick(zone, "zoneId", "zoneType", "appColor", "zoneName", "appAdImageList", "storeTabTitle", "goodsTabTitle"),
                    "zoneGoodsCategoryList", categories(arr(zone, "categories"))));
        });

        // the goods of a zone category and its sub-categories, paged (the client reads pageEntity at the top too)
        s.api("GET", "/shoppingzone/goods/{categoryId}", r -> {
            JsonObject category = zoneCategory(arr(s.db, "zones"), r.intParam("categoryId", 0));
            if (category == null) {
                throw new StubServer.Fail(400, "分類不存在");
            }
            List<JsonObject> goods = new ArrayList<>();
            for (Integer commonId : commonIds(category, new LinkedHashSet<>())) {
                JsonObject g = s.find("goods", "commonId", commonId);
                goods.add(obj("commonId", commonId, "goodsImage", g.get("goodsImage"), "goodsName", g.get("goodsName"),
                        "jingle", g.get("jingle"), "appPriceMin", price(s, g), "goodsModal", g.get("goodsModal")));
            }
            JsonObject page = Data.page(r, goods, 10, "zoneGoodsList");
            JsonObject answer = ok(page);
            answer.add("pageEntity", page.get("pageEntity"));
            return answer;
        });

        // the stores of a zone with up to three of their goods in it, paged
        s.api("GET", "/shoppingzone/store/{zoneId}", r -> {
            JsonObject zone = Data.need(s, "zones", "zoneId", r.param("zoneId"), "專場");
            Set<Integer> zoneGoods = new LinkedHashSet<>();
            for (JsonElement c : arr(zone, "categories")) {
                commonIds(c.getAsJsonObject(), zoneGoods);
            }
            List<JsonObject> stores = new ArrayList<>();
            for (Integer storeId : Data.ints(arr(zone, "storeIds"))) {
                JsonObject store = pick(store(s, storeId), "storeId", "storeName", "storeAvatar", "storeFigureImage", "className");
                JsonArray goods = new JsonArray();
                for (Integer commonId : zoneGoods) {
                    JsonObject g = s.find("goods", "commonId", commonId);
                    if (num(g, "storeId") == storeId && goods.size() < 3) {
                        goods.add(obj("commonId", commonId, "goodsImage", g.get("goodsImage")));
                    }
                }
                store.add("zoneGoodsVoList", goods);
                stores.add(store);
            }
            JsonObject page = Data.page(r, stores, 10, "zoneStoreList");
            JsonObject answer = ok(page);
            answer.add("pageEntity", page.get("pageEntity"));
            return answer;
        });
    }

    /** The goods' detail as its page reads it ("spuVo"), for {@code viewer} (or anonymous). */
    static JsonObject spuVo(StubServer s, JsonObject g, JsonObject viewer) {
        JsonObject spu = pick(g, "commonId", "storeId", "goodsName", "goodsImage", "jingle", "unitName", "goodsModal", "goodsState",
                "goodsClick", "goodsSaleNum", "goodsFavorite", "promotionType", "batchNum0", "batchNum0End", "batchNum1", "batchNum1End", "batchNum2");
        boolean promoting = num(g, "promotionType") > 0;
        String start = Data.time(promotionStart());
        String end = Data.time(promotionEnd(s));
        spu.addProperty("twGoodsVideo", str(g, "video"));
        spu.addProperty("goodsVideo", str(g, "goodsVideo"));
        spu.addProperty("detailVideo", str(g, "detailVideo"));
        spu.addProperty("shareUrl", s.baseUrl + "/web/goods/" + num(g, "commonId"));
        spu.addProperty("isFavorite", viewer != null && arr(viewer, "favoriteGoods").contains(g.get("commonId")) ? 1 : 0);
        spu.addProperty("buyNumMin", 1);
        spu.addProperty("limitAmount", 0);
        spu.addProperty("promotionState", promoting ? 1 : 0);
        spu.addProperty("promotionCountDownTimeType", "ongoing");
        spu.addProperty("promotionStartTime", start);
        spu.addProperty("promotionEndTime", end);
        spu.add("goodsCountry", g.has("country") ? g.get("country") : new JsonObject());
        spu.add("discount", obj("discountRate", dbl(g, "discountRate"), "limitAmount", 0));
        JsonArray groups = openGroups(s, g);
        int joined = groups.size() == 0 ? 0 : num(groups.get(0).getAsJsonObject(), "joinedNum");
        spu.add("groups", obj("groupPattern", 0, "groupState", promoting ? 1 : 0, "groupJoinedNum", joined,
                "groupRequireNum", num(g, "groupRequireNum"), "startTime", start, "endTime", end, "groupRebates", 0,
                "groupLadderRequireNumList", new JsonArray()));
        spu.addProperty("groupOpenCount", groups.size());
        spu.add("groupLogOpenVoList", groups);
        JsonArray coupons = new JsonArray();
        for (JsonObject c : CouponEndpoints.usable(s, g)) {
            coupons.add(pick(c, "couponPrice", "limitAmount", "useGoodsRangeExplain", "useTimeText", "searchSn"));
        }
        spu.add("goodsDetailCouponVoList", coupons);
        JsonArray specJson = new JsonArray();
        for (JsonElement e : arr(g, "specs")) {
            JsonObject spec = e.getAsJsonObject();
            specJson.add(obj("specId", spec.get("specId"), "specName", spec.get("specName"), "specValueList", spec.get("values")));
        }
        spu.add("specJson", specJson);
        JsonArray skuList = new JsonArray();
        for (JsonElement e : arr(g, "skus")) {
            JsonObject sku = e.getAsJsonObject();
            double skuPrice = skuPrice(g, sku);
            double best = 0;
            String searchSn = "";
            for (JsonElement c : coupons) {
                JsonObject coupon = c.getAsJsonObject();
                if (skuPrice >= dbl(coupon, "limitAmount") && dbl(coupon, "couponPrice") > best) {
                    best = dbl(coupon, "couponPrice");
                    searchSn = str(coupon, "searchSn");
                }
            }
            JsonObject vo = pick(sku, "goodsId", "basePrice", "goodsStorage");
            vo.add("basePrice1", sku.get(sku.has("basePrice1") ? "basePrice1" : "basePrice"));
            vo.add("basePrice2", sku.get(sku.has("basePrice2") ? "basePrice2" : "basePrice"));
            vo.addProperty("promotionPrice", skuPrice);
            vo.addProperty("couponAfterPrice", Math.max(0, skuPrice - best));
            vo.addProperty("localPrice", String.valueOf(skuPrice));
            vo.addProperty("tariffAmount", 0);
            vo.addProperty("promotionState", promoting ? 1 : 0);
            vo.addProperty("promotionCountDownTimeType", "ongoing");
            vo.addProperty("searchSn", searchSn);
            vo.add("imageList", g.get("images"));
            vo.addProperty("goodsFullSpecs", specs(g, sku));
            vo.addProperty("limitAmount", 0);
            vo.add("specValueIdList", sku.get("specValueIds"));
            vo.add("groupLadderPriceList", new JsonArray());
            vo.add("giftVoList", gifts(s, arr(sku, "gifts")));
            skuList.add(vo);
        }
        spu.add("skuList", skuList);
        JsonArray conforms = new JsonArray();
        for (JsonElement e : arr(g, "conforms")) {
            JsonObject conform = pick(e.getAsJsonObject(), "conformId", "limitAmount", "conformPrice", "isFreeFreight", "templateId", "templatePrice");
            conform.addProperty("startTime", start);
            conform.addProperty("endTime", end);
            conform.add("giftVoList", gifts(s, arr(e.getAsJsonObject(), "gifts")));
            conforms.add(conform);
        }
        spu.add("conformList", conforms);
        JsonArray body = new JsonArray();
        body.add(obj("type", "text", "value", str(g, "jingle"), "width", 0, "height", 0));
        for (JsonElement image : arr(g, "images")) {
            body.add(obj("type", "image", "value", image, "width", 750, "height", 750));
        }
        spu.add("mobileBodyVoList", body);
        return spu;
    }

    /** Gifts ({goodsId, giftNum} of a SKU) as the goods page reads them. */
    private static JsonArray gifts(StubServer s, JsonArray gifts) {
        JsonArray out = new JsonArray();
        for (JsonElement e : gifts) {
            JsonObject[] gs = sku(s, num(e.getAsJsonObject(), "goodsId"));
            out.add(obj("goodsId", gs[1].get("goodsId"), "commonId", gs[0].get("commonId"), "goodsName", gs[0].get("goodsName"),
                    "goodsFullSpecs", specs(gs[0], gs[1]), "imageSrc", gs[0].get("goodsImage"), "unitName", gs[0].get("unitName"),
                    "giftNum", e.getAsJsonObject().get("giftNum")));
        }
        return out;
    }

    /** A goods as the lists show it (guess-you-like, store goods, seller goods ...). */
    static JsonObject lite(StubServer s, JsonObject g) {
        JsonObject store = store(s, num(g, "storeId"));
        JsonObject lite = pick(g, "commonId", "goodsName", "goodsImage", "jingle", "storeId", "goodsModal", "goodsSaleNum", "promotionType");
        lite.add("goodsId", arr(g, "skus").get(0).getAsJsonObject().get("goodsId"));
        lite.add("imageName", g.get("goodsImage"));
        lite.add("storeName", store.get("storeName"));
        lite.add("storeAvatarUrl", store.get("storeAvatar"));
        lite.add("adminCountry", g.has("country") ? g.get("country") : new JsonObject());
        lite.addProperty("appPriceMin", price(s, g));
        lite.addProperty("appPrice0", price(s, g));
        lite.addProperty("goodsPrice", price(s, g));
        lite.addProperty("batchPrice0", basePrice(g));
        return lite;
    }

    static JsonObject store(StubServer s, int storeId) {
        return Data.need(s, "stores", "storeId", storeId, "商店");
    }

    /** The lowest price of the goods now (its promotion's price while one runs). */
    static double price(StubServer s, JsonObject g) {
        double min = Double.MAX_VALUE;
        for (JsonElement sku : arr(g, "skus")) {
            min = Math.min(min, skuPrice(g, sku.getAsJsonObject()));
        }
        return min;
    }

    static double basePrice(JsonObject g) {
        double min = Double.MAX_VALUE;
        for (JsonElement sku : arr(g, "skus")) {
            min = Math.min(min, dbl(sku.getAsJsonObject(), "basePrice"));
        }
        return min;
    }

    /** A SKU's price now: a discount takes discountRate tenths of it; other promotions their promotionPrice. */
    static double skuPrice(JsonObject g, JsonObject sku) {
        double base = dbl(sku, "basePrice");
        int type = num(g, "promotionType");
        if (type == 1) {
            return Math.round(base * dbl(g, "discountRate") * 10) / 100.0;
        }
        return type > 0 && sku.has("promotionPrice") ? dbl(sku, "promotionPrice") : base;
    }

    /** {goods, sku} of SKU {@code goodsId}; a 400 Fail when there is none. */
    static JsonObject[] sku(StubServer s, int goodsId) {
        for (JsonElement g : arr(s.db, "goods")) {
            for (JsonElement sku : arr(g.getAsJsonObject(), "skus")) {
                if (num(sku.getAsJsonObject(), "goodsId") == goodsId) {
                    return new JsonObject[]{g.getAsJsonObject(), sku.getAsJsonObject()};
                }
            }
        }
        throw new StubServer.Fail(400, "商品規格不存在");
    }

    /** The names of a SKU's spec values, e.g. "黑色 大". */
    static String specs(JsonObject g, JsonObject sku) {
        StringBuilder sb = new StringBuilder();
        for (JsonElement spec : arr(g, "specs")) {
            for (JsonElement value : arr(spec.getAsJsonObject(), "values")) {
                if (arr(sku, "specValueIds").contains(value.getAsJsonObject().get("specValueId"))) {
                    sb.append(sb.length() == 0 ? "" : " ").append(str(value.getAsJsonObject(), "specValueName"));
                }
            }
        }
        return sb.toString();
    }

    static long promotionStart() {
        return Data.today(0);
    }

    static long promotionEnd(StubServer s) {
        return Data.today(24 * num(s.db.getAsJsonObject("settings"), "promotionDays"));
    }

    /** Freight to second-level area {@code areaId2}: {allowSend, freightAmount} from the freight rules. */
    static JsonObject freight(StubServer s, int areaId2) {
        JsonObject rule = s.find("freightRules", "areaId2", areaId2);
        return obj("allowSend", rule == null ? 0 : 1, "freightAmount", rule == null ? 0 : dbl(rule, "freightAmount"));
    }

    /** The members who ordered where {@code test} accepts the order, first buyer first. */
    static Set<Integer> buyers(StubServer s, java.util.function.Predicate<JsonObject> test) {
        Set<Integer> out = new LinkedHashSet<>();
        for (JsonObject order : Data.rows(s, "orders", test)) {
            out.add(num(order, "memberId"));
        }
        return out;
    }

    /** Who bought a goods, as barrage lines {avatar, operation}. */
    static JsonArray barrage(StubServer s, int commonId) {
        JsonArray out = new JsonArray();
        for (JsonObject order : Data.rows(s, "orders", o -> MemberEndpoints.has(o, commonId))) {
            JsonObject m = Data.member(s, num(order, "memberId"));
            out.add(obj("avatar", m.get("avatar"), "nickName", m.get("nickName"), "operation", str(m, "nickName") + " 剛剛下單了"));
        }
        return out;
    }

    /** The open groups of a group-buy goods: its paid orders by group (goId), while a group is short of members. */
    static JsonArray openGroups(StubServer s, JsonObject g) {
        JsonArray out = new JsonArray();
        if (num(g, "promotionType") != 4) {
            return out;
        }
        Set<Integer> goIds = new LinkedHashSet<>();
        for (JsonObject o : Data.rows(s, "orders", o -> MemberEndpoints.has(o, num(g, "commonId")) && num(o, "goId") > 0)) {
            goIds.add(num(o, "goId"));
        }
        for (Integer goId : goIds) {
            List<JsonObject> members = Data.rows(s, "orders", o -> num(o, "goId") == goId && num(o, "ordersState") >= 20);
            if (!members.isEmpty() && members.size() < num(g, "groupRequireNum")) {
                JsonObject opener = Data.member(s, num(members.get(0), "memberId"));
                out.add(obj("goId", goId, "memberAvatar", opener.get("avatar"), "nickName", opener.get("nickName"),
                        "requireNum", num(g, "groupRequireNum"), "joinedNum", members.size(), "endTime", promotionEnd(s)));
            }
        }
        return out;
    }

    /**
     * The group a group buy of goods {@code g} by member {@code m} goes into: with {@code goId} 0 a new one, else that
     * open group, which the member is not in yet.
     */
    static int group(StubServer s, JsonObject m, JsonObject g, int goId) {
        if (num(g, "promotionType") != 4) {
            throw new StubServer.Fail(400, str(g, "goodsName") + " 不是拼團商品");
        }
        if (goId == 0) {
            return Data.nextId(s, "orders", "goId");
        }
        boolean open = false;
        for (JsonElement group : openGroups(s, g)) {
            open |= num(group.getAsJsonObject(), "goId") == goId;
        }
        if (!open || !Data.rows(s, "orders", o -> num(o, "goId") == goId && o.get("memberId").equals(m.get("memberId"))).isEmpty()) {
            throw new StubServer.Fail(400, "該團不可參加");
        }
        return goId;
    }

    /** Zone categories without their goods ids. */
    private static JsonArray categories(JsonArray categories) {
        JsonArray out = new JsonArray();
        for (JsonElement e : categories) {
            JsonObject c = e.getAsJsonObject();
            out.add(obj("categoryId", c.get("categoryId"), "categoryName", c.get("categoryName"),
                    "nextList", categories(c.has("nextList") ? c.getAsJsonArray("nextList") : new JsonArray())));
        }
        return out;
    }

    private static JsonObject zoneCategory(JsonArray zonesOrCategories, int categoryId) {
        for (JsonElement e : zonesOrCategories) {
            JsonObject o = e.getAsJsonObject();
            if (o.has("categoryId") && num(o, "categoryId") == categoryId) {
                return o;
            }
            JsonArray children = o.has("categories") ? o.getAsJsonArray("categories") : o.has("nextList") ? o.getAsJsonArray("nextList") : null;
            JsonObject found = children == null ? null : zoneCategory(children, categoryId);
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    private static Set<Integer> commonIds(JsonObject category, Set<Integer> into) {
        for (JsonElement id : arr(category, "commonIds")) {
            into.add(id.getAsInt());
        }
        if (category.has("nextList")) {
            for (JsonElement c : category.getAsJsonArray("nextList")) {
                commonIds(c.getAsJsonObject(), into);
            }
        }
        return into;
    }
}
