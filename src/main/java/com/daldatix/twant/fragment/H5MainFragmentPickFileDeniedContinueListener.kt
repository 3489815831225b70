/*
 * When the user taps continue in the denial dialog, reopens the permission screen for the denied
 * permissions, using the context of the callback's fragment.
 */
package com.daldatix.twant.fragment

import android.content.DialogInterface

import com.lishuaihua.permissions.JackPermissions

class H5MainFragmentPickFileDeniedContinueListener(var callback: H5MainFragmentPickFileCallback, var permissions: MutableList<String>) : DialogInterface.OnClickListener {

    override fun onClick(dialog: DialogInterface?, which: Int) {
        JackPermissions.startPermissionActivity(callback.fragment.context, permissions)
    }
}
