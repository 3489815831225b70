/*
 * Goods entries are mutable. @JvmField exposes public fields in place of getters and setters, and
 * every field has a default, so a new instance has zero numbers and null text.
 */
package com.daldatix.lib_net.model

import java.io.Serializable

/**
 * 商品（SPU）列表項；字段供 Java 的數據綁定直接讀寫
 */
class Goods : Serializable {
    @JvmField
    var commonId: Int = 0
    @JvmField
    var goodsName: String? = null
    @JvmField
    var goodsImage: String? = null
    @JvmField
    var jingle: String? = null
    // 售價
    @JvmField
    var price: Double = 0.0
    // 原價（未參加促銷時的價格）
    @JvmField
    var goodsPrice0: Double = 0.0
    // 1 表示促銷在 App 上可用
    @JvmField
    var appUsable: Int = 0
    // 1 表示折扣促銷
    @JvmField
    var promotionType: Int = 0

    /**
     * 劃線顯示的原價
     */
    fun getOriginal(): Double {
        // Returns goodsPrice0, the pre-promotion price, under the name that the struck-through
        // price reads.
        return goodsPrice0
    }
}
