package com.daldatix.lib_net.model

import java.io.Serializable

/**
 * 服务器API返回的数据
 * @property pageEntity 当前页码等信息
 * @property propertyList 服务器API返回的属性值数组（注意：有可能不存在此属性）
 * @property property   服务器API的属性值（注意：有可能不存在此属性）
 * @property user   服务器API返回的用户信息（注意：有可能不存在此属性）
 * @property error  错误信息
 */
data class GoeftInfo(
    val pageEntity: PageEntity,
    val propertyList: List<PropertyVo>?,
    val property: PropertyVo?,
    val user: GoeftUser?,
    val error: String?
): Serializable
