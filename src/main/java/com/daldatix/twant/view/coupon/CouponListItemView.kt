/*
 * A FrameLayout that inflates coupon_list_item_wighet into itself when constructed, so callers set
 * the bound data through mBinding. @JvmOverloads supplies the (Context, AttributeSet) constructor
 * that XML layouts call.
 */
package com.daldatix.twant.view.coupon

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout

import androidx.databinding.DataBindingUtil

import com.daldatix.twant.R
import com.daldatix.twant.databinding.CouponListItemWighetBinding

/**
 * 券的列表項（標題、價格、有效期），由coupon_list_item_wighet綁定CouponItemVo顯示
 */
class CouponListItemView @JvmOverloads constructor(context: Context, attr: AttributeSet? = null, defStyleAttr: Int = 0) : FrameLayout(context, attr, defStyleAttr) {
    val mBinding: CouponListItemWighetBinding = DataBindingUtil.inflate(LayoutInflater.from(context), R.layout.coupon_list_item_wighet, this, true)
}
