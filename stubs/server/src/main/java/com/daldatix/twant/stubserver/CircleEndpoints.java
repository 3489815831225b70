package com.daldatix.twant.stubserver;

import static com.daldatix.twant.stubserver.Data.arr;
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
import java.util.List;

/**
 * Part of the backend stand-in: the posts circle. Posts ("posts") belong to a member and a category
 * ("postCategories", a tree by parentId), with images and goods; "sliders" with place "circle" are its banner.
 */
final class CircleEndpoints {
    private CircleEndpoints() {}

    static void register(StubServer s) {
        s.api("GET", "/want_post/banner", r -> ok(obj("bannerList", sliders(s, "circle"))));

        // the category tree; no category is selected at first
        s.api("GET", "/want_post/category/list/v2", r -> ok(obj("selectedCategoryId", -1, "categoryList", categoryTree(s, 0))));

        // the post list: recommended, followed, by category (and its children) and keyword, sorted by a count
        // field (newest first otherwise), paged
        StubServer.Handler list = r -> {
            JsonObject viewer = Data.viewer(s, r);
            List<JsonObject> posts = Data.rows(s, "posts", p -> {
                if (r.intParam("recommend", 0) == 1 && num(p, "recommend") != 1) {
                    return false;
                }
                if (r.intParam("follow", 0) == 1 && (viewer == null || !arr(viewer, "follows").contains(p.get("memberId")))) {
                    return false;
                }
                if (!r.param("category").isEmpty() && !inCategory(s, num(p, "categoryId"), r.intParam("category", 0))) {
                    return false;
                }
                String keyword = r.param("keyword").trim();
                return keyword.isEmpty() || str(p, "title").contains(keyword) || str(p, "content").contains(keyword);
            });
            String sort = r.param("sort");
            if (sort.matches("postView|postLike|postReply|postFavor")) {
                posts.sort(Comparator.comparingInt(p -> -num(p, sort)));
            } else {
                posts.sort(Comparator.comparing((JsonObject p) -> str(p, "createTime")).reversed());
            }
            List<JsonObject> items = new ArrayList<>();
            for (JsonObject p : posts) {
                items.add(postVo(s, p));
            }
            return ok(Data.page(r, items, 10, "wantPostList"));
        };
        s.api("POST", "/want_post/list/v2", list);
        s.api("POST", "/want_post/list", list);

        // may the member publish a post: one with a bound mobile number may
        s.api("GET", "/member/want_post/issue/validate", r -> {
            if (str(r.member(), "mobile").isEmpty()) {
                throw new StubServer.Fail(400, "請先綁定手機號碼");
            }
            return ok(obj("canIssue", 1));
        });
    }

    /** A post as the circle lists it. */
    static JsonObject postVo(StubServer s, JsonObject p) {
        JsonObject vo = pick(p, "postId", "title", "content", "createTime", "postReply", "postLike", "postView", "expiresDate",
                "comeTrueState", "postType");
        JsonObject category = s.find("postCategories", "categoryId", p.get("categoryId"));
        vo.addProperty("postCategory", str(category, "categoryName"));
        JsonArray images = new JsonArray();
        for (JsonElement image : arr(p, "images")) {
            images.add(obj("imageUrl", image));
        }
        vo.add("wantPostImages", images);
        JsonArray goods = new JsonArray();
        for (Integer commonId : Data.ints(arr(p, "commonIds"))) {
            JsonObject g = s.find("goods", "commonId", commonId);
            goods.add(obj("commonId", commonId, "goodsImage", g.get("goodsImage"), "goodsName", g.get("goodsName")));
        }
        vo.add("wantPostGoodsVoList", goods);
        vo.add("coverImage", images.size() > 0 ? p.getAsJsonArray("images").get(0) : goods.size() > 0 ? goods.get(0).getAsJsonObject().get("goodsImage") : null);
        vo.add("memberVo", pick(Data.member(s, num(p, "memberId")), "memberId", "memberName", "nickName", "avatar"));
        return vo;
    }

    /** The sliders (banner items) shown at {@code place}: {image, linkType, linkValue}. */
    static JsonArray sliders(StubServer s, String place) {
        JsonArray out = new JsonArray();
        for (JsonObject x : Data.rows(s, "sliders", x -> place.equals(str(x, "place")))) {
            out.add(pick(x, "image", "linkType", "linkValue"));
        }
        return out;
    }

    private static JsonArray categoryTree(StubServer s, int parentId) {
        JsonArray out = new JsonArray();
        List<JsonObject> children = Data.rows(s, "postCategories", c -> num(c, "parentId") == parentId && num(c, "state") == 1);
        children.sort(Comparator.comparingInt(c -> num(c, "categorySort")));
        for (JsonObject c : children) {
            JsonObject vo = pick(c, "categoryId", "categoryName", "categorySort", "deep", "parentId", "state");
            vo.add("childrenList", categoryTree(s, num(c, "categoryId")));
            out.add(vo);
        }
        return out;
    }

    private static boolean inCategory(StubServer s, int categoryId, int wanted) {
        for (JsonObject c = s.find("postCategories", "categoryId", categoryId); c != null; c = s.find("postCategories", "categoryId", num(c, "parentId"))) {
            if (num(c, "categoryId") == wanted) {
                return true;
            }
        }
        return false;
    }
}
