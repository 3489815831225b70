/*
 * A FrameLayout that inflates store_info_wighet as its child when constructed, so callers fill it
 * through mBinding. @JvmOverloads provides the constructor forms that layout inflation and code
 * both call.
 */
package com.daldatix.twant.view.coupon

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout

import androidx.databinding.DataBindingUtil

import com.daldatix.twant.R
import com.daldatix.twant.databinding.StoreInfoWighetBinding

/**
 * 券詳情中的店鋪信息（店名、地址、聯繫），由store_info_wighet綁定Store顯示
 */
class StoreInfoView @JvmOverloads constructor(context: Context, attr: AttributeSet? = null, defStyleAttr: Int = 0) : FrameLayout(context, attr, defStyleAttr) {
    val mBinding: StoreInfoWighetBinding = DataBindingUtil.inflate(LayoutInflater.from(context), R.layout.store_info_wighet, this, true)
}
