/*
 * Shows an order's parcel tracking rows in a vertical list. newInstance stores the shipping name,
 * number, code, order number and address as arguments; content builds the list with an empty
 * adapter and at once requests /member/orders/logistics with ordersSn, then fills the adapter from
 * the reply.
 */
package com.daldatix.twant.fragment

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import cn.snailpad.easyjson.EasyJSONObject
import com.daldatix.twant.R
import com.daldatix.twant.adapter.LogisticsDetailAdapter
import com.daldatix.twant.entity.LogisticsDetailItem
import com.daldatix.twant.util.requestData

/** Where an order's parcel is (my page orders): the server's rows of the order's parcel. */
class LogisticsDetailFragment : TitledFragment("Logistics") {
    override fun content(inflater: LayoutInflater, parent: ViewGroup) = RecyclerView(inflater.context).apply {
        layoutManager = LinearLayoutManager(context)
        // The adapter starts with no data; when the reply arrives, its logisticsList entry becomes
        // the rows, and a missing key gives null.
        adapter = LogisticsDetailAdapter(context, R.layout.logistics_detail_item, null).also { rows ->
            requestData<Map<String, List<LogisticsDetailItem>>>("/member/orders/logistics",
                    EasyJSONObject.generate("ordersSn", requireArguments().getString("ordersSn"))) { data, _ -> rows.setNewData(data["logisticsList"]) }
        }
    }

    companion object {
        @JvmStatic
        fun newInstance(shipName: String, shipSn: String, shipCode: String, ordersSn: String, address: String) = LogisticsDetailFragment().withArgs("shipName" to shipName, "shipSn" to shipSn, "shipCode" to shipCode, "ordersSn" to ordersSn, "address" to address)
    }
}
