/*
 * Read-only store record holding an id, a name and an avatar, compared by value.
 */
package com.daldatix.twant.entity

data class UserPageFavStore(
        val storeId: Int,
        val storeName: String,
        val storeAvatar: String
)
