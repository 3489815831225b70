/*
 * Builds the comment list from commonId, commentChannel and isStandalone, and can redraw itself
 * from those arguments.
 */
package com.daldatix.twant.fragment

/** A goods item's comments, shown inside the goods page (isStandalone false) or alone. */
class CommentListFragment : TitledFragment("Comments") {
    companion object {
        @JvmStatic
        fun newInstance(commonId: Int, commentChannel: Int, isStandalone: Boolean) = CommentListFragment().withArgs("commonId" to commonId, "commentChannel" to commentChannel, "isStandalone" to isStandalone)
    }

    /** Shows the comments again (the goods page reuses this screen for the next goods). */
    fun resetData() {
        // Reruns showArguments on the current view; with no view it does nothing.
        view?.let { showArguments(it) }
    }
}
