/*
 * Serializable wrapper around a non-null list of CategoryNavVo entries.
 */
package com.daldatix.lib_net.model

import java.io.Serializable

data class CategoryNavVoInfo(
        val categoryNavVo: List<CategoryNavVo>
) : Serializable
