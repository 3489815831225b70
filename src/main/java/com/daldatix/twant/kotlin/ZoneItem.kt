/*
 * Holds one zone's id, name and appLoge, which parase copies from the keys of the same names in a
 * JSON object; nothing else is read.
 */
package com.daldatix.twant.kotlin

import cn.snailpad.easyjson.EasyJSONObject

/**
 * 購物專區（其他推薦專區列表的一項）
 */
data class ZoneItem(
    val zoneId: Int,
    val zoneName: String?,
    val appLoge: String?
) {
    companion object {
        /**
         * 由服務器返回的 datas.zoneList 的一項生成
         */
        fun parase(zoneObj: EasyJSONObject): ZoneItem {
            return ZoneItem(zoneObj.optInt("zoneId"), zoneObj.optString("zoneName"), zoneObj.optString("appLoge"))
        }
    }
}
