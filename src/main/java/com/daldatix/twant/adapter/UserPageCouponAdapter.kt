/*
 * Supplies coupon cards to a RecyclerView on the user page. In multi-item mode the adapter reports
 * a large fixed count and maps each position back into data by modulo, so scrolling cycles through
 * the coupons again and again. In single mode it shows exactly one item. A tap opens the
 * receive-coupon screen for an empty coupon, a goods search filtered by activityId for couponType
 * 2, or the store page for couponType 1.
 */
package com.daldatix.twant.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import cn.snailpad.easyjson.EasyJSONObject
import com.daldatix.twant.R
import com.daldatix.twant.constant.SearchType
import com.daldatix.twant.entity.UserPageCoupon
import com.daldatix.twant.fragment.ReceiveCouponFragment
import com.daldatix.twant.fragment.SearchResultFragment
import com.daldatix.twant.fragment.ShopMainFragment
import com.daldatix.twant.util.StringUtil
import com.daldatix.twant.util.Util

class UserPageCouponAdapter(val isSingleItem:Boolean, val context: Context, val data: List<UserPageCoupon>) : RecyclerView.Adapter<UserPageCouponViewHolder>() {
    override fun getItemCount(): Int {
        // With isSingleItem only position 0 exists, so only the first coupon is bound.
        return if(isSingleItem){
            1
        }else{
            2999999
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): UserPageCouponViewHolder {
        val layoutInflater = LayoutInflater.from(parent.context)
        val view = layoutInflater.inflate(R.layout.user_page_coupon_item, parent, false)
        return UserPageCouponViewHolder(view)
    }

    override fun onBindViewHolder(holder: UserPageCouponViewHolder, position: Int) {
        // getItemCount does not look at data, so with an empty list the rows are created but left
        // unbound. This return also keeps the modulo below from dividing by zero.
        if(data.isEmpty()){
            return
        }
        // For example, with 3 coupons, position 7 gives index 1, so the second coupon repeats
        // every three positions.
        val index = position % data.size
        val coupon = data[index]

        // An empty coupon shows "$" and the redeem label in place of an amount and the use label.
        holder.tvCouponPrice.text = if(coupon.isEmpty) "$" else StringUtil.formatFloat(coupon.couponPrice)
        holder.tvCouponDesc.text = coupon.activityName + coupon.limitAmountText
        holder.tvCouponButton.text  = if(coupon.isEmpty) "立即\n兌換" else "立即\n使用"
        // A new listener is set on each bind, and it captures the coupon for this position, so
        // recycled views open the right target.
        holder.itemView.setOnClickListener(object : View.OnClickListener{
            override fun onClick(view: View?) {
                if(coupon.isEmpty){
                    Util.startFragment(ReceiveCouponFragment.newInstance(2))
                }else{
                    // couponType values other than 1 and 2 do nothing on click.
                    if(coupon.couponType == 2){
                        // 进入平台券的商品列表页面
                        Util.startFragment(SearchResultFragment.newInstance(SearchType.GOODS.name, EasyJSONObject.generate(
                            "keyword", "",          // 搜索关键字
                            "couponActivityId", coupon.activityId,   // 店铺券/平台券
                            ).toString()
                        ))
                    }else if(coupon.couponType == 1){
                        // 进入店铺券的店铺页面

                        Util.startFragment(ShopMainFragment.newInstance(coupon.storeId,1))
                    }
                }
            }

        })
    }


}
