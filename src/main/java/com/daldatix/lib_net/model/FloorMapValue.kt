package com.daldatix.lib_net.model

/**
 * 楼层数据（秒杀时段等信息）
 */
class FloorMapValue(
    // 秒杀时间段列表
    val seckillScheduleList: List<SecKillScheduleItemVo>?,
    // 当前秒杀时间段
    val seckillSchedule: SecKillScheduleItemVo,
    // 推广图URL
    val firmImage: String?,
    // 跳转到新页面的URL
    val firmUrl: String?,
    // 门店列表
    val firmStoreList: List<HomeStoreItemVo>?,
)
