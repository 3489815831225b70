/*
 * Names a hot-zone group by id and holds its HotZoneVo list.
 */
package com.daldatix.lib_net.model

import java.io.Serializable

data class HotZoneInfo(
    val hotName: String?,
    val hotId: Int?,
    val hotZoneVoList: List<HotZoneVo>?
) : Serializable
