package com.daldatix.lib_net.model

import java.io.Serializable

/**
 * 手機號碼區號，例如 areaCode "00853"（澳門）；areaId 是選擇列表中用的編號
 */
data class MobileZone(
    val areaId: Int,
    val areaName: String,
    val areaCode: String
) : Serializable
