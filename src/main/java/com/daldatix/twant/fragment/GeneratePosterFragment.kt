/*
 * Builds the poster screen from an int type and an EasyJSONObject of data, both stored as
 * arguments.
 */
package com.daldatix.twant.fragment

import cn.snailpad.easyjson.EasyJSONObject

/** Makes a share poster (invitation reward). */
class GeneratePosterFragment : TitledFragment("Poster") {
    companion object {
        @JvmStatic
        fun newInstance(type: Int, data: EasyJSONObject) = GeneratePosterFragment().withArgs("type" to type, "data" to data)
    }
}
