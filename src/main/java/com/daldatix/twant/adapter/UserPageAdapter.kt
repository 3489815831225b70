/*
 * Binds the user page: a vertical list of sections, each a UserPageItem whose item type picks one
 * layout, which convert then fills from the data that item carries. Most buttons are registered
 * with addOnClickListener, so their taps go to the item-child click listener of whoever owns the
 * adapter. Taps that open a page, share, or add to the cart are handled here directly. The order,
 * ticket and coupon sections run CountDownTimers kept on the view holder and in countDownMap, and
 * these stop when the holder is rebound or when cancelAllTimers runs. The ticket timer advances
 * the shared scrollCounter that the coupon timer reads, the group section keeps its selected tab
 * in isGroup, and the bargain share button fetches share data from the server before it shows a
 * popup.
 */
package com.daldatix.twant.adapter

import android.os.CountDownTimer
import android.util.Log
import android.util.SparseArray
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import cn.snailpad.easyjson.EasyJSONObject
import com.bumptech.glide.Glide
import com.chad.library.adapter.base.BaseMultiItemQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.daldatix.twant.R
import com.daldatix.twant.api.Api
import com.daldatix.twant.api.UICallback
import com.daldatix.twant.entity.UserPageGroupWrapper
import com.daldatix.twant.entity.UserPageItem
import com.daldatix.twant.entity.WantedPostItem
import com.daldatix.twant.fragment.BargainDetailFragment
import com.daldatix.twant.fragment.ChatFragment
import com.daldatix.twant.fragment.DistributionEnrollmentFragment
import com.daldatix.twant.fragment.GroupInfoListFragment
import com.daldatix.twant.fragment.JobDetailFragment
import com.daldatix.twant.fragment.MainFragment
import com.daldatix.twant.fragment.NewGoodsDetailFragment
import com.daldatix.twant.fragment.SecKillFragment
import com.daldatix.twant.fragment.ShopMainFragment
import com.daldatix.twant.interfaces.OnConfirmCallback
import com.daldatix.twant.interfaces.SimpleCallback
import com.daldatix.twant.orm.FriendInfo
import com.daldatix.twant.util.ChatUtil
import com.daldatix.twant.util.StringUtil
import com.daldatix.twant.util.Time
import com.daldatix.twant.util.ToastUtil
import com.daldatix.twant.util.User
import com.daldatix.twant.util.Util
import com.daldatix.twant.widget.CountDownTimerViewHolder
import com.daldatix.twant.widget.SharePopup
import com.daldatix.twant.widget.TwConfirmPopup
import com.belnoren.lib_common.utils.SLog
import com.lxj.xpopup.XPopup
import com.orhanobut.hawk.Hawk
import java.io.IOException
import kotlin.math.abs
import okhttp3.Call

/**
 * The list passed in is handed to the base multi-type adapter, which asks each UserPageItem for
 * its itemType and inflates the layout registered for that type in init. CountDownTimerViewHolder
 * is the holder type, so every bound row can carry its own countDownTimer.
 */
class UserPageAdapter(data: List<UserPageItem>) : BaseMultiItemQuickAdapter<UserPageItem, CountDownTimerViewHolder>(data) {
    /**
     * Maps each item type to its layout. Type 12 has a layout but binds nothing in convert, and
     * type 999 has no branch in convert at all, so its row shows only what its layout provides.
     */
    init {
        addItemType(1, R.layout.user_page_item_personal_info)
        addItemType(2, R.layout.user_page_item_order)
        addItemType(14, R.layout.user_page_item_invitation_reward)
        addItemType(3, R.layout.user_page_item_ticket)
        addItemType(4, R.layout.user_page_item_coupon)
        addItemType(5, R.layout.user_page_item_group)
        addItemType(6, R.layout.user_page_item_bargain)
        addItemType(7, R.layout.user_page_item_fav_store)
        addItemType(8, R.layout.user_page_item_fav_goods)
        addItemType(9, R.layout.user_page_item_goods_share)
        addItemType(10, R.layout.user_page_item_position_recommendation)
        addItemType(11, R.layout.user_page_item_recent_contact)
        addItemType(12, R.layout.user_page_item_goods_store_tab)
        addItemType(13, R.layout.user_page_item_goods_pair)

        addItemType(999, R.layout.user_page_item_bottom_padding)
    }

    /**
     * Adapter-wide flag for the group section's selected tab. Binding type 5 sets it to true, and
     * the two tab listeners switch it. Both participate buttons read it at tap time to decide
     * which list page to open.
     */
    var isGroup = false

    /**
     * Binds one row by switching on the item type. Each branch reads only the field of
     * UserPageItem that belongs to its type; several branches use !! on that field, so an item of
     * that type must carry it or binding throws.
     */
    protected override fun convert(helper: CountDownTimerViewHolder, item: UserPageItem?) {
        // This is the layout position, so the badge colour follows the section's current place in
        // the list rather than its type. For example, a section at position 4 gets the blue stick
        // and the same section at position 5 gets the red one.
        val position = helper.layoutPosition

        // 分区标题上的梯形标记，按位置交替蓝红
        val badgeView: ImageView? = helper.getView(R.id.img_badge)
        // A null item gives a null itemType, so it matches no branch and nothing is bound.
        when (item?.itemType) {
            1 -> {
                val userPagePersonalInfo = item.userPagePersonalInfo
                val imgPersonalBackground: ImageView = helper.getView(R.id.img_personal_background)
                // The background address comes from the Hawk store under "personal_background",
                // with an empty string as the default when nothing is saved.
                var personalBackground = Hawk.get("personal_background", "")
                if (!StringUtil.isEmpty(personalBackground)) {
                    // 需要解析url
                    personalBackground = StringUtil.normalizeImageUrl(personalBackground, 1)
                }
                // The address is checked again after normalising, so an empty normalised result
                // also falls back to the bundled default background.
                if (!StringUtil.isEmpty(personalBackground)) {
                    Glide.with(mContext).load(personalBackground).centerCrop().into(imgPersonalBackground)
                } else {
                    Glide.with(mContext).load(R.drawable.user_page_default_bg).centerCrop().into(imgPersonalBackground)
                }
                // setGone shows the view when the condition holds and removes it from layout
                // (GONE) otherwise. The seller button therefore appears only when the info is
                // present and openStoreState is exactly 1.
                helper.setGone(R.id.btn_goto_seller, userPagePersonalInfo != null && userPagePersonalInfo.openStoreState == 1)

                // 头像
                val avatarView: ImageView = helper.getView(R.id.img_avatar)
                // A missing or empty avatar falls back to the grey default image, so a recycled
                // ImageView never keeps the previous user's avatar.
                if (!StringUtil.isEmpty(userPagePersonalInfo?.avatar)) {
                    Glide.with(mContext).load(StringUtil.normalizeImageUrl(userPagePersonalInfo?.avatar, 4)).centerCrop().into(avatarView)
                } else {
                    Glide.with(mContext).load(R.drawable.grey_default_avatar).centerCrop().into(avatarView)
                }

                // This starts with the resource string and is replaced only by a non-empty
                // signature from the server, so both null info and an empty signature show the
                // resource text.
                var memberSignature = mContext.getString(R.string.member_signature)
                if (!StringUtil.isEmpty(userPagePersonalInfo?.memberSignature)) {
                    memberSignature = userPagePersonalInfo!!.memberSignature
                }

                // A null realNameAuth counts as 0, so only a value of exactly 1 shows the verified
                // label.
                helper.setText(R.id.tv_nickname, userPagePersonalInfo?.nickname)
                        .setText(R.id.tv_real_name_status,
                                if ((userPagePersonalInfo?.realNameAuth ?: 0) == 1) "已實名" else "未實名")
                        .setText(R.id.tv_signature, memberSignature)
                // These ids are only registered here. Their clicks are delivered to the owner's
                // item-child click listener, which decides what each one does.
                helper.addOnClickListener(R.id.img_personal_background, R.id.btn_view_my_resume,
                        R.id.btn_send_enc, R.id.btn_goto_seller, R.id.btn_setting, R.id.btn_more, R.id.img_avatar,
                        R.id.btn_edit_nickname, R.id.tv_signature, R.id.cl_personal_info_container)
            }
            2 -> {
                badgeView?.setImageResource(if ((position % 2 == 0)) R.drawable.trapezoid_stick_blue else R.drawable.trapezoid_stick_red)
                // Type 2 requires userPageOrder to be set; the !! throws otherwise.
                val userPageOrder = item.userPageOrder!!

                helper.addOnClickListener(R.id.btn_view_all_order, R.id.ll_to_be_paid,
                        R.id.ll_to_be_shipped, R.id.ll_to_be_received, R.id.ll_to_be_commented, R.id.ll_return_or_exchange,
                        R.id.btn_pay_order)

                // Each of the five counters follows the same rule: a count above zero is written
                // and shown, and zero or a negative value removes the badge. For example,
                // ordersStateNewCount 3 shows "3", while 0 hides it.
                if (userPageOrder.ordersStateNewCount > 0) {
                    helper.setText(R.id.tv_to_be_paid_count, userPageOrder.ordersStateNewCount.toString())
                    helper.setGone(R.id.tv_to_be_paid_count, true)
                } else {
                    helper.setGone(R.id.tv_to_be_paid_count, false)
                }

                if (userPageOrder.ordersStatePayCount > 0) {
                    helper.setText(R.id.tv_to_be_shipped_count, userPageOrder.ordersStatePayCount.toString())
                    helper.setGone(R.id.tv_to_be_shipped_count, true)
                } else {
                    helper.setGone(R.id.tv_to_be_shipped_count, false)
                }

                if (userPageOrder.ordersStateSendCount > 0) {
                    helper.setText(R.id.tv_to_be_received_count, userPageOrder.ordersStateSendCount.toString())
                    helper.setGone(R.id.tv_to_be_received_count, true)
                } else {
                    helper.setGone(R.id.tv_to_be_received_count, false)
                }

                if (userPageOrder.ordersStateEvaluationCount > 0) {
                    helper.setText(R.id.tv_to_be_commented_count, userPageOrder.ordersStateEvaluationCount.toString())
                    helper.setGone(R.id.tv_to_be_commented_count, true)
                } else {
                    helper.setGone(R.id.tv_to_be_commented_count, false)
                }

                if (userPageOrder.refundCount > 0) {
                    helper.setText(R.id.tv_return_or_exchange_count, userPageOrder.refundCount.toString())
                    helper.setGone(R.id.tv_return_or_exchange_count, true)
                } else {
                    helper.setGone(R.id.tv_return_or_exchange_count, false)
                }

                // show recent order
                if (item.userPageOrder!!.showRecentOrder) {
                    // The recent-order card is filled only when showRecentOrder is true.
                    helper.setGone(R.id.vw_separator, true)
                    helper.setGone(R.id.fl_recent_order_container, true)

                    val progressComment: String
                    // The order state picks the action button text and the progress line. 10 gives
                    // "去支付", 20 gives "邀請好友" plus the remaining head count (groupRemainNum 2 gives
                    // "還差2人"), 30 gives "查看物流", and 40 gives "發布說說". Any other state leaves the
                    // button text as it was and sets an empty progress line.
                    when (item.userPageOrder!!.ordersState) {
                        10 -> {
                            helper.setText(R.id.btn_pay_order, "去支付")
                            progressComment = "訂單即將關閉"
                        }
                        20 -> {
                            val remainNum = item.userPageOrder!!.groupRemainNum
                            progressComment = "還差${remainNum}人"
                            helper.setText(R.id.btn_pay_order, "邀請好友")
                        }
                        30 -> {
                            helper.setText(R.id.btn_pay_order, "查看物流")
                            progressComment = "訂單已發貨"
                        }
                        40 -> {
                            helper.setText(R.id.btn_pay_order, "發布說說")
                            progressComment = "訂單已完成"
                        }
                        else -> {
                            progressComment = ""
                        }
                    }
                    val imgRecentOrder: ImageView = helper.getView(R.id.img_recent_order)
                    // The goods image URL is normalised before Glide loads it into the
                    // recent-order thumbnail.
                    Glide.with(mContext).load(StringUtil.normalizeImageUrl(item.userPageOrder!!.goodsImage, 4)).centerCrop().into(imgRecentOrder)
                    helper.setText(R.id.tv_order_state, item.userPageOrder!!.ordersStateName)
                            .setText(R.id.tv_order_state_desc, progressComment)

                    // Only state 10 shows the countdown. Every other state removes the countdown
                    // view from layout.
                    if (item.userPageOrder!!.ordersState == 10) {
                        // 待支付
                        helper.setGone(R.id.tv_order_countdown_timer, true)
                        val tvOrderCountdownTimer: TextView = helper.getView(R.id.tv_order_countdown_timer)

                        // The holder may be recycled from another order row that still has a
                        // running timer. Without this cancel, two timers could write into the same
                        // TextView.
                        if (helper.countDownTimer != null) {
                            helper.countDownTimer.cancel()
                        }
                        // The value is widened to Long before multiplying, so large second counts
                        // do not overflow Int. For example, 1800 seconds gives 1,800,000 ms. A
                        // value of zero or less starts no timer.
                        val orderCountdownMillis = item.userPageOrder!!.autoCancelSecond.toLong() * 1000
                        if (orderCountdownMillis > 0) {
                            // Ticks once per second. Each tick turns the remaining milliseconds
                            // into whole seconds and formats them as hours without padding and
                            // minutes and seconds with two digits, so hour 1, minute 2 and second
                            // 5 show as "1:02:05".
                            helper.countDownTimer = object : CountDownTimer(orderCountdownMillis, 1000) {
                                override fun onTick(millisUntilFinished: Long) {
                                    val timeInfo = Time.diff(0, (millisUntilFinished / 1000).toInt())

                                    val text = String.format("%d:%02d:%02d", timeInfo.hour, timeInfo.minute, timeInfo.second)

                                    tvOrderCountdownTimer.text = text
                                }

                                override fun onFinish() {
                                    // The final text is set explicitly, since the last tick may
                                    // fire while up to a second still remains.
                                    tvOrderCountdownTimer.text = "0:00:00"
                                }
                            }.start()
                            // Keyed by the TextView's hash, so rebinding the same view replaces
                            // its entry instead of adding another. cancelAllTimers walks this map.
                            countDownMap.put(tvOrderCountdownTimer.hashCode(), helper.countDownTimer)
                        }
                    } else {
                        helper.setGone(R.id.tv_order_countdown_timer, false)
                    }
                }
            }
            14 -> {
                if (badgeView != null) badgeView.setImageResource(if (position % 2 == 0) R.drawable.trapezoid_stick_blue else R.drawable.trapezoid_stick_red)
            }
            3 -> {
                badgeView?.setImageResource(if ((position % 2 == 0)) R.drawable.trapezoid_stick_blue else R.drawable.trapezoid_stick_red)
                // Restarts the shared counter that the ticket and coupon timers both read, so the
                // coupon timer's 15-tick delay counts from this bind.
                scrollCounter = 0

                helper.addOnClickListener(R.id.btn_view_ticket, R.id.btn_buy_ticket)

                // A new child adapter and layout manager are created on every bind, so the ticket
                // list always reflects the current item.userPageTicket.
                val userPageTicketAdapter = UserPageTicketAdapter(mContext, item.userPageTicket)
                val rvTicketList: RecyclerView = helper.getView(R.id.rv_ticket_list)
                rvTicketList.isNestedScrollingEnabled = true
                rvTicketList.layoutManager = ScrollSpeedLinearLayoutManger(mContext)
                rvTicketList.adapter = userPageTicketAdapter

                // The index the list starts at and then walks backwards from. Each scroll step
                // subtracts one, so starting at 1499999 leaves that many steps before it would
                // reach zero.
                var smoothPosition = 99999 + 1400000

                rvTicketList.scrollToPosition(smoothPosition)

                // 自動滾動TicketList
                if (helper.countDownTimer != null) {
                    helper.countDownTimer.cancel()
                }
                // Ticks every 500 ms and has an empty onFinish. It is stopped only by the cancel
                // above on rebind or by cancelAllTimers.
                helper.countDownTimer = object : CountDownTimer(Long.MAX_VALUE, 500) {
                    override fun onTick(millisUntilFinished: Long) {
                        scrollCounter++
                        if ((scrollCounter % 10) == 0) {
                            smoothPosition--
                            // 距离目标处太远就直接跳转，否则平滑滚动
                            val layoutManager = rvTicketList.layoutManager as ScrollSpeedLinearLayoutManger

                            // If the first fully visible position is more than one away from the
                            // target, the list jumps there; otherwise it animates. For example,
                            // target 1499998 with 1499999 visible is a difference of 1, so it
                            // smooth-scrolls. If the list was dragged to 1499990, the difference
                            // is 8 and it jumps.
                            val diff = abs(smoothPosition - layoutManager.findFirstCompletelyVisibleItemPosition())
                            if (diff > 1) {
                                rvTicketList.scrollToPosition(smoothPosition)
                            } else {
                                rvTicketList.smoothScrollToPosition(smoothPosition)
                            }
                        }
                    }

                    override fun onFinish() {
                    }
                }.start()
                // Registers the ticket timer under the RecyclerView's hash so cancelAllTimers can
                // stop it.
                countDownMap.put(rvTicketList.hashCode(), helper.countDownTimer)
            }
            4 -> {
                badgeView?.setImageResource(if ((position % 2 == 0)) R.drawable.trapezoid_stick_blue else R.drawable.trapezoid_stick_red)

                helper.addOnClickListener(R.id.btn_view_coupon, R.id.btn_exchange_coupon)

                // An empty list also counts as single. The adapter receives this flag, and no
                // auto-scroll timer is started for it.
                val isSingleCoupon = item.userPageCoupon.size <= 1
                val rvCouponList: RecyclerView = helper.getView(R.id.rv_coupon_list)
                rvCouponList.isNestedScrollingEnabled = true
                rvCouponList.layoutManager = ScrollSpeedLinearLayoutManger(mContext)
                rvCouponList.adapter = UserPageCouponAdapter(isSingleCoupon, mContext, item.userPageCoupon)

                var smoothPosition = 99999 + 1400000
                // Starts at the same large index as the ticket list, so both lists walk backwards
                // from the same point.
                rvCouponList.scrollToPosition(smoothPosition)

                // The old timer is cancelled even when no new one will be started, so a holder
                // that moves from a multi-coupon item to a single one stops scrolling.
                if (helper.countDownTimer != null) {
                    helper.countDownTimer.cancel()
                }
                // 多於一張時自動滾動CouponList，計數由TicketList的計時器累加
                if (!isSingleCoupon) {
                    helper.countDownTimer = object : CountDownTimer(Long.MAX_VALUE, 500) {
                        override fun onTick(millisUntilFinished: Long) {
                            // Moves only when the shared counter is an odd multiple of 5 from 15
                            // up: 15, 25, 35 and so on. The ticket list moves at 10, 20, 30, so
                            // the two lists step alternately, 2.5 seconds apart. Only the ticket
                            // timer increments scrollCounter, so without a ticket section this
                            // condition is never met.
                            if (scrollCounter >= 15 && (scrollCounter % 5) == 0 && (scrollCounter % 2) == 1) {
                                smoothPosition--
                                // 距离目标处太远就直接跳转，否则平滑滚动
                                val layoutManager = rvCouponList.layoutManager as ScrollSpeedLinearLayoutManger

                                // Same jump-or-animate rule as the ticket list: a gap of more than
                                // one position jumps, and a gap of one animates.
                                val diff = abs(smoothPosition - layoutManager.findFirstCompletelyVisibleItemPosition())
                                if (diff > 1) {
                                    rvCouponList.scrollToPosition(smoothPosition)
                                } else {
                                    rvCouponList.smoothScrollToPosition(smoothPosition)
                                }

                            }
                        }

                        override fun onFinish() {
                        }
                    }.start()
                    // Registered under the coupon RecyclerView's hash so cancelAllTimers can stop
                    // it.
                    countDownMap.put(rvCouponList.hashCode(), helper.countDownTimer)
                }
            }
            5 -> {
                badgeView?.setImageResource(if ((position % 2 == 0)) R.drawable.trapezoid_stick_blue else R.drawable.trapezoid_stick_red)

                // Each bind resets the section to the group tab, both in the isGroup flag and,
                // through the calls below, in the slot contents, tab colours and indicators.
                isGroup = true
                val blueColor = mContext.resources.getColor(R.color.tw_blue, null)
                val blackColor = mContext.resources.getColor(R.color.tw_black, null)
                // Fills the two slots from groupList. The tab handlers below call it again with
                // the other list to refill the same slots.
                switchGroupAndSecKill(helper, true, item.userPageGroupWrapper!!)
                val tvTabGroup = helper.getView<TextView>(R.id.tab_group_text)
                val tvTabSecKill = helper.getView<TextView>(R.id.tab_sec_kill_text)
                val vwGroupIndicator = helper.getView<View>(R.id.vw_tab_group_indicator)
                val vwSecKillIndicator = helper.getView<View>(R.id.vw_tab_sec_kill_indicator)
                tvTabGroup.setTextColor(blueColor)
                tvTabSecKill.setTextColor(blackColor)
                vwGroupIndicator.visibility = View.VISIBLE
                vwSecKillIndicator.visibility = View.INVISIBLE

                // The tab listeners are set again on each bind. They capture this holder and item,
                // so switching tabs redraws only this row.
                helper.getView<View>(R.id.tab_group).setOnClickListener {
                    tvTabGroup.setTextColor(blueColor)
                    tvTabSecKill.setTextColor(blackColor)
                    vwGroupIndicator.visibility = View.VISIBLE
                    vwSecKillIndicator.visibility = View.INVISIBLE
                    isGroup = true
                    helper.setText(R.id.tv_action_title, "參與團購")
                    switchGroupAndSecKill(helper, true, item.userPageGroupWrapper!!)
                }

                helper.getView<View>(R.id.tab_sec_kill).setOnClickListener {
                    tvTabGroup.setTextColor(blackColor)
                    tvTabSecKill.setTextColor(blueColor)
                    vwGroupIndicator.visibility = View.INVISIBLE
                    vwSecKillIndicator.visibility = View.VISIBLE
                    isGroup = false
                    helper.setText(R.id.tv_action_title, "參與秒殺")
                    switchGroupAndSecKill(helper, false, item.userPageGroupWrapper!!)
                }

                // Opens the group list or the seckill list, depending on the tab that isGroup
                // marks as selected at tap time.
                helper.getView<View>(R.id.btn_participate_activity).setOnClickListener {
                    if (isGroup) {
                        Util.startFragment(GroupInfoListFragment.newInstance())
                    } else {
                        Util.startFragment(SecKillFragment.newInstance())
                    }
                }

                // Behaves the same as btn_participate_activity above.
                helper.getView<View>(R.id.btn_participate_group).setOnClickListener {
                    if (isGroup) {
                        Util.startFragment(GroupInfoListFragment.newInstance())
                    } else {
                        Util.startFragment(SecKillFragment.newInstance())
                    }
                }
            }
            6 -> {
                badgeView?.setImageResource(if ((position % 2 == 0)) R.drawable.trapezoid_stick_blue else R.drawable.trapezoid_stick_red)

                val userPageBargain = item.userPageBargain

                // These three buttons are routed to the owner's item-child click listener, whether
                // the list is empty or not.
                helper.addOnClickListener(R.id.btn_view_my_bargain, R.id.btn_view_help_bargain, R.id.btn_go_bargain)

                if (userPageBargain.isNotEmpty()) {
                    helper.setGone(R.id.fl_bargain_container, true)
                    helper.setGone(R.id.empty_placeholder, false)

                    var imgGoodsImageIndex = 0
                    // The lists are parallel by slot index, so index 0 refers to all the "_1"
                    // views and index 1 to all the "_2" views.
                    val goodsCountList = listOf(R.id.ll_bargain_container_1, R.id.ll_bargain_container_2)
                    val goodsImageList = listOf(R.id.goods_image_1, R.id.goods_image_2)
                    val tvBargainStateDescList = listOf(R.id.tv_bargain_state_desc_1, R.id.tv_bargain_state_desc_2)
                    val tvCurrentPriceList = listOf(R.id.tv_current_price_1, R.id.tv_current_price_2)
                    val tvOriginalPriceList = listOf(R.id.tv_original_price_1, R.id.tv_original_price_2)
                    val btnShareList = listOf(R.id.btn_share_1, R.id.btn_share_2)
                    // Only two display slots; the bargain list is expected to hold at most two
                    // entries. Both slots are hidden first, so a slot shown in an
                    // earlier binding does not stay visible when the list shrinks.
                    for (slotId in goodsCountList) helper.setVisible(slotId, false)
                    // Each pass fills the next slot. The click and share lambdas capture that
                    // pass's bargainItem, so each slot opens or shares its own entry.
                    for (bargainItem in userPageBargain) {
                        helper.setVisible(goodsCountList[imgGoodsImageIndex], true)
                        val imgGoodsImage: ImageView = helper.getView(goodsImageList[imgGoodsImageIndex])
                        Glide.with(mContext).load(StringUtil.normalizeImageUrl(bargainItem.goodsImage, 3)).centerCrop().into(imgGoodsImage)

                        // Opens bargain details with the entry's openId, commonId and goodsId.
                        helper.getView<View>(goodsCountList[imgGoodsImageIndex]).setOnClickListener {
                            Util.startFragment(BargainDetailFragment.newInstance(bargainItem.openId, bargainItem.commonId, bargainItem.goodsId))
                        }

                        // 砍价分享
                        helper.getView<View>(btnShareList[imgGoodsImageIndex]).setOnClickListener {
                            SLog.info("砍價分享, openId[%d]", bargainItem.openId)
                            // Sharing needs the server's share data first, so the tap only starts
                            // that request. The popup appears when the response arrives.
                            loadBargainShareData(bargainItem.openId)
                        }

                        // Shows how many people have bargained, for example bargainTimes 3 gives
                        // "3人砍過". A paymentState of 1 replaces this with "已成交".
                        var stateDesc = "" + bargainItem.bargainTimes + "人砍過"
                        if (bargainItem.paymentState == 1) {
                            // 已支付
                            stateDesc = "已成交"
                        }
                        helper.setText(tvBargainStateDescList[imgGoodsImageIndex], stateDesc)
                        // The current price shown is wechatPrice0 and the floor price is
                        // bottomPrice, both passed through formatFloat.
                        helper.setText(tvCurrentPriceList[imgGoodsImageIndex], "當前 $"  + StringUtil.formatFloat(bargainItem.wechatPrice0))
                        helper.setText(tvOriginalPriceList[imgGoodsImageIndex], "底價 $" + StringUtil.formatFloat(bargainItem.bottomPrice))

                        imgGoodsImageIndex++
                    }
                } else {
                    helper.setGone(R.id.fl_bargain_container, false)
                    helper.setGone(R.id.empty_placeholder, true)
                }
            }
            7 -> {
                badgeView?.setImageResource(if ((position % 2 == 0)) R.drawable.trapezoid_stick_blue else R.drawable.trapezoid_stick_red)

                val userPageFavStore = item.userPageFavStore

                // This button is registered whether or not there are favourite stores.
                // btn_go_store is registered only in the empty case below.
                helper.addOnClickListener(R.id.btn_view_all_fav_store)
                if (userPageFavStore.isNotEmpty()) {
                    helper.setGone(R.id.cl_fav_store_container, true)
                    helper.setGone(R.id.empty_placeholder, false)

                    var storeAvatarIndex = 0
                    // Five parallel slot lists, indexed together by storeAvatarIndex. All slots
                    // are made INVISIBLE first, so they keep their layout space while unused.
                    val storeCountList = listOf(R.id.ll_store_1, R.id.ll_store_2, R.id.ll_store_3, R.id.ll_store_4, R.id.ll_store_5)
                    val storeAvatarList = listOf(R.id.img_store_avatar_1, R.id.img_store_avatar_2, R.id.img_store_avatar_3,
                            R.id.img_store_avatar_4, R.id.img_store_avatar_5)
                    val tvStoreNameList = listOf(R.id.tv_store_name_1, R.id.tv_store_name_2, R.id.tv_store_name_3,
                            R.id.tv_store_name_4, R.id.tv_store_name_5)
                    for (slotId in storeCountList) helper.setVisible(slotId, false)
                    for (favStoreItem in userPageFavStore) {
                        helper.setVisible(storeCountList[storeAvatarIndex], true)
                        val imgStoreAvatar: ImageView = helper.getView(storeAvatarList[storeAvatarIndex])
                        // An empty store avatar falls back to the grey default image, so a
                        // recycled slot never shows another store's picture.
                        if (StringUtil.isEmpty(favStoreItem.storeAvatar)) {
                            Glide.with(mContext).load(R.drawable.grey_default_avatar).centerCrop().into(imgStoreAvatar)
                        } else {
                            Glide.with(mContext).load(StringUtil.normalizeImageUrl(favStoreItem.storeAvatar, 3)).centerCrop().into(imgStoreAvatar)
                        }
                        // The listener captures this pass's favStoreItem, so each avatar opens its
                        // own store's main page.
                        imgStoreAvatar.setOnClickListener {
                            Util.startFragment(ShopMainFragment.newInstance(favStoreItem.storeId))
                        }

                        helper.setText(tvStoreNameList[storeAvatarIndex], favStoreItem.storeName)
                        storeAvatarIndex++
                    }
                } else {
                    // 空数据
                    helper.addOnClickListener(R.id.btn_go_store)
                    helper.setGone(R.id.cl_fav_store_container, false)
                    helper.setGone(R.id.empty_placeholder, true)
                }
            }
            8 -> {
                badgeView?.setImageResource(if ((position % 2 == 0)) R.drawable.trapezoid_stick_blue else R.drawable.trapezoid_stick_red)

                val userPageFavGoods = item.userPageFavGoods

                // The view-all button is always routed to the owner. btn_go_shopping is registered
                // only in the empty branch.
                helper.addOnClickListener(R.id.btn_view_all_fav_goods)
                if (userPageFavGoods.isNotEmpty()) {
                    var goodsIndex = 0
                    // Five parallel slot lists, indexed together by goodsIndex. Unused slots stay
                    // INVISIBLE after the reset on the next line.
                    val clGoodsList = listOf(R.id.cl_goods_1, R.id.cl_goods_2, R.id.cl_goods_3, R.id.cl_goods_4, R.id.cl_goods_5)
                    val goodsImageList = listOf(R.id.goods_image_1, R.id.goods_image_2, R.id.goods_image_3, R.id.goods_image_4, R.id.goods_image_5)
                    val btnAddToCartList = listOf(R.id.btn_add_to_cart_1, R.id.btn_add_to_cart_2, R.id.btn_add_to_cart_3,
                            R.id.btn_add_to_cart_4, R.id.btn_add_to_cart_5)
                    for (slotId in clGoodsList) helper.setVisible(slotId, false)
                    for (favGoodsItem in userPageFavGoods) {
                        helper.setVisible(clGoodsList[goodsIndex], true)

                        val goodsImage = helper.getView<ImageView>(goodsImageList[goodsIndex])
                        Glide.with(mContext).load(StringUtil.normalizeImageUrl(favGoodsItem.goodsImage, 3)).centerCrop().into(goodsImage)
                        goodsImage.setOnClickListener {
                            Util.startFragment(NewGoodsDetailFragment.newInstance(favGoodsItem.commonId, favGoodsItem.goodsId))
                        }

                        // Adds one unit of the goods to the cart. The success toast is shown only
                        // when changeCartContent invokes the callback.
                        helper.getView<View>(btnAddToCartList[goodsIndex]).setOnClickListener {
                            Util.changeCartContent(mContext, favGoodsItem.goodsId, 1, object : SimpleCallback {
                                override fun onSimpleCall(obj: Any?) {
                                    ToastUtil.success(mContext, "添加購物袋成功")
                                }
                            })
                        }

                        goodsIndex++
                    }

                    // The container is shown after the loop has filled the slots, and the empty
                    // placeholder is removed from layout.
                    helper.setGone(R.id.cl_fav_goods_container, true)
                    helper.setGone(R.id.empty_placeholder, false)

                } else {
                    // 空数据
                    helper.addOnClickListener(R.id.btn_go_shopping)
                    helper.setGone(R.id.cl_fav_goods_container, false)
                    helper.setGone(R.id.empty_placeholder, true)
                }
            }
            9 -> {
                badgeView?.setImageResource(if ((position % 2 == 0)) R.drawable.trapezoid_stick_blue else R.drawable.trapezoid_stick_red)

                val userPageGoodsShare = item.userPageGoodsShare

                val rvGoodsShareList: RecyclerView = helper.getView(R.id.rv_goods_share_list)
                // A horizontal list, rebuilt on every bind with a new adapter over
                // item.userPageGoodsShare.
                rvGoodsShareList.layoutManager = LinearLayoutManager(mContext, RecyclerView.HORIZONTAL, false)
                val goodsShareAdapter = UserPageGoodsShareAdapter(R.layout.user_page_goods_share_item, userPageGoodsShare)

                // The hint text depends on isMarketingMember: exactly 1 shows "分享中心", and any
                // other value shows "申請加入".
                helper.setText(R.id.tv_goods_share_hint, if (item.isMarketingMember == 1) "分享中心" else "申請加入")

                // A tap on a row opens the goods detail for that row's commonId, with 0 passed as
                // the second argument.
                goodsShareAdapter.setOnItemClickListener { adapter, view, position ->
                    Util.startFragment(NewGoodsDetailFragment.newInstance(item.userPageGoodsShare[position].commonId, 0))
                }
                // Any registered child view click reaches this handler. A non-member gets a
                // confirm popup whose "立即申請" opens the enrollment page with two empty strings, and
                // sharing is skipped.
                goodsShareAdapter.setOnItemChildClickListener { adapter, childView, position ->
                    if (item.isMarketingMember != 1) {
                        XPopup.Builder(mContext)
                                .asCustom(TwConfirmPopup(mContext, "加入分享會員活動特權與優惠", null, "立即申請", "取消", object: OnConfirmCallback {
                                    override fun onYes() {
                                        SLog.info("onYes")
                                        Util.startFragment(DistributionEnrollmentFragment.newInstance("", ""))
                                    }

                                    override fun onNo() {
                                        SLog.info("onNo")
                                    }
                                }))
                                .show()
                        return@setOnItemChildClickListener
                    }

                    // childView.id是被点击的view的id
                    // 运行到这里，表示是分享会员
                    val goodsShareItem = item.userPageGoodsShare[position]

                    // Share data is built as alternating key/value pairs. batchPrice2 is used as
                    // both goodsPrice and cnyPrice.
                    val shareObj = EasyJSONObject.generate("shareType", 2,
                    "commonId", goodsShareItem.commonId, "goodsName", goodsShareItem.goodsName, "promotionType", 0,
                    "goodsImage", goodsShareItem.imageName, "goodsPrice", goodsShareItem.batchPrice2, "cnyPrice", goodsShareItem.batchPrice2, "goodsModel", 0)

                    // moveUpToKeyboard(false) keeps the popup in place when the keyboard opens.
                    // The share link is built from commonId with 0 as the second argument.
                    XPopup.Builder(mContext).moveUpToKeyboard(false)
                            .asCustom(SharePopup(mContext,
                                    SharePopup.generateGoodsShareLink(goodsShareItem.commonId, 0), goodsShareItem.goodsName, "", goodsShareItem.imageName, shareObj))
                            .show()
                }

                // The adapter is attached after its listeners are set, so taps work from the first
                // layout pass.
                rvGoodsShareList.adapter = goodsShareAdapter

                helper.addOnClickListener(R.id.btn_goto_goods_share_center)
            }
            10 -> {
                badgeView?.setImageResource(if ((position % 2 == 0)) R.drawable.trapezoid_stick_blue else R.drawable.trapezoid_stick_red)

                // 获取内容项列表
                val userPagePositionRecommendation = item.userPagePositionRecommendation

                // Only the first recommendation is shown, even when the list holds more.
                if (userPagePositionRecommendation.size > 0) {
                    // 有内容，隐藏“placeholder”并显示内容项
                    val positionRecommendationItem = userPagePositionRecommendation[0]

                    helper.setText(R.id.tv_position_title, positionRecommendationItem.postTitle)
                            .setText(R.id.tv_salary_type_text, positionRecommendationItem.salaryTypeText)
                            .setText(R.id.tv_salary_range, positionRecommendationItem.salaryRangeText)
                            .setText(R.id.tv_store_name, positionRecommendationItem.storeName)
                            .setText(R.id.tv_position_location, positionRecommendationItem.workLocation)

                    // Each tag is removed from layout when its text is empty, so no blank badge
                    // remains. The same rule applies to the diploma, post type and accommodation
                    // tags below.
                    if (StringUtil.isEmpty(positionRecommendationItem.experienceText)) {
                        helper.setGone(R.id.ub_work_experience, false)
                    } else {
                        helper.setText(R.id.ub_work_experience, positionRecommendationItem.experienceText)
                                .setGone(R.id.ub_work_experience, true)
                    }
                    if (StringUtil.isEmpty(positionRecommendationItem.academicDiplomasText)) {
                        helper.setGone(R.id.ub_diplomas, false)
                    } else {
                        helper.setText(R.id.ub_diplomas, positionRecommendationItem.academicDiplomasText)
                                .setGone(R.id.ub_diplomas, true)
                    }
                    // Post type 1 is "全職" and 2 is "兼職". Any other value gives an empty text,
                    // which hides the tag.
                    val postTypeDesc = when (positionRecommendationItem.postType) {
                        1 -> "全職"
                        2 -> "兼職"
                        else -> ""
                    }
                    if (StringUtil.isEmpty(postTypeDesc)) {
                        helper.setGone(R.id.ub_post_type, false)
                    } else {
                        helper.setText(R.id.ub_post_type, postTypeDesc)
                                .setGone(R.id.ub_post_type, true)
                    }

                    // Only an isAccommodation value of exactly 0 hides the tag. Any other value
                    // shows "提供住宿".
                    if (positionRecommendationItem.isAccommodation == 0) {
                        helper.setGone(R.id.ub_accommodation, false)
                    } else {
                        helper.setText(R.id.ub_accommodation, "提供住宿")
                                .setGone(R.id.ub_accommodation, true)
                    }

                    helper.setGone(R.id.ll_position_container, true)
                    helper.setGone(R.id.empty_placeholder, false)
                } else {
                    // 没有内容，显示“placeholder”并隐藏内容项
                    helper.getView<View>(R.id.empty_placeholder).visibility = View.GONE
                    // With no recommendation, the content block is removed from layout and the
                    // placeholder is made visible. The setGone call on the next line overrides the
                    // GONE set just above.
                    helper.setGone(R.id.ll_position_container, false)
                    helper.setGone(R.id.empty_placeholder, true)
                }

                // The resume editor and the view-all buttons are routed to the owner's item-child
                // click listener in both cases.
                helper.addOnClickListener(R.id.btn_edit_resume, R.id.btn_view_all_position_recommendation)

                // This replaces any click listener already on the row view, since a view holds
                // only one. The list is read at tap time, and an empty list makes the tap do
                // nothing.
                helper.itemView.setOnClickListener {
                    if (userPagePositionRecommendation.size > 0) {
                        val positionRecommendationItem = userPagePositionRecommendation[0]

                        // The job detail page takes a WantedPostItem, so one is built from the
                        // recommendation. Fields the recommendation lacks, postType and mailbox,
                        // are set to empty strings.
                        val wantedPostItem = WantedPostItem()
                        wantedPostItem.postId = positionRecommendationItem.postId
                        wantedPostItem.postTitle = positionRecommendationItem.postTitle
                        wantedPostItem.postType = ""
                        wantedPostItem.salaryType = positionRecommendationItem.salaryTypeText
                        wantedPostItem.salaryRange = positionRecommendationItem.salaryRangeText
                        wantedPostItem.currency = positionRecommendationItem.currencyText
                        wantedPostItem.postArea = positionRecommendationItem.workLocation
                        wantedPostItem.postDescription = positionRecommendationItem.postDescription // 职位详情
                        wantedPostItem.mailbox = ""

                        Util.startFragment(JobDetailFragment.newInstance(wantedPostItem))
                    }
                }
            }
            11 -> {
                badgeView?.setImageResource(if ((position % 2 == 0)) R.drawable.trapezoid_stick_blue else R.drawable.trapezoid_stick_red)

                val userPageRecentContactList = item.userPageRecentContact

                // Six parallel slot lists. Contacts fill slots from index 0, and the slot at index
                // size is used for the "more" entry.
                val llContactIdList = listOf(R.id.ll_contact_1, R.id.ll_contact_2, R.id.ll_contact_3,
                        R.id.ll_contact_4, R.id.ll_contact_5, R.id.ll_contact_6)

                val imgAvatarIdList = listOf(R.id.img_avatar_1, R.id.img_avatar_2, R.id.img_avatar_3,
                        R.id.img_avatar_4, R.id.img_avatar_5, R.id.img_avatar_6)

                val tvNicknameIdList = listOf(R.id.tv_nickname_1, R.id.tv_nickname_2, R.id.tv_nickname_3,
                        R.id.tv_nickname_4, R.id.tv_nickname_5, R.id.tv_nickname_6)

                var i = 0
                // Six slots in total, one of which is always used for the "more" entry below, so
                // at most five contacts fit. All are hidden first, so a slot shown in an earlier
                // binding does not stay visible when the list shrinks.
                for (slotId in llContactIdList) helper.setVisible(slotId, false)
                // Fills one slot per contact and makes it visible. Each click lambda captures its
                // own userPageRecentContact.
                while (i < userPageRecentContactList.size) {
                    val userPageRecentContact = userPageRecentContactList[i]
                    val viewContact: View = helper.getView(llContactIdList[i])
                    viewContact.visibility = View.VISIBLE
                    viewContact.setOnClickListener {
                        // The contact is saved with role 0 before the chat opens. The chat page
                        // receives a conversation and a FriendInfo built from the same member
                        // name, nickname and avatar.
                        FriendInfo.upsertFriendInfo(userPageRecentContact.memberName, userPageRecentContact.nickname, userPageRecentContact.avatar, 0)
                        val friendInfo = FriendInfo()
                        friendInfo.memberName = userPageRecentContact.memberName
                        friendInfo.nickname = userPageRecentContact.nickname
                        friendInfo.avatarUrl = userPageRecentContact.avatar
                        friendInfo.role = 0

                        Util.startFragment(ChatFragment.newInstance(
                                ChatUtil.getConversation(userPageRecentContact.memberName, userPageRecentContact.nickname, userPageRecentContact.avatar, 0), friendInfo))
                    }

                    helper.setText(tvNicknameIdList[i], userPageRecentContact.nickname)

                    val imgAvatar: ImageView = helper.getView(imgAvatarIdList[i])
                    // An empty avatar falls back to the grey default image, so a recycled slot
                    // does not keep another contact's picture.
                    if (StringUtil.isEmpty(userPageRecentContact.avatar)) {
                        Glide.with(mContext).load(R.drawable.grey_default_avatar).centerCrop().into(imgAvatar)
                    } else {
                        Glide.with(mContext).load(StringUtil.normalizeImageUrl(userPageRecentContact.avatar, 3)).centerCrop().into(imgAvatar)
                    }
                    i++
                }

                // 最后一个加上“更多”
                val viewContact: View = helper.getView(llContactIdList[userPageRecentContactList.size])
                viewContact.visibility = View.VISIBLE
                // Asks the main fragment to switch to the page it identifies by 1. When
                // getInstance returns null, the tap does nothing.
                viewContact.setOnClickListener {
                    val mainFragment = MainFragment.getInstance()
                    mainFragment?.showHideFragment(1)
                }
                helper.setText(tvNicknameIdList[userPageRecentContactList.size], "更多")

                val imgAvatar: ImageView = helper.getView(imgAvatarIdList[userPageRecentContactList.size])
                Glide.with(mContext).load(R.drawable.ic_user_page_view_more_contact).centerCrop().into(imgAvatar)
            }
            12 -> {

            }
            13 -> {
                // Type 13 requires userPageGoodsPair to be set. Its pair always has a left goods
                // and may have no right one.
                val userPageGoodsPair = item.userPageGoodsPair!!

                val goodsSearchItemPair = userPageGoodsPair.goodsSearchItemPair

                val leftGoodsItem = goodsSearchItemPair.left
                val rightGoodsItem = goodsSearchItemPair.right

                val imgGoodsImageLeft = helper.getView<ImageView>(R.id.goods_image_left)

                // Both halves load their image through the same normalisation, and their price
                // through formatPrice with 0 as the second argument.
                Glide.with(mContext).load(StringUtil.normalizeImageUrl(leftGoodsItem.imageSrc, 2))
                        .centerCrop().into(imgGoodsImageLeft)

                helper.setText(R.id.tv_goods_name_left, leftGoodsItem.goodsName)
                        .setText(R.id.tv_goods_price_left, StringUtil.formatPrice(leftGoodsItem.price, 0))

                // A null right goods makes its half INVISIBLE rather than GONE, so the left half
                // keeps its width in the row.
                helper.setVisible(R.id.cl_goods_right, rightGoodsItem != null)

                if (rightGoodsItem != null) {
                    val imgGoodsImageRight = helper.getView<ImageView>(R.id.goods_image_right)
                    Glide.with(mContext).load(StringUtil.normalizeImageUrl(rightGoodsItem.imageSrc, 2))
                            .centerCrop().into(imgGoodsImageRight)

                    helper.setText(R.id.tv_goods_name_right, rightGoodsItem.goodsName)
                            .setText(R.id.tv_goods_price_right, StringUtil.formatPrice(rightGoodsItem.price, 0))

                }

                // Both halves are registered on every bind, so the owner's child click listener
                // receives taps on either one.
                helper.addOnClickListener(R.id.cl_goods_left, R.id.cl_goods_right)
            }
        }
    }

    /**
     * Every timer started in convert, keyed by the hash of the view it drives. Entries are added
     * or replaced, but never removed.
     */
    private val countDownMap = SparseArray<CountDownTimer>()
    /**
     * Cancels every stored timer in index order. Entries stay in the map, and a timer that was
     * already cancelled is simply cancelled again.
     */
    fun cancelAllTimers() {
        if (countDownMap == null) {
            return
        }
        SLog.info("size :  " + countDownMap.size())
        var i = 0
        val len = countDownMap.size()
        while (i < len) {
            val cdt: CountDownTimer? = countDownMap.get(countDownMap.keyAt(i))
            cdt?.cancel()
            i++
        }
    }

    /**
     * Advanced only by the ticket section's timer every 500 ms and reset when that section binds.
     * The coupon timer reads it to time its own steps, which is why the field is shared by the
     * adapter and not kept per holder.
     */
    var scrollCounter = 0

    /**
     * Refills the two shared slots of the group section from groupList or from secKillList. Both
     * slots are first made INVISIBLE, so a slot left over from the other tab does not stay visible
     * when the new list is shorter.
     */
    private fun switchGroupAndSecKill(helper: BaseViewHolder, isGroup: Boolean, userPageGroupWrapper: UserPageGroupWrapper) {
        var imgGoodsImageIndex = 0
        val groupCountList = listOf(R.id.ll_group_container_1, R.id.ll_group_container_2)
        val goodsImageList = listOf(R.id.goods_image_1, R.id.goods_image_2)
        val tvGroupStateDescList = listOf(R.id.tv_group_state_desc_1, R.id.tv_group_state_desc_2)
        val tvCurrentPriceList = listOf(R.id.tv_current_price_1, R.id.tv_current_price_2)
        val tvOriginalPriceList = listOf(R.id.tv_original_price_1, R.id.tv_original_price_2)
        val btnShareList = listOf(R.id.btn_share_1, R.id.btn_share_2)
        for (groupCountObject in groupCountList) {
            helper.setVisible(groupCountObject, false)
        }
        // The isGroup parameter shadows the adapter field of the same name. Only this parameter
        // chooses the list here; the field is left unchanged.
        if (isGroup) {
            // 团购

            if (userPageGroupWrapper.groupList.size > 0) {
                helper.setGone(R.id.fl_group_container, true)
                helper.setGone(R.id.empty_placeholder, false)

                // Each pass fills the next slot. The click and share lambdas capture that pass's
                // group, so each slot opens and shares its own goods.
                for (group in userPageGroupWrapper.groupList) {
                    helper.setVisible(groupCountList[imgGoodsImageIndex], true)
                    val imgGoodsImage = helper.getView<ImageView>(goodsImageList[imgGoodsImageIndex])
                    Glide.with(mContext).load(StringUtil.normalizeImageUrl(group.goodsImage, 3)).centerCrop().into(imgGoodsImage)
                    helper.getView<View>(groupCountList[imgGoodsImageIndex]).setOnClickListener {
                        Util.startFragment(NewGoodsDetailFragment.newInstance(group.commonId, group.goodsId))
                    }

                    helper.getView<View>(btnShareList[imgGoodsImageIndex]).setOnClickListener {
                        SLog.info("團購分享")
                        // Share data is built as key/value pairs, with groupPrice used as both
                        // goodsPrice and cnyPrice.
                        XPopup.Builder(mContext).moveUpToKeyboard(false)
                                .asCustom(SharePopup(mContext,
                                        SharePopup.generateGoodsShareLink(group.commonId, group.goodsId), group.goodsName, "", group.goodsImage,
                                        EasyJSONObject.generate("shareType", 2, "commonId", group.commonId, "goodsName", group.goodsName,
                                                "promotionType", 0, "goodsImage", group.goodsImage, "goodsPrice", group.groupPrice, "cnyPrice", group.groupPrice, "goodsModel", 0)))
                                .show()

                    }

                    var stateDesc = ""
                    // goState 0 shows the remaining head count, for example groupRemainNum 2 gives
                    // "還差2人". A value of 1 is success, and any other value is failure.
                    when (group.goState) {
                        0 -> {
                            stateDesc = "還差${group.groupRemainNum}人"
                        }
                        1 -> stateDesc = "團購成功"
                        else -> {
                            stateDesc = "團購失敗"
                        }
                    }
                    // The state line is made visible again here, because the seckill tab hides it
                    // in the same slot.
                    helper.setVisible(tvGroupStateDescList[imgGoodsImageIndex], true)
                    helper.setText(tvGroupStateDescList[imgGoodsImageIndex], stateDesc)
                    helper.setText(tvCurrentPriceList[imgGoodsImageIndex], StringUtil.formatPrice(group.groupPrice, 0))
                    helper.setText(tvOriginalPriceList[imgGoodsImageIndex], StringUtil.formatPrice(group.goodsPrice, 0))
                    imgGoodsImageIndex++
                }
            } else {
                helper.setGone(R.id.fl_group_container, false)
                helper.setGone(R.id.empty_placeholder, true)
                // Each tab shows its own empty hint in the shared tv_empty_hint view. The seckill
                // branch below shows its own text.
                helper.setText(R.id.tv_empty_hint, "去團購專區看看吧~真品真優惠！")
            }
        } else {
            // 秒杀

            if (userPageGroupWrapper.secKillList.size > 0) {
                helper.setGone(R.id.fl_group_container, true)
                helper.setGone(R.id.empty_placeholder, false)

                for (secKill in userPageGroupWrapper.secKillList) {
                    helper.setVisible(groupCountList[imgGoodsImageIndex], true)
                    val imgGoodsImage: ImageView = helper.getView(goodsImageList[imgGoodsImageIndex])
                    Glide.with(mContext).load(StringUtil.normalizeImageUrl(secKill.goodsImage, 3)).centerCrop().into(imgGoodsImage)
                    helper.getView<View>(groupCountList[imgGoodsImageIndex]).setOnClickListener {
                        Util.startFragment(NewGoodsDetailFragment.newInstance(secKill.commonId, secKill.goodsId))
                    }

                    helper.getView<View>(btnShareList[imgGoodsImageIndex]).setOnClickListener {
                        SLog.info("秒殺分享")
                        // Share data is built the same way as for groups, but with goodsPayAmount
                        // used as both prices.
                        XPopup.Builder(mContext).moveUpToKeyboard(false)
                                .asCustom(SharePopup(mContext, SharePopup.generateGoodsShareLink(secKill.commonId, secKill.goodsId), secKill.goodsName, "", secKill.goodsImage,
                                        EasyJSONObject.generate("shareType", 2, "commonId", secKill.commonId, "goodsName", secKill.goodsName, "promotionType", 0, "goodsImage", secKill.goodsImage, "goodsPrice", secKill.goodsPayAmount, "cnyPrice", secKill.goodsPayAmount, "goodsModel", 0)))
                                .show()
                    }

                    // Seckill entries have no state line, so it is made INVISIBLE in each filled
                    // slot.
                    helper.setVisible(tvGroupStateDescList[imgGoodsImageIndex], false)
                    // The current price is goodsPayAmount and the original price is basePrice.
                    helper.setText(tvCurrentPriceList[imgGoodsImageIndex], StringUtil.formatPrice(secKill.goodsPayAmount, 0))
                    helper.setText(tvOriginalPriceList[imgGoodsImageIndex], StringUtil.formatPrice(secKill.basePrice, 0))
                    imgGoodsImageIndex++
                }
            } else {
                helper.setGone(R.id.fl_group_container, false)
                helper.setGone(R.id.empty_placeholder, true)
                helper.setText(R.id.tv_empty_hint, "去秒殺專區看看吧~真品真優惠！")
            }
        }
    }

    /**
     * Requests share data for a bargain and shows a share popup built from it. Without a non-empty
     * user token, no request is sent and nothing is shown.
     */
    private fun loadBargainShareData(openId: Int) {
        val params = EasyJSONObject.generate("openId", openId)

        val token = User.getToken()
        if (StringUtil.isEmpty(token)) {
            return
        }
        // The token is added to the body only after the empty check, so the request always carries
        // both openId and a token.
        params.set("token", token)

        SLog.info("url[%s], params[%s]", "/bargain/share", params)
        // Posts to "/bargain/share". A network failure is reported through
        // ToastUtil.showNetworkError.
        Api.postUI("/bargain/share", params, object : UICallback() {
            override fun onFailure(call: Call, e: IOException) {
                ToastUtil.showNetworkError(mContext, e)
            }

            @Throws(IOException::class)
            override fun onResponse(call: Call, responseStr: String) {
                try {
                    SLog.info("responseStr[%s]", responseStr)
                    val ej = EasyJSONObject.parse(responseStr) as EasyJSONObject
                    // When checkError reports an error in the response, the method returns without
                    // showing a popup.
                    if (ToastUtil.checkError(mContext, ej)) {
                        return
                    }
                    // The title, content, share URL and image are read from datas.shareVo with the
                    // getSafe accessors. The popup is given null as its last argument, where the
                    // goods shares pass a data object.
                    val shareVo = ej.getSafeObject("datas.shareVo")

                    val title = shareVo.getSafeString("title")
                    val content = shareVo.getSafeString("content")
                    val shareUrl = shareVo.getSafeString("shareUrl")
                    val imageUrl = shareVo.getSafeString("image")

                    XPopup.Builder(mContext).moveUpToKeyboard(false).asCustom(SharePopup(mContext, shareUrl, title, content, imageUrl, null)).show()
                } catch (e: Exception) {
                    SLog.info("Error!message[%s], trace[%s]", e.message, Log.getStackTraceString(e))
                }
            }
        })

    }

}
