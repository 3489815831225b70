/*
 * Holds post-request parameters. Only page is a var, so it can change in place.
 */
package com.daldatix.lib_net.model

data class PostRequestBodyVO(
        var page: Int?,
        val category: String = "",
        val follow: Int = 0,
        val token: String? = null
)
