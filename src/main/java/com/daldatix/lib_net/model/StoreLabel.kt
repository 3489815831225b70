package com.daldatix.lib_net.model

import java.io.Serializable

/**
 * 店鋪標籤（分類），storeLabelList 為下一級標籤，最後一級為 null
 */
data class StoreLabel(
    val storeLabelId: Int,
    val storeLabelName: String,
    val parentId: Int,
    val areaDeep: Int,
    val storeLabelList: List<StoreLabel>?
) : Serializable
