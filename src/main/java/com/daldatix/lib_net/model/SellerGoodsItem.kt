/*
 * Seller-goods rows are mutable public fields. Numbers default to zero, and each int flag is
 * tested against the value noted above it.
 */
package com.daldatix.lib_net.model

import java.io.Serializable

/**
 * 賣家商品列表項；字段供 Java 的數據綁定直接讀取
 */
class SellerGoodsItem : Serializable {
    @JvmField
    var goodsName: String? = null
    @JvmField
    var imageName: String? = null
    @JvmField
    var goodsSpecNames: String? = null
    @JvmField
    var goodsStorage: Int = 0
    @JvmField
    var goodsSaleNum: Int = 0
    @JvmField
    var appPriceMin: Double = 0.0
    @JvmField
    var batchPrice0: Double = 0.0
    // 1 表示虛擬商品
    @JvmField
    var isVirtual: Int = 0
    // 2 表示已設為推薦（特色）商品
    @JvmField
    var isCommend: Int = 0
    // 1 表示跨境商品
    @JvmField
    var tariffEnable: Int = 0
}
