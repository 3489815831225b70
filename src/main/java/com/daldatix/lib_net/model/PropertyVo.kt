/*
 * Property entries come with helpers that turn the coded sale type, the area and nullable text
 * into display strings, giving "" where a value is missing.
 */
package com.daldatix.lib_net.model

import java.io.Serializable

/**
 * GO853 房產列表項；saleType 1 出租，2 出售，其他為租售
 */
data class PropertyVo(
    val propertyId: Int?,
    val title: String?,
    val cover: String?,
    val area: String?,
    val intervalName: String?,
    val typeName: String?,
    // 建築面積（呎）
    val buildingArea: Double?,
    val editTime: String?,
    val saleType: Int,
    // 月租、售價（出租的只有月租，出售的只有售價）
    val rentPrice: Double? = null,
    val sellPrice: Double? = null
) : Serializable {
    fun getSaleTypeString(): String {
        // Any saleType other than 1 or 2, including 0, gives 租售.
        return when (saleType) {
            1 -> "出租"
            2 -> "出售"
            else -> "租售"
        }
    }

    fun getBuildingAreaString(): String {
        // 500.0 shows as "500呎", 62.5 as "62.5呎"
        val area = buildingArea ?: return ""
        // area % 1.0 == 0.0 tests for a whole number. Converting to long drops the ".0" that 500.0
        // would otherwise print.
        return (if (area % 1.0 == 0.0) area.toLong().toString() else area.toString()) + "呎"
    }

    fun getEditTimeString(): String {
        return editTime ?: ""
    }

    fun getListItemTitle(): String {
        return title ?: ""
    }
}
