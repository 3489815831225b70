package com.daldatix.twant.coupon_store

import androidx.lifecycle.MutableLiveData

/**
 * 错误信息的[LiveData]
 */
internal val errorFactory = { MutableLiveData<String>() }
