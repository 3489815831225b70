/*
 * Each scan code kind has the prefix tw:<name>:, such as tw:verificate:.
 */
package com.daldatix.twant.mannager

/**
 * 掃碼類型
 */
enum class QrCodeType {
    verificate; // 核销码

    /**
     * 每種類型對應的前綴
     */
    val prefixStr: String get() = run { "tw:$name:" }
}
