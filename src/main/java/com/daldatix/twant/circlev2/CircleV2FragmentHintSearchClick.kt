/*
 * Provides one shared click listener that opens CategoryFragment for post search, passing the
 * fixed string "想要". Being a stateless object, initDataClickSearchPost returns the same instance
 * every time.
 */
package com.daldatix.twant.circlev2

import android.view.View
import com.daldatix.twant.constant.SearchType
import com.daldatix.twant.fragment.CategoryFragment
import com.daldatix.twant.util.Util
import me.yokeyword.fragmentation.ISupportFragment

private object CircleV2FragmentHintSearchClick : View.OnClickListener{
    override fun onClick(view: View?) {
        Util.startFragment(CategoryFragment.newInstance(SearchType.POST, "想要") as ISupportFragment)
    }
}

internal fun initDataClickSearchPost(): View.OnClickListener = CircleV2FragmentHintSearchClick
