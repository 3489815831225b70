/*
 * Mutable holder for one banner's id, title, desc, type, URL and link type.
 */
package com.daldatix.lib_net.model

data class BannerVO(
    var id: Int,
    var title: String,
    var desc: String,
    var type: Int,
    var url: String,
    var appIndexNavigationLinkType: String
)
