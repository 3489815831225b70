/*
 * Stand-in for the KRouter router's getBundle (com.github.elrevex.krouter), which no registry serves:
 * the bundle an injector reads, called both as getBundle(target, extras) and as target.getBundle(extras).
 */
package com.github.elrevex.krouter

import android.app.Activity
import android.os.Bundle
import androidx.fragment.app.Fragment

/** [any]'s own arguments (an Activity's intent extras, a Fragment's arguments) with [extras] over them. */
fun getBundle(any: Any, extras: Bundle?): Bundle {
    val bundle = Bundle()
    when (any) {
        is Activity -> any.intent?.extras?.let { bundle.putAll(it) }
        is Fragment -> any.arguments?.let { bundle.putAll(it) }
    }
    extras?.let { bundle.putAll(it) }
    return bundle
}

@JvmName("getBundleOf")
fun Any.getBundle(extras: Bundle?): Bundle = getBundle(this, extras)
