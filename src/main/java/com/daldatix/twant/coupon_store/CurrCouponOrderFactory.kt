package com.daldatix.twant.coupon_store

import androidx.lifecycle.MutableLiveData
import com.daldatix.lib_net.model.CouponOrderDetailInfo

/**
 * 优惠券订单详情的[LiveData]
 */
internal val currCouponOrderFactory = { MutableLiveData<CouponOrderDetailInfo>() }
