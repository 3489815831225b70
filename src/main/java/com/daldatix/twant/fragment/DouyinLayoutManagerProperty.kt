/*
 * A bound, mutable property reference to the layoutManager of one DouyinGroupFragment: get reads
 * the fragment's current value and set writes it back.
 */
package com.daldatix.twant.fragment

import androidx.recyclerview.widget.LinearLayoutManager

import kotlin.jvm.internal.MutablePropertyReference0Impl

internal class DouyinLayoutManagerProperty(fragment: DouyinGroupFragment)
    : MutablePropertyReference0Impl(fragment, DouyinGroupFragment::class.java, "layoutManager", "getLayoutManager()Landroidx/recyclerview/widget/LinearLayoutManager;", 0) {
    override fun get(): Any? {
        return (receiver as DouyinGroupFragment).layoutManager
    }

    /**
     * Any value that is not a LinearLayoutManager, null included, fails the cast and throws.
     */
    override fun set(value: Any?) {
        (receiver as DouyinGroupFragment).layoutManager = value as LinearLayoutManager
    }
}
