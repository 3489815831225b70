/*
 * Ignores its argument and calls addPost with the BaseContext instance's context and false.
 */
package com.daldatix.twant.mannager

import com.belnoren.lib_common.utils.BaseContext

/**
 * 发动态
 */
object AddPostLink: (Any?) -> Unit {
    override fun invoke(state: Any?) {
        addPost(BaseContext.instance.context, false)
    }
}
