/*
 * Serializable record of a goods item's id, name, image and specs.
 */
package com.daldatix.twant.kotlin

import java.io.Serializable

data class ZoneGoods(
    val commonId: Int,
    val goodsName: String,
    val goodsImage: String,
    val goodsFullSpecs: String
): Serializable
