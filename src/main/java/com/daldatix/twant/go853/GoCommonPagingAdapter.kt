/*
 * Binds each loaded ItemSummary's PropertyVo into an item_house_vo row; a tap opens
 * GoPropertyDetailFragment through Util.startFragment. Rows arrive either as paged data or as a
 * fixed list through submitList. DIFF lets updates keep rows whose propertyId is unchanged.
 */
package com.daldatix.twant.go853

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.lifecycle.LifecycleOwner
import androidx.paging.PagingData
import androidx.paging.PagingDataAdapter
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.RecyclerView
import com.daldatix.twant.databinding.ItemHouseVoBinding
import com.daldatix.twant.util.Util

/**
 * The rows of a GO853 result list, one property a row; a tap opens the property's page.
 */
class GoCommonPagingAdapter(private val context: Context) :
    PagingDataAdapter<ItemSummary, GoCommonPagingAdapter.ViewHolder>(DIFF) {

    class ViewHolder(val binding: ItemHouseVoBinding) : RecyclerView.ViewHolder(binding.root)

    /** Shows these items (a fixed list, no further pages) until paged data is submitted. */
    fun submitList(items: List<ItemSummary>) {
        /**
         * The context must be a LifecycleOwner, such as a FragmentActivity; otherwise the cast
         * throws ClassCastException.
         */
        submitData((context as LifecycleOwner).lifecycle, PagingData.from(items))
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder =
        ViewHolder(ItemHouseVoBinding.inflate(LayoutInflater.from(context), parent, false))

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        // getItem returns null for a row whose data has not loaded yet, and such a row keeps
        // whatever it showed before.
        val item = getItem(position) ?: return
        holder.binding.vo = item.vo
        holder.binding.executePendingBindings()
        holder.itemView.setOnClickListener {
            // The listener is replaced on every bind, so a recycled row opens its current
            // property. A null propertyId opens pid 0.
            Util.startFragment(GoPropertyDetailFragment(item.vo.propertyId ?: 0))
        }
    }

    companion object {
        private val DIFF = object : DiffUtil.ItemCallback<ItemSummary>() {
            override fun areItemsTheSame(oldItem: ItemSummary, newItem: ItemSummary) = oldItem.vo.propertyId == newItem.vo.propertyId
            // Uses ItemSummary's data-class equals, which compares the two vo values.
            override fun areContentsTheSame(oldItem: ItemSummary, newItem: ItemSummary) = oldItem == newItem
        }
    }
}
