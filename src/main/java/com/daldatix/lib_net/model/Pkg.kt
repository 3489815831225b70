/*
 * Serializable package holding a title and its list of child items.
 */
package com.daldatix.lib_net.model

import java.io.Serializable

data class Pkg (
    val childItems: List<ChildItem>,
    val title: String
): Serializable
