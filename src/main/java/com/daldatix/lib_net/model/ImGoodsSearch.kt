/*
 * Serializable result with nullable goods, store-label and order lists, a page entity and error
 * text.
 */
package com.daldatix.lib_net.model

import java.io.Serializable

data class ImGoodsSearch(var goodsList: ArrayList<Goods>?, var storeLabelList: ArrayList<StoreLabel>?, var ordersList:ArrayList<ImStoreOrderItem>?,
                                    var pageEntity: PageEntity, val error: String):Serializable
