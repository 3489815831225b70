package com.daldatix.twant.coupon_store

import androidx.lifecycle.MutableLiveData

/**
 * 退款金额
 */
internal val REFUND_PRICE_LIVEDATA: () -> MutableLiveData<Double> = { MutableLiveData() }
