/*
 * Looks up the five views of a member package row once, when the holder is created, so
 * MemberPackageAdapter.onBindViewHolder only assigns images and text to these fields.
 */
package com.daldatix.twant.adapter

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.daldatix.twant.R

class MemberPackageViewHolder(view: View) : RecyclerView.ViewHolder(view) {
    var imgBackground: ImageView = view.findViewById(R.id.img_background)
    var tvPackageName: TextView = view.findViewById(R.id.tv_package_name)
    var tvExpireIn: TextView = view.findViewById(R.id.tv_expire_in)
    var tvCurrentPrice: TextView = view.findViewById(R.id.tv_current_price)
    var tvOriginalPrice: TextView = view.findViewById(R.id.tv_original_price)
}
