package com.daldatix.lib_net.model.takecode

import com.daldatix.lib_net.model.orders.OrdersGoodsVo

/**
 *Package:com.daldatix.lib_net.model.takecode
 *Describe:商品组合
 */
data class IfoodMacaoGoodsListInfo(
    val ordersGoodsVoList: List<OrdersGoodsVo>?
)
