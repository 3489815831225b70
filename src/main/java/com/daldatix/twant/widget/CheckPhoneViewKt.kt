/*
 * Holds constant error texts and a regex for each area code, using the same codes as
 * CheckPhoneView.
 */
package com.daldatix.twant.widget

const val errorValidTip = "此號碼無法用於進行註冊或登入"
const val text_invalid_mobile = "你輸入的%s手機號碼有誤，請重新輸入"

val regExpForPhone = mapOf<String, String>(
    "00853" to "^6[0-9]{7}$",
    "00852" to "^[456789][0-9]{7}$",
    "00886" to "^[0][9]\\d{8}\$",
    "0086" to "^1[0-9]{10}\$"
)

val isValidRegex = "^1(([7][0,1])|([6][2,5,7])|[3][4][9])[0-9]{0,10}\$"
