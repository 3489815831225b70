/*
 * Ignores the link value and opens H5GameFragment on the fixed download address from Config.
 */
package com.daldatix.twant.mannager

import com.daldatix.twant.config.Config
import com.daldatix.twant.fragment.H5GameFragment
import com.daldatix.twant.util.Util

internal object H5GameLink : (Any?) -> Unit by {
    // 在H5页面打开移动端应用下载地址
    Util.startFragment(H5GameFragment.newInstance(Config.MOBILE_WEB_APP_DOWNLOAD_URL))
}
