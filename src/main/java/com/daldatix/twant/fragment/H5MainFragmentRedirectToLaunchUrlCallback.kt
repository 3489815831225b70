/*
 * Logs the string that the web page returns for a dsbridge call; a null value is logged as "null".
 */
package com.daldatix.twant.fragment

import com.belnoren.lib_common.utils.SLog

import wendu.dsbridge.OnReturnValue

object H5MainFragmentRedirectToLaunchUrlCallback : OnReturnValue<String> {

    override fun onValue(retValue: String?) {
        SLog.info("call succeed,return value is " + retValue)
    }
}
