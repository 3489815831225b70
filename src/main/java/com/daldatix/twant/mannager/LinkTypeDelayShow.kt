package com.daldatix.twant.mannager

import android.os.Handler
import com.daldatix.twant.fragment.MainFragment

/**
 * Wraps an action so it runs on the main fragment instance after a delay.
 */
class LinkTypeDelayShow(private val action: (MainFragment) -> Unit) : (() -> Unit) {
    override fun invoke() {
        // Runs the action on the main fragment after a short delay
        Handler().postDelayed({
            action(MainFragment.getInstance())
        }, 50)
    }

}
