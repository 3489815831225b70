/*
 * One clickable area: position and size held as strings, plus an untyped link target.
 */
package com.daldatix.lib_net.model

import java.io.Serializable

data class HotZone(
    val x: String?,
    val y: String?,
    val width: String?,
    val height: String?,
    val linkType: String?,
    val linkValue: Any?
) : Serializable
