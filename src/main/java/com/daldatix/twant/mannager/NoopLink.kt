/*
 * Link handler that ignores its argument and only writes a fixed log line.
 */
package com.daldatix.twant.mannager

import com.belnoren.lib_common.utils.SLog

internal object NoopLink : (Any?) -> Unit by {
    SLog.info("不作任何操作的跳转")
}
