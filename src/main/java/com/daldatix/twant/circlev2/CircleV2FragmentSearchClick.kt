/*
 * Click listener for the search box. It hides the soft keyboard, then opens CategoryFragment for
 * post search with an empty string; initDataLambda2 creates a new listener per call.
 */
package com.daldatix.twant.circlev2

import android.view.View
import com.daldatix.twant.constant.SearchType
import com.daldatix.twant.databinding.FragmentCircleBinding
import com.daldatix.twant.fragment.CategoryFragment
import com.daldatix.twant.login.Title
import com.daldatix.twant.util.Util
import me.yokeyword.fragmentation.ISupportFragment

private class CircleV2FragmentSearchClick(private val title: Title, private val binding: FragmentCircleBinding,private val fragment: CircleV2Fragment) : View.OnClickListener {
    override fun onClick(view: View?) {
        // The keyboard is hidden before the next fragment starts.
        fragment.hideSoftInput()
        Util.startFragment(CategoryFragment.newInstance(SearchType.POST, "") as ISupportFragment)
    }
}

internal fun initDataLambda2(title: Title, binding: FragmentCircleBinding, fragment: CircleV2Fragment): View.OnClickListener = CircleV2FragmentSearchClick(title, binding, fragment)
