/*
 * Wraps a non-null indexParams list of HomeFloorItemVo entries.
 */
package com.daldatix.lib_net.model

data class HomeV2Info(
    val indexParams: List<HomeFloorItemVo>
)
