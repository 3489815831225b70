/*
 * Each val holds one of the Link objects, typed as a plain (Any?) -> Unit, so every handler is
 * held and invoked the same way with the link's value. delayShowMainHideCallback builds a
 * LinkTypeDelayShow around the action and invokes it at once.
 */
package com.daldatix.twant.mannager

import com.daldatix.twant.fragment.MainFragment

// The actions of LinkType's entries, each a *Link handler (main tabs: 0 home, 1 messages, 2 circle, 3 cart, 4 my).
internal val cartAction: (Any?) -> Unit = DelayShowMainLink
internal val imSectionAction: (Any?) -> Unit = MainFragmentLink
/**
 * tariffBuy switches to the home tab through HomeTabLink, with no screen of its own.
 */
internal val tariffBuyAction: (Any?) -> Unit = HomeTabLink
/**
 * Opens the shopping zone only for a zoneId that reads as an Int.
 */
internal val shoppingZoneAction: (Any?) -> Unit = ShoppingZoneLink
/**
 * Opens the hot zone only for a hotId that reads as an Int.
 */
internal val hotZoneAction: (Any?) -> Unit = HotZoneLink
/**
 * Opens seckill for any value, in tariff mode only when tariffEnable is 1.
 */
internal val seckillListAction: (Any?) -> Unit = SecKillLink
/**
 * Opens the bargain list for any value, modal only when modal is 6.
 */
internal val bargainListAction: (Any?) -> Unit = BargainListLink
internal val LogisticsListAction: (Any?) -> Unit = QueryPackageLink
internal val LogisticsSendAction: (Any?) -> Unit = SendPackageLink
internal val GO853Action: (Any?) -> Unit = Go853HouseListLink
internal val go853SearchAction: (Any?) -> Unit = KeywordSearchLink
internal val BrowsingHistoryAction: (Any?) -> Unit = FootprintLink
internal val voucherGetAction: (Any?) -> Unit = ReceiveCouponLink
internal val sendWantAction: (Any?) -> Unit = AddPostLink
internal val wantPostAction: (Any?) -> Unit = ShowMainFragmentLink
internal val postIdAction: (Any?) -> Unit = PostDetailLink
internal val wantAuthorInfoAction: (Any?) -> Unit = AuthorInfoLink
internal val GO853InfoAction: (Any?) -> Unit = PropertyDetailLink
internal val voucherCenterAction: (Any?) -> Unit = CouponCenterLink
internal val alipayMacaoAction: (Any?) -> Unit = AlipayMacaoCallbackLink
internal val postSearchAction: (Any?) -> Unit = PostSearchLink
internal val storeSearchAction: (Any?) -> Unit = StoreSearchLink
internal val orderListAction: (Any?) -> Unit = OrderStatusLink
internal val refundListAction: (Any?) -> Unit = RefundLink
internal val memberInfoAction: (Any?) -> Unit = MemberInfoLink
internal val commentInfoAction: (Any?) -> Unit = CommentDetailLink
internal val orderInfoAction: (Any?) -> Unit = OrderDetailLink
internal val refundInfoAction: (Any?) -> Unit = RefundDetailLink
internal val returnInfoAction: (Any?) -> Unit = ReturnDetailLink
internal val chatAction: (Any?) -> Unit = ChatLink
internal val commentListAction: (Any?) -> Unit = StoreGoodsPostLink
internal val searchAction: (Any?) -> Unit = SearchLink
internal val downloadAction: (Any?) -> Unit = H5GameLink
internal val noneAction: (Any?) -> Unit = NoopLink

/** Runs action on the main screen shortly, once the screen that asked for it has gone (LinkType.delayShowMainHide). */
fun delayShowMainHideCallback(action: (MainFragment) -> Unit) = LinkTypeDelayShow(action)()
