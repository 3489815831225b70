/*
 * Same shape as HomeV2Info: a non-null indexParams list of HomeFloorItemVo.
 */
package com.daldatix.lib_net.model

data class HomeV2InfoTest(
    val indexParams: List<HomeFloorItemVo>
)
