/*
 * Shows one of a ViewGroup's first two children and hides the other, and adds a wrapper named for
 * Java callers.
 */
@file:JvmName("CircleV2FragmentKt")

package com.daldatix.twant.circlev2

import android.view.ViewGroup

import com.daldatix.twant.kotlin.setVisibleOrGone

/**
 * 子View不少于两个时，根据参数切换显示第一个和第二个子View
 * @param showFirstHideSecondView 是否显示第一个子View（否则隐藏）
 */
private fun ViewGroup.switchShowTwoChild(showFirstHideSecondView: Boolean) {
    // With fewer than two children nothing changes, so a lone child is never hidden.
    if (childCount < 2) {
        return
    }
    val firstView = getChildAt(0)
    firstView.setVisibleOrGone(showFirstHideSecondView)
    val secondView = getChildAt(1)
    secondView.setVisibleOrGone(!showFirstHideSecondView)
}

/**
 * The private extension compiles to the same static signature as this wrapper, so the JvmName
 * keeps the two apart.
 */
@JvmName("switchShowTwoChildOf") internal fun switchShowTwoChild(view: ViewGroup, showFirstHideSecondView: Boolean) = view.switchShowTwoChild(showFirstHideSecondView)
