/*
 * Post-writing screen; newInstance stores fromWeb, dataObj and categoryName in its arguments under
 * those keys, and the last two may be null.
 */
package com.daldatix.twant.circlev2

import cn.snailpad.easyjson.EasyJSONObject
import com.daldatix.twant.fragment.TitledFragment
import com.daldatix.twant.fragment.withArgs

/** Writing a post, once the server allows the member to post (link "sendWant"). */
class AddPostFragment : TitledFragment("New post") {
    companion object {
        @JvmStatic
        fun newInstance(fromWeb: Boolean, dataObj: EasyJSONObject?, categoryName: String?) = AddPostFragment().withArgs("fromWeb" to fromWeb, "dataObj" to dataObj, "categoryName" to categoryName)
    }
}
