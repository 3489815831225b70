/*
 * Opens a shop, goods or post page from a JSONObject link value, depending on which of the
 * storeId, commonId and postId ids is positive.
 */
package com.daldatix.twant.mannager

import com.daldatix.twant.fragment.NewGoodsDetailFragment
import com.daldatix.twant.fragment.PostDetailFragment
import com.daldatix.twant.fragment.ShopMainFragment
import com.daldatix.twant.util.Util
import org.json.JSONObject

/**
 * Values that are not JSONObject are ignored.
 */
internal object StoreGoodsPostLink : (Any?) -> Unit by {
    if (it is JSONObject) {
        val storeId = zeroInt(it, "storeId")
        val commonId = zeroInt(it, "commonId")
        val postId = zeroInt(it, "postId")

        // Checks run in order storeId, commonId, postId, and only the first positive one opens.
        // For example, storeId 5 with postId 9 opens only the shop, while all three non-positive
        // open nothing.
        if (storeId > 0) {
            // 跳转到商家页面
            Util.startFragment(ShopMainFragment.newInstance(storeId, 0, 2))
        } else if (commonId > 0) {
            // 跳转到商品详情页面
            Util.startFragment(NewGoodsDetailFragment.newInstance(commonId, 0, -1,2))
        } else if (postId > 0) {
            // 跳转到贴子详情页面
            Util.startFragment(PostDetailFragment.newInstance(postId))
        }
    }
}
