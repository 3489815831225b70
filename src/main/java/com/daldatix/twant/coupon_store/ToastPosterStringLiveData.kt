/*
 * Factory lambda that creates a separate MutableLiveData<String> each time it is invoked.
 */
package com.daldatix.twant.coupon_store

import androidx.lifecycle.MutableLiveData

internal val TOAST_POSTER_STRING_LIVEDATA: () -> MutableLiveData<String> = { MutableLiveData() }
