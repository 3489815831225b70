/*
 * Fetches the goods detail for commonId when the popup is created and builds one row per open
 * group from datas.spuVo.groupLogOpenVoList. Each row shows the leader's avatar, nickname and how
 * many members are still needed. Tapping a row's join button closes the popup and reports that
 * row's goId through the SimpleCallback the caller supplied. The only state shared between the
 * request and the rows is the container, which each successful response clears before refilling.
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
import com.daldatix.twant.constant.CustomAction
import com.daldatix.twant.entity.CustomActionData
import com.daldatix.twant.interfaces.SimpleCallback
import com.daldatix.twant.util.StringUtil
import com.daldatix.twant.util.ToastUtil
import com.lxj.xpopup.core.CenterPopupView
import com.lxj.xpopup.util.XPopupUtils
import okhttp3.Call
import java.io.IOException

/**
 * 查看更多開團：列出商品正在進行的團（團長、還差幾人），點“去參團”時關閉，
 * 並以 CustomActionData(CUSTOM_ACTION_SELECT_JOIN_GROUP, {goId}) 告訴商品頁參與哪個團
 */
class ViewMoreGroupPopup(
    context: Context,
    private val commonId: Int,
    private val simpleCallback: SimpleCallback
) : CenterPopupView(context) {

    override fun getImplLayoutId(): Int = R.layout.view_more_group_popup

    override fun getMaxWidth(): Int = (XPopupUtils.getWindowWidth(context) * 0.85f).toInt()

    override fun getMaxHeight(): Int = (XPopupUtils.getWindowHeight(context) * 0.6f).toInt()

    override fun onCreate() {
        super.onCreate()
        findViewById<View>(R.id.btn_dismiss).setOnClickListener { dismiss() }
        loadData()
    }

    private fun loadData() {
        // The whole goods detail is requested, but only its open group list is read here. A
        // network failure just shows a toast and leaves the list empty.
        Api.getUI("/goods/detail/$commonId", null, object : UICallback() {
            override fun onFailure(call: Call, e: IOException) {
                ToastUtil.showNetworkError(context, e)
            }

            override fun onResponse(call: Call, responseStr: String) {
                val responseObj = EasyJSONObject.parse(responseStr) as EasyJSONObject
                // checkError shows the server's error itself; a true result means no rows are
                // drawn.
                if (ToastUtil.checkError(context, responseObj)) {
                    return
                }
                val container = findViewById<LinearLayout>(R.id.ll_group_container)
                // Clearing first keeps the rows from doubling if the list is ever filled again.
                container.removeAllViews()
                for (any in responseObj.optArray("datas.spuVo.groupLogOpenVoList")) {
                    val group = any as EasyJSONObject
                    val itemView = LayoutInflater.from(context).inflate(R.layout.view_more_group_item, container, false)
                    val imgAvatar = itemView.findViewById<ImageView>(R.id.img_avatar)
                    Glide.with(imgAvatar).load(StringUtil.normalizeImageUrl(group.optString("memberAvatar"))).centerCrop().into(imgAvatar)
                    itemView.findViewById<TextView>(R.id.tv_nickname).text = group.optString("nickName")
                    // The remaining count is requireNum minus joinedNum. For example, 5 needed and
                    // 3 joined gives 還差2人.
                    itemView.findViewById<TextView>(R.id.tv_remain_count).text =
                        "還差${group.optInt("requireNum") - group.optInt("joinedNum")}人"
                    // goId is copied into a local for each row so that every button's listener
                    // keeps its own group's id, not the last one in the loop.
                    val goId = group.optInt("goId")
                    itemView.findViewById<View>(R.id.btn_join).setOnClickListener {
                        // The popup is dismissed before the callback, so the product page acts on
                        // the chosen group after the dialog is already closing.
                        dismiss()
                        simpleCallback.onSimpleCall(CustomActionData(CustomAction.CUSTOM_ACTION_SELECT_JOIN_GROUP.ordinal,
                            EasyJSONObject.generate("goId", goId)))
                    }
                    container.addView(itemView)
                }
            }
        })
    }
}
