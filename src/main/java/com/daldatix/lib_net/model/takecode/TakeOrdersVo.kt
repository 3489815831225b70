package com.daldatix.lib_net.model.takecode

/**
 *Package:com.daldatix.lib_net.model.takecode
 *Describe:外卖订单无商品信息
 */
data class TakeOrdersVo(
    val ordersVo: TakeCodeInfo
)
