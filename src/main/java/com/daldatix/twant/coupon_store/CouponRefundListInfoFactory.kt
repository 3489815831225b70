package com.daldatix.twant.coupon_store

import androidx.lifecycle.MutableLiveData
import com.daldatix.lib_net.model.CouponRefundStateInfo

/**
 * 售后优惠券的[LiveData]
 */
internal val couponRefundListInfoFactory = { MutableLiveData<List<CouponRefundStateInfo>>() }
