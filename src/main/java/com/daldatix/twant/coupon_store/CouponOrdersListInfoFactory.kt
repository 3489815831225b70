package com.daldatix.twant.coupon_store

import androidx.lifecycle.MutableLiveData
import com.daldatix.lib_net.model.CouponOrdersListInfo

/**
 * 优惠券订单列表的[LiveData]
 */
internal val couponOrdersListInfoFactory = { MutableLiveData<CouponOrdersListInfo>() }
