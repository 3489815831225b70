/*
 * Immutable value for one schedule entry; its start, end and countdown times stay unparsed
 * strings.
 */
package com.daldatix.lib_net.model

data class SecKillScheduleItemVo(
    val countDownTime: String,
    val endTime: String,
    val scheduleId: Int,
    val scheduleName: String,
    val scheduleState: Int,
    val scheduleStateText: String,
    val startTime: String
)
