package com.daldatix.twant.fragment

/** Where an order's parcel is (my page orders). */
class LogisticsDetailFragment : TitledFragment("Logistics") {
    companion object {
        @JvmStatic
        fun newInstance(shipName: String, shipSn: String, shipCode: String, ordersSn: String, address: String) = LogisticsDetailFragment().withArgs("shipName" to shipName, "shipSn" to shipSn, "shipCode" to shipCode, "ordersSn" to ordersSn, "address" to address)
    }
}
