/*
 * A bottom sheet that shows the goods being asked about and, once the request returns, one row per
 * store service staff member. onCreate fills the goods header and starts loadStaffList. Tapping a
 * staff row calls startChat, which records the staff member as a friend, closes the sheet and
 * opens a chat with them.
 */
package com.daldatix.twant.widget

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import cn.snailpad.easyjson.EasyJSONObject
import com.bumptech.glide.Glide
import com.daldatix.twant.R
import com.daldatix.twant.api.Api
import com.daldatix.twant.api.UICallback
import com.daldatix.twant.entity.CustomerServiceStaff
import com.daldatix.twant.entity.GoodsInfo
import com.daldatix.twant.fragment.ChatFragment
import com.daldatix.twant.orm.FriendInfo
import com.daldatix.twant.util.ChatUtil
import com.daldatix.twant.util.StringUtil
import com.daldatix.twant.util.ToastUtil
import com.daldatix.twant.util.Util
import com.google.gson.Gson
import com.lxj.xpopup.core.BottomPopupView
import com.lxj.xpopup.util.XPopupUtils
import okhttp3.Call
import java.io.IOException

/**
 * 店鋪客服彈窗：頂部是諮詢的商品，下面列出店鋪的客服（頭像、名稱、歡迎語），點一位客服打開與其的聊天
 */
class StoreCustomerServicePopup(
    context: Context,
    private val storeId: Int,
    private val goodsInfo: GoodsInfo
) : BottomPopupView(context) {

    override fun getImplLayoutId(): Int = R.layout.store_customer_service_popup

    /**
     * The sheet is at most 70% of the window height.
     */
    override fun getMaxHeight(): Int = (XPopupUtils.getWindowHeight(context) * 0.7f).toInt()

    override fun onCreate() {
        super.onCreate()
        findViewById<View>(R.id.btn_dismiss).setOnClickListener { dismiss() }
        val imgGoods = findViewById<ImageView>(R.id.img_goods)
        Glide.with(imgGoods).load(StringUtil.normalizeImageUrl(goodsInfo.imageSrc)).centerCrop().into(imgGoods)
        findViewById<TextView>(R.id.tv_goods_name).text = goodsInfo.goodsName
        loadStaffList()
    }

    /** The store's service staff, as the goods page's store part lists them. */
    private fun loadStaffList() {
        // The request uses the goods' commonId. A network failure only shows a toast and leaves
        // the list empty.
        Api.getUI("/goods/detail/other/${goodsInfo.commonId}", null, object : UICallback() {
            override fun onFailure(call: Call, e: IOException) {
                ToastUtil.showNetworkError(context, e)
            }

            override fun onResponse(call: Call, responseStr: String) {
                val responseObj = EasyJSONObject.parse(responseStr) as EasyJSONObject
                if (ToastUtil.checkError(context, responseObj)) {
                    return
                }
                val container = findViewById<LinearLayout>(R.id.ll_staff_container)
                // The container is cleared first, so a repeated response never doubles the rows.
                container.removeAllViews()
                // A response without the staff array ends here and leaves the container empty.
                for (any in responseObj.optArray("datas.storeVo.storeServiceStaffVoList") ?: return) {
                    val staff = Gson().fromJson(any.toString(), CustomerServiceStaff::class.java)
                    // Each staff gets this popup's storeId, which replaces whatever the JSON gave.
                    staff.storeId = storeId
                    val itemView = LayoutInflater.from(context).inflate(R.layout.store_customer_service_item, container, false)
                    val imgAvatar = itemView.findViewById<ImageView>(R.id.img_avatar)
                    Glide.with(imgAvatar).load(StringUtil.normalizeImageUrl(staff.avatar)).centerCrop().into(imgAvatar)
                    itemView.findViewById<TextView>(R.id.tv_staff_name).text = staff.staffName
                    itemView.findViewById<TextView>(R.id.tv_welcome_message).text = staff.welcomeMessage
                    // Each row captures its own staff, so a tap opens the chat for that row only.
                    itemView.setOnClickListener { startChat(staff) }
                    container.addView(itemView)
                }
            }
        })
    }

    private fun startChat(staff: CustomerServiceStaff) {
        // The friend record is written before the chat opens, and the same memberName is then read
        // back for ChatFragment. The sheet is dismissed before the chat page starts.
        FriendInfo.upsertFriendInfo(staff.memberName, staff.staffName, staff.avatar, 0)
        dismiss()
        Util.startFragment(ChatFragment.newInstance(ChatUtil.getConversation(staff.memberName, staff.staffName, staff.avatar, 0),
            FriendInfo.getFriendInfoByMemberName(staff.memberName)))
    }
}
