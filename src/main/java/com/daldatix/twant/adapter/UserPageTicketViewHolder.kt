/*
 * Caches the image and the four text views of a ticket card, looked up once at creation so
 * UserPageTicketAdapter can fill them on each bind.
 */
package com.daldatix.twant.adapter

import android.view.View
import android.widget.ImageView
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.daldatix.twant.R

class UserPageTicketViewHolder(view: View) : RecyclerView.ViewHolder(view) {
    var goodsImage: ImageView = view.findViewById(R.id.goods_image)
    var tvTicketTitle: TextView = view.findViewById(R.id.tv_ticket_title)
    var tvTicketDesc: TextView = view.findViewById(R.id.tv_ticket_desc)
    var tvTicketPrice: TextView = view.findViewById(R.id.tv_ticket_price)
    var tvTicketButton: TextView = view.findViewById(R.id.tv_ticket_button)
}
