package com.daldatix.twant.mannager

import com.daldatix.twant.util.User
import com.daldatix.twant.util.Util
import com.belnoren.lib_common.utils.SLog

// Action waiting to run once the user has logged in
var currBlock: () -> Unit = {}

fun doBlock(){
    SLog.info("------doBlock")
    currBlock()
    // Reset after running so the same action cannot fire again on a later login.
    currBlock = {}
}

fun afterLogin(block: () -> Unit){
    if (!User.isLogin()) {
        SLog.info("here")
        Util.showLoginFragment()
        // Only the latest block is kept; an earlier pending one is overwritten.
        currBlock = block
    } else
        block()
}
