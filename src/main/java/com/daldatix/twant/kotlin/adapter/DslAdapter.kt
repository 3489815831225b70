package com.daldatix.twant.kotlin.adapter

import android.view.View

import kotlin.reflect.full.primaryConstructor

/**
 * 通过反射创建View
 */
inline fun <reified T : View> new_(vararg params: Any?): T? {
    // Null when T has no primary constructor.
    val constructor =
        T::class.primaryConstructor
    return constructor?.call(*params)
}
