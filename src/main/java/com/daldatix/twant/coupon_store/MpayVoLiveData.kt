package com.daldatix.twant.coupon_store

import androidx.lifecycle.MutableLiveData
import com.daldatix.lib_net.model.MpayVo

/**
 * 创建 mPayVo 的 LiveData，供 lazy 初始化
 */
internal val MPAY_VO_LIVEDATA: () -> MutableLiveData<MpayVo> = { MutableLiveData() }
