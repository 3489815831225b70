/*
 * Handles the Macao Alipay callback without using its parameters: for a logged-in user it reads
 * that user's saved payment record from Hawk. If the record holds a positive payId, it opens the
 * pay-success screen for that payment.
 */
package com.daldatix.twant.mannager

import cn.snailpad.easyjson.EasyJSONObject
import com.daldatix.twant.util.User
import com.daldatix.twant.util.Util
import com.belnoren.lib_common.utils.SLog
import com.orhanobut.hawk.Hawk

/**
 * 澳门支付宝支付回调
 */
object AlipayMacaoCallbackLink : (Any?) -> Unit {
    override fun invoke(paramsString: Any?) {
        // 获取当前登录的用户ID，如果没有，则不执行后面的代码
        SLog.info("alipayMacao澳門支付寶支付回調")
        val memberId = User.getUserId()
        SLog.info("here")
        if (memberId > 0) {
            SLog.info("here")
            // The key is per user: for memberId 42 it is ali_pay_mo_id_42.
            val key = String.format("ali_pay_mo_id_%d", memberId)
            SLog.info("key[%s]", key)
            // When no record is stored, the default "{}" is parsed instead of null.
            val jsonString = Hawk.get(key, "{}")
            val data = EasyJSONObject.parse(jsonString) as EasyJSONObject
            val payId = data.optInt("payId")
            if (payId > 0) {
                SLog.info("here")
                // 启动支付成功界面
                Util.startPaySuccessFragment(payId)
            }
        }
    }
}
