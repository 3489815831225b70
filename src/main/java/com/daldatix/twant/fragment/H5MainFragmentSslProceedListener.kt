/*
 * Dialog button that tells the held SslErrorHandler to proceed, so the load continues despite the
 * SSL error.
 */
package com.daldatix.twant.fragment

import android.content.DialogInterface
import android.webkit.SslErrorHandler

class H5MainFragmentSslProceedListener(var handler: SslErrorHandler) : DialogInterface.OnClickListener {

    override fun onClick(dialog: DialogInterface?, which: Int) {
        handler.proceed()
    }
}
