package com.daldatix.lib_common_ui.entity

/**
 * 列表彈窗（ListPopup）中的一項：ID、顯示的文字和附帶的數據（選中時隨onSelected回傳）
 */
data class ListPopupItem(val id: Int, val title: String, val data: Any?)
