/*
 * Shows the invite-a-friend reward screen. It wires the click handlers, shades the strategy panel
 * and requests /member/share/index. The response fills the coupon texts and replaces shareVo,
 * whose title, content and shareUrl each share button reads at click time. Sharing goes out
 * through WeChat, a Facebook share dialog, the clipboard or a poster fragment. A tap that comes
 * before the response reads the object shareVo starts with.
 */
package com.daldatix.twant.fragment

import android.annotation.SuppressLint
import android.app.Activity
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Color
import android.net.Uri
import android.os.Bundle
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import cn.snailpad.easyjson.EasyJSONObject

import com.facebook.share.model.ShareLinkContent
import com.facebook.share.widget.ShareDialog
import com.daldatix.twant.R
import com.daldatix.twant.activity.MainActivity
import com.daldatix.twant.api.Api
import com.daldatix.twant.api.UICallback
import com.daldatix.twant.util.ClipboardUtils
import com.daldatix.twant.util.StringUtil
import com.daldatix.twant.util.ToastUtil
import com.daldatix.twant.util.Util
import com.daldatix.twant.util.WeixinUtil
import com.belnoren.lib_common.base.BaseFragment
import com.belnoren.lib_common.utils.SLog
import com.sxu.shadowdrawable.ShadowDrawable

import java.io.IOException

import okhttp3.Call

/**
 * 邀请有奖
 */
class InvitationRewardFragment : BaseFragment(), View.OnClickListener {
    /**
     * Starts as an object generated with no fields and is replaced by each successful loadData
     * response.
     */
    var shareVo: EasyJSONObject = EasyJSONObject.generate()

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?)
            = inflater.inflate(R.layout.fragment_invitation_reward, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        Util.setOnClickListener(view, R.id.btn_back, this)

        var v: View
        v = view.findViewById(R.id.cl_reward_strategy_container)
        // See setPaneShadow for the colours and sizes applied to the strategy container.
        setPaneShadow(v)

        Util.setOnClickListener(view, R.id.btn_share_coupon_to_friend, this)
        Util.setOnClickListener(view, R.id.btn_sns_weixin, this)
        Util.setOnClickListener(view, R.id.btn_sns_facebook, this)
        Util.setOnClickListener(view, R.id.btn_sns_link, this)
        Util.setOnClickListener(view, R.id.btn_sns_poster, this)

        // The request starts only once the view exists, because the callback writes into view
        // through Util.setText.
        loadData()
    }

    @SuppressLint("SetTextI18n")
    private fun loadData() {
        // url is only logged; the call below passes the same path as a literal.
        val url = "/member/share/index"
        SLog.info("url[%s]", url)

        Api.getUI("/member/share/index", null, object : UICallback() {
            override fun onFailure(call: Call, e: IOException) {
                ToastUtil.showNetworkError(_mActivity, e)
            }

            override fun onResponse(call: Call, responseStr: String) {
                try {
                    SLog.info("responseStr[%s]", responseStr)
                    val responseObj = EasyJSONObject.parse(responseStr) as EasyJSONObject
                    // Stops here when checkError flags the response, leaving shareVo and the
                    // coupon texts as they were.
                    if (ToastUtil.checkError(_mActivity, responseObj)) {
                        return
                    }

                    shareVo = responseObj.optObject("data.shareVo")
                    val couponPrice = responseObj.optDouble("data.couponPrice")
                    // One couponPrice fills both the sentence and the amount label, each formatted
                    // by StringUtil.formatFloat. view is the fragment's root view at callback
                    // time.
                    Util.setText(view, R.id.tv_coupon_desc, String.format("邀請好友得%s元優惠券", StringUtil.formatFloat(couponPrice)))
                    Util.setText(view, R.id.tv_coupon_amount, StringUtil.formatFloat(couponPrice))

                } catch (e: Exception) {
                    // Parse or cast failures are only logged, so the screen keeps its earlier
                    // texts.
                    SLog.info("Error!message[%s], trace[%s]", e.message, Log.getStackTraceString(e))
                }
            }
        })
    }

    override fun onClick(v: View?) {
        // Read on every click, so the values follow the latest loadData result.
        var shareTitle = shareVo.optString("title")
        var shareSubtitle = shareVo.optString("content")
        val shareUrl = shareVo.optString("shareUrl")

        // A null view matches no branch, and the click does nothing.
        when (v?.id) {
            R.id.btn_back -> {
                hideSoftInputPop()
            }
            // Both buttons share through WeChat. An empty title or content falls back to the app
            // name, but shareUrl is passed as read.
            R.id.btn_share_coupon_to_friend,
            R.id.btn_sns_weixin -> {
                if (StringUtil.isEmpty(shareTitle)) {
                    shareTitle = Util.getString(R.string.app_name)
                }
                if (StringUtil.isEmpty(shareSubtitle)) {
                    shareSubtitle = Util.getString(R.string.app_name)
                }

                val shareInfo = WeixinUtil.WeixinShareInfo()
                shareInfo.htmlUrl = shareUrl
                shareInfo.htmlTitle = shareTitle
                shareInfo.htmlDescription = shareSubtitle

                SLog.info("shareUrl[%s], title[%s], description[%s]", shareUrl, shareTitle, shareSubtitle)

                // BitmapFactory.decodeResource returns null when the resource can't be decoded; in
                // that case the share is abandoned after logging.
                shareInfo.htmlCover = BitmapFactory.decodeResource(resources, R.mipmap.ic_launcher)
                if (shareInfo.htmlCover is Bitmap) {
                    SLog.info("bitmapByteCount[%d]", shareInfo.htmlCover.byteCount)
                } else {
                    SLog.info("Error!shareInfo.htmlCover is null")

                    return
                }

                WeixinUtil.share(context, 0, 3, shareInfo)
            }
            // Only the link goes to Facebook; title and content are not used on this path.
            R.id.btn_sns_facebook -> {
                val shareLinkContent = ShareLinkContent.Builder().setContentUrl(Uri.parse(shareUrl)).build()
                ShareDialog.show(MainActivity.getInstance() as Activity, shareLinkContent)
            }
            R.id.btn_sns_link -> {
                ClipboardUtils.copyText(_mActivity, shareUrl)
                ToastUtil.success(_mActivity, "複製成功，去分享吧~")
            }
            R.id.btn_sns_poster -> {
                // The poster screen receives just shareUrl, wrapped in a new object.
                Util.startFragment(GeneratePosterFragment.newInstance(4, EasyJSONObject.generate("shareUrl", shareUrl)))
            }
        }
    }

    //设置面板阴影
    private fun setPaneShadow(parent: View?) {
        // Sizes are given in dp and converted to pixels by Util.dip2px before being passed with
        // the two colours.
        ShadowDrawable.setShadowDrawable(parent, Color.parseColor("#FFFFFF"), Util.dip2px(8f),
                Color.parseColor("#198086FF"), Util.dip2px(6f), 0, 0)
    }

    override fun onBackPressedSupport(): Boolean {
        SLog.info("onBackPressedSupport")
        hideSoftInputPop()
        // Returning true reports the back press as handled once the soft input is hidden.
        return true
    }

    companion object {
        /**
         * 创建一个新的实例
         */
        @JvmStatic
        fun newInstance(): InvitationRewardFragment {
            val fragment = InvitationRewardFragment()

            val bundle = Bundle()

            // The bundle stays empty because this fragment reads nothing back from its arguments.
            fragment.arguments = bundle

            return fragment
        }
    }
}
