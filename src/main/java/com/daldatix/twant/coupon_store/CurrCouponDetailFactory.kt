package com.daldatix.twant.coupon_store

import androidx.lifecycle.MutableLiveData
import com.daldatix.lib_net.model.CouponDetailVo

/**
 * 优惠券详情的[LiveData]
 */
internal val currCouponDetailFactory = { MutableLiveData<CouponDetailVo>() }
