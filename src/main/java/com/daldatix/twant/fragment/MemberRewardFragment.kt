/*
 * Shows the member's reward packages in a vertical list, requested from /member/reward/list as
 * soon as the view content is built.
 */
package com.daldatix.twant.fragment

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.daldatix.twant.R
import com.daldatix.twant.adapter.MemberRewardAdapter
import com.daldatix.twant.entity.MemberRewardItem
import com.daldatix.twant.util.requestData

/** The member's rewards (more menu): the server's reward packages of the member. */
class MemberRewardFragment : TitledFragment("Rewards") {
    override fun content(inflater: LayoutInflater, parent: ViewGroup) = RecyclerView(inflater.context).apply {
        layoutManager = LinearLayoutManager(context)
        // The adapter is created with no data and filled from the reply's rewardList entry; the
        // request sends no parameters and the second callback value is ignored.
        adapter = MemberRewardAdapter(R.layout.member_reward_item, null).also { rows ->
            requestData<Map<String, List<MemberRewardItem>>>("/member/reward/list") { data, _ -> rows.setNewData(data["rewardList"]) }
        }
    }

    companion object {
        @JvmStatic
        fun newInstance() = MemberRewardFragment()
    }
}
