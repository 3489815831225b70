/*
 * Defines twelve constants, each tied to a fixed string in type, with letter case differing
 * between entries.
 */
package com.daldatix.twant.mannager

enum class FromType(val type:String){
    DEFAULT("default"),
    PUST("pust"),
    HTML("html"),
    JS("JS"),
    MESSAGE("message"),
    HOTZONE("hotZone"),
    HOMECAROUSEL("homeCarousel"),
    HOMEAD("homeAD"),
    CROSSBORDER("crossBorder"),
    CBHOMECAROUSEL("CBHomeCarousel"),
    COUPON_CENTER("CouponCenter"),
    QR_CODE("qrCode")

}
