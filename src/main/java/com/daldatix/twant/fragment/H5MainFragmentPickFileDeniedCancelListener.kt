/*
 * Dialog button listener that does nothing, so tapping it only closes the dialog.
 */
package com.daldatix.twant.fragment

import android.content.DialogInterface

object H5MainFragmentPickFileDeniedCancelListener : DialogInterface.OnClickListener {

    override fun onClick(dialog: DialogInterface?, which: Int) {
    }
}
