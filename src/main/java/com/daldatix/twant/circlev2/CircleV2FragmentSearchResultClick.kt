/*
 * Shared click listener for rlSearch. It logs the tap and opens SearchResultFragment with
 * SearchType.POST.name, a String, and an empty string; initDataClickRlSearch returns this single
 * object.
 */
package com.daldatix.twant.circlev2

import android.view.View
import com.daldatix.twant.constant.SearchType
import com.daldatix.twant.fragment.SearchResultFragment
import com.daldatix.twant.util.Util
import com.belnoren.lib_common.utils.SLog
import me.yokeyword.fragmentation.ISupportFragment

private object CircleV2FragmentSearchResultClick : View.OnClickListener{
    override fun onClick(v: View?) {
        SLog.info("点击 rlSearch")
        Util.startFragment(SearchResultFragment.newInstance(SearchType.POST.name, "") as ISupportFragment)
    }
}

internal fun initDataClickRlSearch(): View.OnClickListener = CircleV2FragmentSearchResultClick
