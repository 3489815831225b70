/*
 * Puts the inflated go_house_list_fragment layout under the standard title, back button and
 * argument lines.
 */
package com.daldatix.twant.go853

import android.view.LayoutInflater
import android.view.ViewGroup
import com.daldatix.twant.databinding.GoHouseListFragmentBinding
import com.daldatix.twant.fragment.TitledFragment

/** The list of houses to rent or buy (links "GO853" and a search of type 3). */
class Go853HouseListFragment : TitledFragment("Houses") {
    /**
     * Inflated unattached, because TitledFragment adds it to fl_content itself.
     */
    override fun content(inflater: LayoutInflater, parent: ViewGroup) = GoHouseListFragmentBinding.inflate(inflater, parent, false).root
}
