/*
 * Opens the titled hot-zone screen, with hotId kept as an Int argument, and puts
 * fragment_hotzone's layout under the argument lines.
 */
package com.daldatix.twant.hot_zone

import android.view.LayoutInflater
import android.view.ViewGroup
import com.daldatix.twant.databinding.FragmentHotzoneBinding
import com.daldatix.twant.fragment.TitledFragment
import com.daldatix.twant.fragment.withArgs

/** A hot zone (link "hotZone"). */
class HotZoneFragment : TitledFragment("Hot zone") {
    /**
     * Inflated unattached, because TitledFragment adds it to fl_content itself.
     */
    override fun content(inflater: LayoutInflater, parent: ViewGroup) = FragmentHotzoneBinding.inflate(inflater, parent, false).root

    companion object {
        @JvmStatic
        fun newInstance(hotId: Int) = HotZoneFragment().withArgs("hotId" to hotId)
    }
}
