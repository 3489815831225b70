package com.daldatix.twant.coupon_store

import androidx.lifecycle.MutableLiveData
import com.daldatix.lib_net.model.ImageInfoVo

/**
 * 图片上传成功返回Image数据
 */
internal val SUCCESS_UP_IMAGE_LIVEDATA: () -> MutableLiveData<ImageInfoVo> = { MutableLiveData() }
