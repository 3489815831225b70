package com.daldatix.twant.coupon_store

/**
 * This string is the shared key under which the order ID is stored and read back, so both sides
 * must use the same name.
 */
private const val ORDER_ID = "orderId"
