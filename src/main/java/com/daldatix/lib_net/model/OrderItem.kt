/*
 * Models one ordered item, serializable, with status codes for coupon orders, text helpers for
 * validity and type, and a mapping to CouponItemVo. Each helper reads only this item's fields and
 * returns an empty string for a null or unmatched value.
 */
package com.daldatix.lib_net.model

import java.io.Serializable

const val COUPON_ORDER_WAIT_PAY=10 //待支付
const val COUPON_ORDER_PAID=20//已支付
const val COUPON_ORDER_USED=30//已使用
const val COUPON_ORDER_ON_REFUND=40//退款中
const val COUPON_ORDER_REFUNDED=50//已退款
const val COUPON_ORDER_CANCEL=60//已取消


data class  OrderItem (
    val consumptionType: Int?,
    val cover: String?,
    val id: Int?,
    val goodsId: Int?,
    val orderId: Int?,
    val userId: Int?,
    val num: Int?,
    val originalPrice: Double?,
    val price: Double?,
    val sale: Int?,
    val stock: Int?,
    val subTitle: String?,
    val title: String?,
    val isValidity: Boolean,
    val validityDay: Int?,
    val validityEndDate: String?,
    val validityStartDate: String?,
    val validityType: Int?,
    val coupon: CouponDetailVo?,
    val extractCode: List<OrderCodeVo>?,
    val supportRefund:Boolean?=false
):Serializable{
    /**
     * For validityType 0 and validityDay 7 the result is "7 天内有效"; for type 1 it joins the start
     * and end dates with "至"; any other type, or null, gives "".
     */
    fun getValidityString():String{
        var string:String?=""
        if (this.validityType!=null){
          when(this.validityType!!){
              0->{
                  string="$validityDay"+" 天内有效"
              }
              1->{
                  string=this.validityStartDate+"至"+this.validityEndDate
              }
          }
        }
        return string?:""
    }


    /**
     * Builds the same text as getValidityString from the same validity fields.
     */
    fun getOrderStateString():String{
        var string:String?=""
        if (this.validityType!=null){
            when(this.validityType!!){
                0->{
                    string=""+this.validityDay+" 天内有效"
                }
                1->{
                    string=this.validityStartDate+"至"+this.validityEndDate
                }
            }
        }
        return string?:""
    }

    /**
     * Any non-null consumptionType gives "团", since the when has only an else branch; null gives
     * "".
     */
    fun getTypeString():String{
        var string=""
        if (this.consumptionType!=null){
            when(this.consumptionType!!){
                else->{
                    string="团"
                }

            }
        }
        return string
    }
    /**
     * A getter, so each read builds a new CouponItemVo; item, pkg and status are left null.
     */
    val couponItemVo: CouponItemVo get() {
        return CouponItemVo(
            consumptionType,
            cover,
            id,
            originalPrice,
            price,
            sale,
            stock,
            subTitle,
            title,
            validityDay,
            validityEndDate,
            validityStartDate,
            validityType,
            item = null,
            pkg = null,
            status = null,
            num = num
        )
    }


}
