package com.daldatix.twant.coupon_store

import androidx.lifecycle.MutableLiveData

/**
 * 当前订单状态的[LiveData]
 */
internal val currOrderStatusFactory = { MutableLiveData<Int>() }
