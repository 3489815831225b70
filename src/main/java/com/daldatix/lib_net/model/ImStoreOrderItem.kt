/*
 * Store-order rows are mutable public fields; numbers start at zero and text at null until they
 * are set.
 */
package com.daldatix.lib_net.model

import java.io.Serializable

/**
 * 店鋪訂單列表項；字段供 Java 的數據綁定直接讀取
 */
class ImStoreOrderItem : Serializable {
    @JvmField
    var ordersSn: String? = null
    @JvmField
    var ordersAmount: Double = 0.0
    @JvmField
    var createTime: String? = null
    @JvmField
    var goodsName: String? = null
    @JvmField
    var goodsImg: String? = null
}
