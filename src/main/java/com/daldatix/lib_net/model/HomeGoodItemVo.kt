/*
 * Holds one goods entry for home floor data, with nullable price, name and image fields.
 */
package com.daldatix.lib_net.model

/**
 * 商品推荐区,商品分区,商品精选区数据
 */
data class HomeGoodItemVo(
    val commonId: Int,
    val bargainId: Int? = null,
    val bottomPrice: Double?,
    val goodsPrice: Double?,
    val goodsName: String?,
    val imageSrc: String?,
    val goodsModal: Int? = null,
) {
    /**
     * Returns "-" when goodsName is null, so callers always get a non-null display name.
     */
    val name: String
        get() = goodsName ?: "-"
}
