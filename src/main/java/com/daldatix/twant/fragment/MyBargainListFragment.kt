/*
 * Shows the member's bargains of one kind in a vertical list. The tab argument picks the kind: it
 * goes both to the adapter and as the type of the /member/bargain/list request.
 */
package com.daldatix.twant.fragment

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import cn.snailpad.easyjson.EasyJSONObject
import com.daldatix.twant.R
import com.daldatix.twant.adapter.MyBargainListAdapter
import com.daldatix.twant.entity.MyBargainListItem
import com.daldatix.twant.util.requestData

/** The member's bargains (my page): tab 1 those the member opened, 2 those the member helped, from the server. */
class MyBargainListFragment : TitledFragment("My bargains") {
    override fun content(inflater: LayoutInflater, parent: ViewGroup) = RecyclerView(inflater.context).apply {
        val tab = requireArguments().getInt("tab")
        layoutManager = LinearLayoutManager(context)
        // For tab 2 the request body is {type: 2} and the adapter gets 2 too; the reply's
        // bargainList entry replaces the empty initial data.
        adapter = MyBargainListAdapter(context, R.layout.my_bargain_list_item, tab, null).also { rows ->
            requestData<Map<String, List<MyBargainListItem>>>("/member/bargain/list", EasyJSONObject.generate("type", tab)) { data, _ -> rows.setNewData(data["bargainList"]) }
        }
    }

    companion object {
        @JvmStatic
        fun newInstance(tab: Int) = MyBargainListFragment().withArgs("tab" to tab)
    }
}
