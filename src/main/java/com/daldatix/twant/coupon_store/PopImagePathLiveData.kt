/*
 * Factory lambda that yields a new, empty MutableLiveData<String> on every call.
 */
package com.daldatix.twant.coupon_store

import androidx.lifecycle.MutableLiveData

internal val POP_IMAGE_PATH_LIVEDATA: () -> MutableLiveData<String> = { MutableLiveData() }
