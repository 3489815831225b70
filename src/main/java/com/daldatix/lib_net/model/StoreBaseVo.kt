package com.daldatix.lib_net.model

import java.io.Serializable

/**
 * 帖子、招聘信息所屬的店鋪
 */
data class StoreBaseVo(
    val storeId: Int?,
    val storeName: String?,
    val storeAvatar: String?
) : Serializable
