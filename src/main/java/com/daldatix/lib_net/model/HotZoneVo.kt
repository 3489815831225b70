package com.daldatix.lib_net.model

import java.io.Serializable

/**
 * Serializable, and so are its HotZone list elements.
 */
data class HotZoneVo(
    val url: String?,
    val xProportion: String?,
    val yProportion: String?,
    val originalWidth: String?,
    val originalHeight: String?,
    val hotZoneList:List<HotZone>?
) : Serializable
