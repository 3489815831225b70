/*
 * Holds the price, description and button text views of a coupon row, looked up once when the
 * holder is created.
 */
package com.daldatix.twant.adapter

import android.view.View
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.daldatix.twant.R

class UserPageCouponViewHolder(view: View) : RecyclerView.ViewHolder(view) {
    var tvCouponPrice: TextView = view.findViewById(R.id.tv_coupon_price)
    var tvCouponDesc: TextView = view.findViewById(R.id.tv_coupon_desc)
    var tvCouponButton: TextView = view.findViewById(R.id.tv_coupon_button)
}
