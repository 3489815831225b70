package com.daldatix.lib_net.model

import com.google.gson.JsonObject

import java.io.Serializable

/**
 * [payId] 支付id
 */
data class MpayVo(val isPay: Boolean, val payData: JsonObject?, val payId: Int?): Serializable {
}
