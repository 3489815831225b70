package com.daldatix.lib_net.model

/**
 * 当前用户等级对象
 */
data class CurrGrade (
    // 用户等级
    val gradeLevel: Int?,
    // 用户等级名称
    val gradeName: String?
)
