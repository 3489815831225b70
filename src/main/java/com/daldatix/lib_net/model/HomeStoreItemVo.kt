/*
 * Holds one store entry; only storeId is non-null, so every other field may be missing.
 */
package com.daldatix.lib_net.model

data class HomeStoreItemVo(
    val storeId:Int,
    val state:Int?,
    val storeName:String?,
    val storeAvatar:String?,
    val storeFigureImage:String?,
    val sellerName:String?,
    val chainPhone:String?,
    val className:String?
)
