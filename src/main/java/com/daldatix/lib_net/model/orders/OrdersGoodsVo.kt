package com.daldatix.lib_net.model.orders

import java.math.BigDecimal

/**
 * 訂單中的一個商品；ifoodmacauCount 是其中還可核銷的數量
 */
data class OrdersGoodsVo(
    val ordersGoodsId: Int?,
    val goodsId: Int?,
    val commonId: Int?,
    val goodsName: String?,
    val goodsFullSpecs: String?,
    val imageSrc: String?,
    val goodsPrice: BigDecimal?,
    val buyNum: Int,
    val ifoodmacauCount: Int
)
