/*
 * Reusable ApiCompat subclass that parses responses as a TwantResponse carrying an ImageInfoVo.
 */
package com.daldatix.twant.coupon_store

import com.daldatix.lib_net.model.ImageInfoVo
import com.daldatix.lib_net.net.TwantResponse
import com.daldatix.twant.api.ApiCompat
import com.google.gson.reflect.TypeToken
import java.lang.reflect.Type

internal class UpLoadsImageApiCompat : ApiCompat<ImageInfoVo>() {
    /**
     * Each call builds a new TypeToken that preserves the generic argument.
     */
    override fun getType(): Type =
        object : TypeToken<TwantResponse<ImageInfoVo>>() {}.type
}
