package com.daldatix.lib_net.model

/**
 * 只回報成功與否的接口（例如刪除訂單）的數據；失敗時 error 帶原因
 */
data class CommonInfo(
    val error: String?
)
