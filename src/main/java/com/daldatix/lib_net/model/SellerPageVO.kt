/*
 * Pairs a page of goods of type T with paging info and an error string; the list and page can be
 * reassigned.
 */
package com.daldatix.lib_net.model

data class SellerPageVO<T>(
    var goodsList: ArrayList<T>,
    var pageEntity: PageEntity,
    val error: String
)
