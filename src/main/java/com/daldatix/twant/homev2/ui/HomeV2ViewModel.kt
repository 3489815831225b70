/*
 * Holds the home page's HomeV2Info in a LiveData that is created lazily on first access and can be
 * observed.
 */
package com.daldatix.twant.homev2.ui

import android.app.Application

import androidx.lifecycle.MutableLiveData

import com.daldatix.lib_net.model.HomeV2Info
import com.belnoren.lib_common.base.BaseViewModel

class HomeV2ViewModel(application: Application) : BaseViewModel(application) {

    val homeV2Info: MutableLiveData<HomeV2Info> by lazy {
        MutableLiveData<HomeV2Info>()
    }

}
