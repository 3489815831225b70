package com.daldatix.twant.go853

import com.daldatix.lib_net.model.PropertyVo

/**
 * One row of a GO853 result list: a property as the server's list gives it.
 */
data class ItemSummary(val vo: PropertyVo)
