/*
 * Stores only the WantedPostItem's postId and postTitle as arguments, not the item itself.
 */
package com.daldatix.twant.fragment

import com.daldatix.twant.entity.WantedPostItem

/** A job post (job floor, position recommendation). */
class JobDetailFragment : TitledFragment("Job") {
    companion object {
        @JvmStatic
        fun newInstance(item: WantedPostItem) = JobDetailFragment().withArgs("postId" to item.postId, "postTitle" to item.postTitle)
    }
}
