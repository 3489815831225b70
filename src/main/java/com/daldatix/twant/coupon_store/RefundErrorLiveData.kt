package com.daldatix.twant.coupon_store

import androidx.lifecycle.MutableLiveData

/**
 * Error message
 */
internal val REFUND_ERROR_LIVEDATA: () -> MutableLiveData<String> = { MutableLiveData() }
