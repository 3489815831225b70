/*
 * Fills a BlackDropdownMenu's appService field with the provider registered at /app/app_service
 * when the router injects into it.
 */
package com.daldatix.twant.widget

import android.os.Bundle

import com.daldatix.twant.appserver.AppServiceImpl
import com.github.elrevex.krouter.getBundle
import com.github.elrevex.krouter.api.core.KRouter
import com.github.elrevex.krouter.api.interfaces.IInjector

class com_daldatix_twant_widget_BlackDropdownMenu_KRouter_Injector : IInjector{
    @Throws(IllegalAccessException::class, InstantiationException::class)
    override fun inject(any: Any, extras: Bundle?) {
        val bundle = any.getBundle(extras)
        // The target must be a BlackDropdownMenu; any other object makes this cast throw.
        exInject(any as BlackDropdownMenu, bundle)
    }

    @Throws(IllegalAccessException::class, InstantiationException::class)
    private fun exInject(targetObj: BlackDropdownMenu, bundle: Bundle?) {
        targetObj.appService = KRouter.getProvider("/app/app_service") as AppServiceImpl
    }
}
