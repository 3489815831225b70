package com.daldatix.lib_net.net

import com.google.gson.annotations.SerializedName

/**
 *Package:com.daldatix.lib_net.net
 */
data class TwantResponse<T>(

    val code: Int,

    val errorMsg: String,

    @SerializedName(value = "data", alternate = ["datas"])
    val data: T? = null,

    @SerializedName(value = "msg", alternate = ["message"])
    val msg: String? = null

)
