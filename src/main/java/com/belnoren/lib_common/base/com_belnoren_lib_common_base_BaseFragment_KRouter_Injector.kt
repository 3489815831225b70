/*
 * Injects a BaseFragment's appService field. inject casts the target to BaseFragment, which throws
 * for any other object, and then assigns the provider that KRouter registers under
 * "/app/app_service".
 */
package com.belnoren.lib_common.base

import android.os.Bundle
import com.github.elrevex.krouter.getBundle
import com.github.elrevex.krouter.api.core.KRouter
import com.github.elrevex.krouter.api.interfaces.IInjector
import com.belnoren.lib_common.service.AppService

class com_belnoren_lib_common_base_BaseFragment_KRouter_Injector : IInjector {
    @Throws(IllegalAccessException::class, InstantiationException::class)
    override fun inject(any: Any, extras: Bundle?) {
        val bundle: Bundle = getBundle(any, extras)
        (any as com.belnoren.lib_common.base.BaseFragment).exInject(bundle)
    }

    @Throws(IllegalAccessException::class, InstantiationException::class)
    private fun com.belnoren.lib_common.base.BaseFragment.exInject(bundle: Bundle) {
        // The as cast throws if the lookup returns null or an object that is not an AppService.
        appService =
            KRouter.getProvider("/app/app_service") as AppService
    }
}
