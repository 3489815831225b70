package com.daldatix.twant.coupon_store

import androidx.lifecycle.MutableLiveData
import com.daldatix.lib_net.model.BuyStep1Vo

/**
 * 购买下单第一步[LiveData]
 */
internal val buyStep1VoFactory = { MutableLiveData<BuyStep1Vo>() }
