/*
 * Supplies a fresh HomeBannerImageAdapter on each call through createBannerAdapter, so callers
 * never share one adapter instance.
 */
package com.daldatix.twant.circlev2

import com.daldatix.twant.homev2.ui.HomeBannerImageAdapter

private object CircleV2FragmentBannerAdapterFactory:()->HomeBannerImageAdapter{
    override fun invoke(): HomeBannerImageAdapter {
        return HomeBannerImageAdapter()
    }
}

internal fun createBannerAdapter() = CircleV2FragmentBannerAdapterFactory.invoke()
