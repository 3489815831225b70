package com.daldatix.twant.coupon_store

import androidx.lifecycle.MutableLiveData
import com.daldatix.lib_net.model.CouponRefundStateInfo

/**
 * 当前查看的优惠券退款状态的[LiveData]
 */
internal val currRefundStateDetailInfoFactory = { MutableLiveData<CouponRefundStateInfo>() }
