/*
 * Dialog button that cancels the held SslErrorHandler, which stops the load that raised the SSL
 * error.
 */
package com.daldatix.twant.fragment

import android.content.DialogInterface
import android.webkit.SslErrorHandler

class H5MainFragmentSslCancelListener(var handler: SslErrorHandler) : DialogInterface.OnClickListener {

    override fun onClick(dialog: DialogInterface?, which: Int) {
        handler.cancel()
    }
}
