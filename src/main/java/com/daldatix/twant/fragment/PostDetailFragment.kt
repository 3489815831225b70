/*
 * Opens the titled screen for one post, with its postId kept as an Int argument.
 */
package com.daldatix.twant.fragment

/** One post (link "postId", circle, home share floor). */
class PostDetailFragment : TitledFragment("Post") {
    companion object {
        @JvmStatic
        fun newInstance(postId: Int) = PostDetailFragment().withArgs("postId" to postId)
    }
}
