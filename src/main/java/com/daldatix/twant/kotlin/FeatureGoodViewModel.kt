/*
 * Loads a seller goods list through an ApiCompat request and publishes its goods to observers. The
 * request runs inside withContext(Dispatchers.IO), so the network call stays off the caller's
 * thread. The parsed page goes to the result block, which posts its goods to liveData only when
 * the list is non-empty.
 */
package com.daldatix.twant.kotlin

import android.app.Application
import androidx.lifecycle.MutableLiveData
import com.daldatix.lib_net.model.SellerGoodsItem
import com.daldatix.lib_net.model.SellerPageVO
import com.daldatix.lib_net.net.TwantResponse
import com.daldatix.twant.api.ApiCompat
import com.google.gson.reflect.TypeToken
import com.belnoren.lib_common.base.BaseViewModel
import java.lang.reflect.Type
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class FeatureGoodViewModel(
        application: Application
) : BaseViewModel(application) {

    /**
     * Created on first access and written with postValue, so the result block may run on any
     * thread.
     */
    val liveData by lazy { MutableLiveData<ArrayList<SellerGoodsItem>>() }

    var pageNum = 1

    fun doGetFeaturesGoodsList() {
        launch(stateLiveData, {
            withContext(Dispatchers.IO) {
                val apiCompat = object : ApiCompat<SellerPageVO<SellerGoodsItem>>() {
                    // Gson needs the full generic type to parse the response
                    override fun getType(): Type {
                        return object : TypeToken<TwantResponse<SellerPageVO<SellerGoodsItem>>>() {}.type
                    }
                }
                apiCompat.httpRequest(1, "/member/seller/goods/list", null)
            }
        }) {
            // An empty list posts nothing, so observers keep the last non-empty list they
            // received.
            if (it.goodsList.size > 0) {
                liveData.postValue(it.goodsList)
            }
        }
    }

}
