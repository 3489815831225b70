package com.daldatix.twant.coupon_store

import androidx.lifecycle.MutableLiveData

/**
 * 取消成功的[LiveData]
 */
internal val cancelSuccessFactory = { MutableLiveData<String>() }
