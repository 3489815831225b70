/*
 * Holds circle page state: banner and category lists as LiveData, filled by the request callbacks,
 * and the selected category id.
 */
package com.daldatix.twant.circlev2

import android.app.Application

import androidx.lifecycle.MutableLiveData

import com.daldatix.lib_net.model.PostCategory
import com.daldatix.lib_net.model.WebSliderItem
import com.belnoren.lib_common.base.BaseViewModel

class CircleViewModel(application: Application) : BaseViewModel(application) {
    val bannerData by lazy { MutableLiveData<List<WebSliderItem>>() }
    val categoryList by lazy { MutableLiveData<List<PostCategory>>() }
    /**
     * Stays at -1 until a category reply sets it.
     */
    var currCategoryId: Int = -1
}
