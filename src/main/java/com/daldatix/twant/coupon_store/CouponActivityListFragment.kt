package com.daldatix.twant.coupon_store

import com.daldatix.twant.fragment.TitledFragment

/** The coupon activities (link "couponList"). */
class CouponActivityListFragment : TitledFragment("Coupon activities")
