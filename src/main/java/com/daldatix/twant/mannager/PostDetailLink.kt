/*
 * Uses stringOrJsonToInt to read postId from the state as an integer and opens PostDetailFragment
 * for that post.
 */
package com.daldatix.twant.mannager

import com.daldatix.twant.fragment.PostDetailFragment
import com.daldatix.twant.util.Util

/**
 * 帖子的详情
 */
object PostDetailLink : (Any?) -> Unit {
    override fun invoke(state: Any?) {
        stringOrJsonToInt(state, "postId") { postId->
            Util.startFragment(PostDetailFragment.newInstance(postId))
        }
    }
}
