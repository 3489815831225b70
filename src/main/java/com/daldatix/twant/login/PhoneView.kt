/*
 * Puts a clickable zone label before a CheckPhoneView, which holds the zone list and checks the
 * number. setMobileList stores the list and reapplies the kept zoneIndex, so the label shows the
 * first zone when a list first arrives. getPhone joins the chosen zone's area code and the number
 * with a comma.
 */
package com.daldatix.twant.login

import android.content.Context
import android.util.AttributeSet
import android.view.Gravity
import android.widget.LinearLayout
import android.widget.TextView
import com.daldatix.lib_net.model.MobileZone
import com.daldatix.twant.dsl.dp
import com.daldatix.twant.widget.CheckPhoneView

/**
 * 登錄頁的手機號碼輸入：號碼所屬地區（點擊選擇）和經 CheckPhoneView 校驗的號碼
 */
class PhoneView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) : LinearLayout(context, attrs) {
    private val tvZone = TextView(context)
    private val checkPhone = CheckPhoneView(context)
    private var zoneIndex = 0

    init {
        orientation = HORIZONTAL
        gravity = Gravity.CENTER_VERTICAL
        tvZone.setPadding(0, 0, 8.dp, 0)
        addView(tvZone, LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT))
        addView(checkPhone, LayoutParams(0, LayoutParams.WRAP_CONTENT, 1f))
    }

    fun setZoneSelect(listener: OnClickListener?) {
        tvZone.setOnClickListener(listener)
    }

    fun getMobileList(): List<MobileZone> = checkPhone.mobileList

    /** 地區列表到達時顯示當前選中的地區 */
    fun setMobileList(list: List<MobileZone>) {
        checkPhone.mobileList = list
        setZoneIndex(zoneIndex)
    }

    fun setZoneIndex(index: Int) {
        val zones = checkPhone.mobileList
        // An index at or past the end, including any index while the list is empty, changes
        // nothing.
        if (index >= zones.size) {
            return
        }
        zoneIndex = index
        tvZone.text = zones[index].areaName
        checkPhone.setZoneIndex(index)
    }

    fun isRight(): Boolean = checkPhone.isRight

    fun showError() = checkPhone.showError()

    /** 號碼連同所屬地區的區號："00853,66000001"；沒有地區列表時只有號碼 */
    fun getPhone(): String {
        // With no zone at zoneIndex, for example before the list arrives, only the number is
        // returned.
        val zone = checkPhone.mobileList.getOrNull(zoneIndex) ?: return checkPhone.getPhone()
        return zone.areaCode + "," + checkPhone.getPhone()
    }
}
