package com.daldatix.twant.coupon_store

import com.daldatix.twant.fragment.TitledFragment
import com.daldatix.twant.fragment.withArgs

/** A coupon on sale (links "coupon", "ticketInfo", my page tickets). */
class CouponStoreDetailFragment : TitledFragment("Coupon store") {
    companion object {
        @JvmStatic
        fun newInstance(goodsId: Int) = CouponStoreDetailFragment().withArgs("goodsId" to goodsId)
    }
}
