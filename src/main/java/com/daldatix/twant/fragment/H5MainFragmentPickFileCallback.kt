/*
 * Handles the result of a permission request made before picking a file. If the permission is
 * granted, it opens a system chooser for any openable file type. If it is denied, it may offer a
 * dialog to request the permission again, and it hands null to the fragment's pending file
 * callback.
 */
package com.daldatix.twant.fragment

import android.app.AlertDialog
import android.content.Intent

import com.daldatix.twant.constant.RequestCode
import com.belnoren.lib_common.utils.SLog
import com.lishuaihua.permissions.OnPermission

class H5MainFragmentPickFileCallback(val fragment: H5MainFragment) : OnPermission {

    /**
     * 请求权限成功后的回调
     *
     * @param permissions     请求成功的权限组
     * @param isAll           是否全部授予了权限，false 表示部分授予
     */
    override fun onGranted(permissions: MutableList<String>, isAll: Boolean) {
        val i = Intent(Intent.ACTION_GET_CONTENT)
        i.addCategory(Intent.CATEGORY_OPENABLE)
        i.type = "*/*"
        fragment.startActivityForResult(
            Intent.createChooser(i, "Image Chooser"),
            RequestCode.H5_PICK_FILE.ordinal
        )
    }

    /**
     * 请求权限失败后的回调
     *
     * @param permissions     请求失败的权限组
     * @param denied          是否有权限被拒绝并且勾选了不再提示
     */
    override fun onDenied(permissions: MutableList<String>, denied: Boolean) {
        SLog.info("onDenied")

        // The dialog appears only when a permission was refused with "do not ask again".
        if (denied) {
            AlertDialog.Builder(fragment.context).setCancelable(false)
                .setTitle("温馨提示")
                .setMessage("显示照片需要授予 存儲 的权限")
                .setPositiveButton("继续", H5MainFragmentPickFileDeniedContinueListener(this, permissions))
                .setNegativeButton("取消", H5MainFragmentPickFileDeniedCancelListener)
                .show()
        }

        // This runs whether or not the dialog is shown, so the page gets null before the user taps
        // any dialog button.
        fragment.pickFileCallback?.onReceiveValue(null)
    }

}
