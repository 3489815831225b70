/*
 * Maps each refund audit state code to its display text, with a lookup from code to text.
 */
package com.daldatix.lib_net.model

enum class RefundAuditStatus(val state: Int, val text: String) {
    Unaudited(0, "未審核"),
    Pass(1, "通過"),
    Reject(2, "否決");

    companion object {
        /**
         * Searches all values in order; null or an unknown code such as 5 returns an empty string,
         * while 1 returns the text of Pass.
         */
        fun getTextByState(state: Int?): String {
            val info = RefundAuditStatus.values().find { it.state == state }
            return info?.text ?: ""
        }
    }
}
