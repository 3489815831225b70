/*
 * Serializable result of the second buy step, holding only a nullable order id.
 */
package com.daldatix.lib_net.model

import java.io.Serializable

data class BuyStep2Vo(
        // 订单id
        val orderId: Int?
) : Serializable
