/*
 * Stand-in for the KRouter router's injector interface (com.github.elrevex.krouter), which no registry
 * serves. The app's generated <Class>_KRouter_Injector classes implement it; KRouter.inject runs them.
 */
package com.github.elrevex.krouter.api.interfaces

import android.os.Bundle

interface IInjector {
    /** Fills the fields of [any] from the router's providers and from [extras]. */
    fun inject(any: Any, extras: Bundle?)
}
