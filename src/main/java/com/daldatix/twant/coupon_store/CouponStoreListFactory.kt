package com.daldatix.twant.coupon_store

import androidx.lifecycle.MutableLiveData
import com.daldatix.lib_net.model.CouponDetailVo

/**
 * 店铺优惠券列表的[LiveData]
 */
internal val couponStoreListFactory = { MutableLiveData<List<CouponDetailVo>>() }
