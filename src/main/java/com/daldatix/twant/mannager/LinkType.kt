/*
 * Maps link action keys to navigation handlers. Each LinkType constant carries a nullable lambda
 * that takes a loosely typed payload, either a JSONObject or some other value, and usually opens a
 * fragment through Util.startFragment. Callers first resolve a key with safeValues, which folds
 * several alias keys onto one constant name, then invoke that constant's action with the payload.
 * Many constants take handlers declared outside this enum. The inline ones read an id, url or flag
 * from the payload and pass it to a fragment factory.
 */
package com.daldatix.twant.mannager

import android.os.Bundle
import com.daldatix.lib_net.model.share.ShareInfo
import com.daldatix.twant.coupon_store.CouponActivityListFragment
import com.daldatix.twant.coupon_store.CouponStoreDetailFragment
import com.daldatix.twant.fragment.BargainDetailFragment
import com.daldatix.twant.fragment.CouponFragment
import com.daldatix.twant.fragment.GoodsDetailFragment
import com.daldatix.twant.fragment.GroupInfoListFragment
import com.daldatix.twant.fragment.H5GameFragment
import com.daldatix.twant.fragment.MainFragment
import com.daldatix.twant.fragment.NewFriendFragment
import com.daldatix.twant.fragment.NewGoodsDetailFragment
import com.daldatix.twant.fragment.ShopMainFragment
import com.daldatix.twant.util.Util
import com.google.gson.Gson
import com.belnoren.lib_common.utils.SLog
import org.json.JSONObject

//action 类型
enum   class  LinkType( val action: ((value: Any?) -> Unit)?) {

    //商品详情
    goods({ value ->
        value.stringOrJsonToInt("commonId"){commonId -> Util.startFragment(NewGoodsDetailFragment.newInstance(commonId, value.jsonOrZero("goodsId"))) }
    }),
    store({value->
        value.stringOrJsonToInt("storeId"){storeId ->
            Util.startFragment(ShopMainFragment.newInstance(storeId ,value.jsonOrZero("initialTab")))
        }
    }),
    cart(cartAction),
    imSection(imSectionAction),

    //跨境购
    tariffBuy(tariffBuyAction),

    //圈子
    shoppingZone(shoppingZoneAction),

    hotZone(hotZoneAction),

    seckillList(seckillListAction),

    bargainList(bargainListAction),

    bargainInfo({ value->
        value.stringOrJsonToInt("bargainId"){bargainId ->
            Util.startFragment(GoodsDetailFragment.newInstance(bargainId))
        }
    }),
    bargainShare({value->
        value.stringOrJsonToInt("openId"){openId ->
            Util.startFragment(BargainDetailFragment.newInstance(openId, 0, 0))
        }
    }),
    /**
     * The first lambda opens the list with false. The trailing lambda passes true only when modal
     * equals 6, so a modal of 3 also gives false.
     */
    groupList({value->
        value.stringOrJsonToInt("modal", {
            Util.startFragment(GroupInfoListFragment.newInstance(false))
        }){modal->
            Util.startFragment(GroupInfoListFragment.newInstance(modal==6))
        }
    }),
    url({value->
        value.stringOrJsonToString("url"){url->
            Util.startFragment(H5GameFragment.newInstance(url,value.toStringOrNull("title") ?: ""))
        }
    }),
    /**
     * A JSONObject payload is deserialized whole into ShareInfo with Gson, so its field names must
     * fit ShareInfo. Any other payload takes the same url and title path as the url constant.
     */
    share({value->
        if (value is JSONObject) {
            val shareInfo : ShareInfo = Gson().fromJson(value.toString(),ShareInfo::class.java)
            val shareUrl = shareInfo.shareUrl
            // The bundle carries the complete ShareInfo as a Serializable under "shareInfo",
            // alongside the extracted shareUrl.
            val  bundle: Bundle? = Bundle().apply {
                putSerializable("shareInfo", shareInfo)
            }
            Util.startFragment(H5GameFragment.newInstance(shareUrl,bundle))
        }else{
            value.stringOrJsonToString("url") { url -> Util.startFragment(H5GameFragment.newInstance(url,value.toStringOrNull("title") ?: ""))}
        }
    }),
    //好友邀请列表
    friendAddList({
        // The payload is ignored, and every call opens a fresh NewFriendFragment.
        Util.startFragment(NewFriendFragment.newInstance())
    }),
    //优惠券列表
    couponList({
        Util.startFragment(CouponActivityListFragment())
    }),
    //优惠券抢购页
    coupon({value->
        SLog.info("class : ${value?.let { it::class.simpleName }},$value")
        // The runtime class of the payload is logged first, which shows whether a string or a JSON
        // object arrived.
        value.stringOrJsonToInt("goodsId"){goodsId ->
            Util.startFragment(CouponStoreDetailFragment.newInstance(goodsId))
        }
    }),

    //代金券
    ticketInfo({ value->
        val info  = value.toIntOrNull("goodsId")
        // Unlike the other handlers, this one goes through toIntOrNull, and nothing opens when
        // goodsId cannot be read as an Int.
        if(info != null){
            Util.startFragment(CouponStoreDetailFragment.newInstance(info))
        }
    }),
    myCounponList({
        // Opening CouponFragment is deferred into afterLogin rather than done directly.
        afterLogin{
            Util.startFragment(CouponFragment())
        }
    }),
    LogisticsList(LogisticsListAction),
    LogisticsSend(LogisticsSendAction),
    GO853(GO853Action),
    //好物搜索
    go853Search(go853SearchAction),
    BrowsingHistory(BrowsingHistoryAction),
    voucherGet(voucherGetAction),
    //发布帖子跳转
    sendWant(sendWantAction),
    wantPost(wantPostAction),
    postId(postIdAction),
    wantAuthorInfo(wantAuthorInfoAction),
    GO853Info(GO853InfoAction),
    voucherCenter(voucherCenterAction),
    alipayMacao(alipayMacaoAction),
    postSearch(postSearchAction),
    storeSearch(storeSearchAction),
    //全部订单
    orderList(orderListAction),
    //退款列表
    refundList(refundListAction),
    //个人信息
    memberInfo(memberInfoAction),
    //评价详情
    commentInfo(commentInfoAction),
    //订单详情
    orderInfo(orderInfoAction),
    //退款详情
    refundInfo(refundInfoAction),
    //退款退货
    returnInfo(returnInfoAction),
    //会话
    chat(chatAction),
    //评价列表
    commentList(commentListAction),
    //搜索页
    search(searchAction),
    download(downloadAction),
    //无类型
    none(noneAction)
    /**
     * The semicolon ends the entry list. Kotlin requires it before the enum declares any further
     * members, such as this companion object.
     */
    ;
    companion object{
        /**
         * 跳转的标示类型
         * key 枚举的名称或其别名
         */
        fun safeValues(key : String?) :LinkType?{
            // A null key returns null at once, so callers need no separate null check.
            key?:return null
            val searchStr = when(key){
//              活动
                "weburl","url","activityUrl"->{
                    "url"
                }
//              分享
                "share","shareFB" -> {
                    "share"
                }
//              搜索
                "category", "search","keyword" -> {
                    "search"
                }
//              Go853 search
                "Go853Search" ->{
                    "go853Search"
                }
                else ->{
                    // Any key that is not an alias passes through unchanged and must match a
                    // constant name exactly, case included. "GO853" matches GO853 directly, while
                    // "Go853Search" only resolves through the alias above.
                    key
                }
            }
            // find returns null for an unknown key, whereas valueOf would throw. Callers must
            // therefore handle a null LinkType.
            return values().find { it.name == searchStr }
        }

        /**
         * The given action is passed to delayShowMainHideCallback, and only from inside
         * afterLogin, where it later receives a MainFragment.
         */
        fun delayShowMainHide(action : (MainFragment)->Unit){
            afterLogin { delayShowMainHideCallback(action) }
        }
    }

}
