/*
 * Pairs each fragment that the base adapter serves by position with the title at the same index in
 * titleList.
 */
package com.daldatix.twant.adapter

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import com.daldatix.twant.widget.lmz.LmzBaseFragmentAdapter

/**
 * Pages of fragments under tab titles: page i shows fragmentList[i] under titleList[i].
 */
class CommonFragmentPagerAdapter(fm: FragmentManager, private val titleList: List<String>, fragmentList: List<Fragment>) :
    LmzBaseFragmentAdapter<Fragment>(fm, fragmentList) {
    /**
     * titleList needs at least as many entries as there are pages, or this throws
     * IndexOutOfBoundsException.
     */
    override fun getPageTitle(position: Int): CharSequence = titleList[position]
}
