/*
 * Feeds a looping carousel of ticket cards. The adapter reports a huge item count and folds each
 * position back onto the list. Each card gets its image, title, subtitle, price and a buy or
 * redeem label. A tap opens the order-detail or store-detail fragment, depending on whether the
 * ticket was bought.
 */
package com.daldatix.twant.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import com.bumptech.glide.Glide
import com.daldatix.twant.R
import com.daldatix.twant.coupon_store.CouponOrderDetailFragment
import com.daldatix.twant.coupon_store.CouponStoreDetailFragment
import com.daldatix.twant.entity.UserPageTicket
import com.daldatix.twant.util.StringUtil
import com.daldatix.twant.util.Util

class UserPageTicketAdapter(val context: Context, val data: List<UserPageTicket>) : RecyclerView.Adapter<UserPageTicketViewHolder>() {
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): UserPageTicketViewHolder {
        return UserPageTicketViewHolder(LayoutInflater.from(parent.context).inflate(R.layout.user_page_ticket_item, parent, false))
    }

    // 返回極大數量，配合取模實現循環滾動
    override fun getItemCount() = 2999999

    override fun onBindViewHolder(holder: UserPageTicketViewHolder, position: Int) {
        // With an empty list the modulo below would divide by zero, so the row is left unbound.
        if (data.isEmpty()) {
            return
        }
        // For example, with 3 tickets, position 7 gives index 1, so the list repeats endlessly.
        val index = position % data.size
        val userPageTicket: UserPageTicket = data[index]

        Glide.with(context)
                .load(StringUtil.normalizeImageUrl(userPageTicket.cover, 4))
                .centerCrop()
                .into(holder.goodsImage)
        holder.tvTicketTitle.text = userPageTicket.title
        holder.tvTicketDesc.text = userPageTicket.subTitle
        holder.tvTicketPrice.text = StringUtil.formatPrice(userPageTicket.price, 1)

        holder.tvTicketButton.text = if(userPageTicket.bought) "我要\n核銷" else "我要\n購買"

        // The listener captures the ticket from this bind and is replaced on every bind, so a
        // recycled view opens the ticket it now shows. Both branches pass orderId.
        holder.itemView.setOnClickListener {
            if (userPageTicket.bought) { // 已購買，進“核銷券訂單”
                Util.startFragment(CouponOrderDetailFragment.newInstance(userPageTicket.orderId))
            } else { // 未購買，進“券商店店鋪”
                Util.startFragment(CouponStoreDetailFragment.newInstance(userPageTicket.orderId))
            }

        }
    }

}
