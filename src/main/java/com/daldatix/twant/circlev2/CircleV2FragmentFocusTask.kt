/*
 * Builds a Runnable that focuses the title's keyword field with the cursor at position 0, doing
 * nothing when the field is null.
 */
package com.daldatix.twant.circlev2

import com.daldatix.twant.login.Title

private class CircleV2FragmentFocusTask(private val title: Title):Runnable{
    override fun run() {
        title.editKeyWord?.requestFocus()
        title.editKeyWord?.setSelection(0)
    }
}

internal fun initDataRunnable(title: Title): Runnable = CircleV2FragmentFocusTask(title)
