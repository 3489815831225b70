package com.daldatix.twant.kotlin.adapter

import android.view.View

import kotlin.reflect.full.primaryConstructor

/**
 * 通过反射创建View
 */
inline fun <reified T : View> new_(vararg params: Any?): T? {
    // Null when T has neither a primary constructor nor one taking that many parameters.
    val constructor =
        T::class.primaryConstructor ?: T::class.constructors.firstOrNull { it.parameters.size == params.size }
    return constructor?.call(*params)
}
