/*
 * Shared click listener for the standalone toolbar search. It logs the tap and opens
 * CategoryFragment for post search with an empty string; because it is an object,
 * initDataClickToolBar hands out the same instance each time.
 */
package com.daldatix.twant.circlev2

import android.view.View
import com.daldatix.twant.constant.SearchType
import com.daldatix.twant.fragment.CategoryFragment
import com.daldatix.twant.util.Util
import com.belnoren.lib_common.utils.SLog
import me.yokeyword.fragmentation.ISupportFragment

private object CircleV2FragmentToolbarSearchClick : View.OnClickListener{
    override fun onClick(view: View?) {
        SLog.info("toolBarStandalone rlSearch")
        Util.startFragment(CategoryFragment.newInstance(SearchType.POST, "") as ISupportFragment)
    }
}

internal fun initDataClickToolBar(): View.OnClickListener = CircleV2FragmentToolbarSearchClick
