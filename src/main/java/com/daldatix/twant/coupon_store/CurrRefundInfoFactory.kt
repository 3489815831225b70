package com.daldatix.twant.coupon_store

import androidx.lifecycle.MutableLiveData
import com.daldatix.lib_net.model.CouponRefundInfo

/**
 * 当前申请售后的优惠券的[LiveData]
 */
internal val currRefundInfoFactory = { MutableLiveData<CouponRefundInfo>() }
