/*
 * Shows member packages as a very long list that repeats the data, so scrolling appears endless.
 * Each bound row takes its package by position modulo the list size, then fills in the background,
 * the name, the cycle in days and the yearly prices.
 */
package com.daldatix.twant.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.daldatix.twant.R
import com.daldatix.twant.entity.MemberPackage
import com.daldatix.twant.util.StringUtil

class MemberPackageAdapter(val context: Context, val data: List<MemberPackage>) : RecyclerView.Adapter<MemberPackageViewHolder>() {
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): MemberPackageViewHolder {
        val view = LayoutInflater.from(parent.context).inflate(R.layout.member_package_item, parent, false)
        return MemberPackageViewHolder(view)
    }

    override fun onBindViewHolder(holder: MemberPackageViewHolder, position: Int) {
        // position的范围是[0, 2999999)，要映射到[0, data.size)
        val i = position % data.size
        val mp = data[i]
        Glide.with(context).load(StringUtil.normalizeImageUrl(mp.bgImage, 1)).centerCrop().into(holder.imgBackground)
        holder.tvPackageName.text = mp.packageName
        holder.tvExpireIn.text = "${mp.cycle}天"
        holder.tvCurrentPrice.text = "\$${mp.realPrice}/年"
        holder.tvOriginalPrice.text = "\$${mp.basePrice}/年"
    }

    override fun getItemCount(): Int {
        // 构造一个超长的列表
        return if (data.isEmpty()) 0 else 2999999
    }
}
