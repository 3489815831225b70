package com.daldatix.twant.viewmodel

import android.app.Application

import com.belnoren.lib_common.base.BaseViewModel

/**
 * 商品頁（fragment_im_goods_page）的視圖管理者
 */
class ImGoodsPageModel(application: Application) : BaseViewModel(application)
