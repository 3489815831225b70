/*
 * Serializable wrapper around a non-null list of MobileZone entries.
 */
package com.daldatix.lib_net.model

import java.io.Serializable

data class AdminMobileAreaList(val adminMobileAreaList: List<MobileZone>) : Serializable
