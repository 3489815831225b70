/*
 * Removes only the four member keys, one by one, from Hawk after TokenUtil clears the tokens;
 * other Hawk entries stay.
 */
package com.daldatix.twant.login

import com.daldatix.twant.util.TokenUtil
import com.orhanobut.hawk.Hawk

/**
 * 本機登錄的會員
 */
object UserManager {
    /**
     * 清除上一個會員的資料（id、令牌、名稱、暱稱、頭像），新的登錄隨後寫入
     */
    @JvmStatic
    fun removeUser() {
        TokenUtil.deleteTokens()
        for (key in arrayOf("user_id", "member_name", "nickname", "avatar")) {
            Hawk.delete(key)
        }
    }
}
