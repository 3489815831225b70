package com.daldatix.twant.coupon_store

import androidx.lifecycle.MutableLiveData
import com.daldatix.lib_net.model.BuyStep2Vo

/**
 * 购买下单第二步[LiveData]
 */
internal val buyStep2VoFactory = { MutableLiveData<BuyStep2Vo>() }
