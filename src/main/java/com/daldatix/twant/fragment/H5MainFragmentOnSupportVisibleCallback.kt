/*
 * Logs the integer that the web page returns for a dsbridge call; nothing else happens.
 */
package com.daldatix.twant.fragment

import com.belnoren.lib_common.utils.SLog

import wendu.dsbridge.OnReturnValue

object H5MainFragmentOnSupportVisibleCallback : OnReturnValue<Int> {

    override fun onValue(retValue: Int?) {
        SLog.info("call succeed,return value is " + retValue)
    }
}
