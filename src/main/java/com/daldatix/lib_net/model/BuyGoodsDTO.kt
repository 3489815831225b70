package com.daldatix.lib_net.model

import java.io.Serializable

/**
 * 购买商品实体
 */
data class BuyGoodsDTO(
    // 商品id
    val goodsId: Int?,
    // 商品数量
    val goodsNum: Int?
) : Serializable
