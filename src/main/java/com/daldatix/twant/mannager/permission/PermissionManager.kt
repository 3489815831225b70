/*
 * Wraps the JackPermissions library to request runtime permissions, show rationale dialogs and
 * check whether permissions are already granted, and also launches the camera to save into a cache
 * file. Two extension functions use reflection to read the library's private activity and
 * permission list. The `rationale` overloads use those values to show a dialog or run a callback
 * at the moment they are called in a chain such as
 * with(context).permission(...).rationale(...).request(handler). Results come back through an
 * `OnPermission` handler.
 */
package com.daldatix.twant.mannager.permission

import android.Manifest
import android.app.Activity
import android.app.AlertDialog
import android.content.Context
import android.content.Intent
import android.provider.MediaStore
import android.text.TextUtils
import androidx.core.content.FileProvider
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import com.belnoren.lib_common.utils.FileUtil
import com.daldatix.twant.constant.RequestCode
import com.belnoren.lib_common.utils.SLog
import com.lishuaihua.permissions.JackPermissions
import com.lishuaihua.permissions.OnPermission
import kotlin.reflect.full.memberProperties
import java.io.File
import kotlin.reflect.jvm.isAccessible

//权限申请
var permissions = arrayOf(
    Manifest.permission.READ_PHONE_STATE,
    Manifest.permission.CALL_PHONE,
    Manifest.permission.CAMERA,
    Manifest.permission.READ_CALENDAR,
    Manifest.permission.WRITE_CALENDAR,
    Manifest.permission.READ_CONTACTS,
    Manifest.permission.READ_EXTERNAL_STORAGE,
    Manifest.permission.WRITE_EXTERNAL_STORAGE,
    Manifest.permission.CHANGE_NETWORK_STATE,
    Manifest.permission.ACCESS_NETWORK_STATE,
    Manifest.permission.ACCESS_WIFI_STATE,
    Manifest.permission.ACCESS_FINE_LOCATION,
    Manifest.permission.ACCESS_COARSE_LOCATION,
    Manifest.permission.READ_SMS,
)

// 通过反射读取 JackPermissions 内部的 mActivity
@Suppress("UNCHECKED_CAST")
fun JackPermissions.getContext(): FragmentActivity? {
    // Finds the Kotlin property named mActivity and makes it readable despite its visibility; the
    // result is null if no such property exists or its value is not a FragmentActivity.
    return this::class.memberProperties.find {
        it.name == "mActivity"
    }?.apply { isAccessible = true }?.getter?.call(this) as? FragmentActivity
}

// 通过反射读取 JackPermissions 内部的 mPermissions
@Suppress("UNCHECKED_CAST")
fun JackPermissions.getMPermissions(): List<String>? {
    // The cast to List<String> is unchecked, so only the list type is verified, not the type of
    // each element.
    return this::class.memberProperties.find {
        it.name == "mPermissions"
    }?.apply { isAccessible = true }?.getter?.call(this) as? List<String>
}

fun JackPermissions.rationale(rationaleHint: String): JackPermissions {
    // Each `getContext()` call repeats the reflective lookup. The dialog appears as soon as this
    // extension runs, not when a permission is denied; with no activity found, nothing is shown
    // and the chain continues.
    if (getContext() != null) {
        AlertDialog.Builder(getContext()!!)
            .setTitle("温馨提示")
            .setMessage(rationaleHint)
            .setPositiveButton("继续") { _, _ ->
            }
            .setNegativeButton("取消") { _, _ ->
            }
            .show()
    }
    return this
}

/**
 * The callback runs synchronously with the current mPermissions value and is skipped when that
 * value is null.
 */
fun JackPermissions.rationale(showRationale: (permissions: List<String>) -> Unit): JackPermissions {
    getMPermissions()?.let { showRationale(it) }
    return this
}

fun requestStoragePermission(context: Context) {
    JackPermissions.with(context)
        .permission(Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE)
        .rationale { permissions ->
            val message = "显示照片需要授予" + TextUtils.join(",", permissions) + "的权限"
            // Being non-cancelable, the dialog closes only through one of its two buttons.
            AlertDialog.Builder(context)
                .setCancelable(false)
                .setTitle("温馨提示")
                .setMessage(message)
                .setPositiveButton("继续") { _, _ ->
                }
                .setNegativeButton("取消") { _, _ ->
                }
                .show()

        }.request(object : OnPermission {
            override fun onGranted(grantedPermissions: MutableList<String>, all: Boolean) {
                SLog.info("授权外存储权限")
            }

            // A true `never` means the user chose not to be asked again, so the only remaining
            // route is the system settings page for the app.
            override fun onDenied(deniedPermissions: MutableList<String>?, never: Boolean) {
                SLog.info("拒绝外存储权限")
                // 如果是被永远拒绝就跳转到应用权限系统设置页面
                if (never) {
                    // A null denied list joins as an empty list, so the message still builds.
                    val message = "显示照片需要授予" + TextUtils.join(",", deniedPermissions?.toList()
                        ?: listOf<String>()) + "的权限"
                    AlertDialog.Builder(context)
                        .setCancelable(false)
                        .setTitle("温馨提示")
                        .setMessage(message)
                        .setPositiveButton("继续") { _, _ ->
                            // 直接跳转到应用权限系统设置页面
                            JackPermissions.startPermissionActivity(context, deniedPermissions)
                        }
                        .setNegativeButton("取消") { _, _ ->
                        }
                        .show()
                }
            }
        })
}

fun actionWithPermission(
    context: Context,
    permissionGroup: Array<String>,
    rationaleHint: String,
    handler: OnPermission,
    alwaysRequest: Boolean = false
) {

    // The request goes out with `permissionGroup` only, and every grant or denial result reaches
    // `handler` directly.
    JackPermissions.with(context)
        .permission(permissionGroup)
        .request(handler)
}



fun hasPermission(context: Context, permission: Array<String>): Boolean {
    // Both overloads delegate to the library and differ only in whether the permissions come as an
    // array or a list.
    return JackPermissions.isGrantedPermission(context, permission)
}

fun hasPermission(context: Context, permission: List<String>): Boolean {
    return JackPermissions.isGrantedPermission(context, permission)
}

/**
 * Lets the camera app take a photo into a new cache file; its answer comes to fragment's onActivityResult as
 * RequestCode.CAMERA_IMAGE (type 1, the only one asked for). Returns the file the photo goes to.
 */
fun openCamera(activity: Activity, fragment: Fragment, type: Int): File {
    // The millisecond timestamp gives each call its own file name.
    val file = FileUtil.getCacheFile(activity, "camera_${System.currentTimeMillis()}.jpg")
    // The authority must match a FileProvider declared in the manifest as packageName plus
    // ".fileprovider", or getUriForFile fails.
    val uri = FileProvider.getUriForFile(activity, activity.packageName + ".fileprovider", file)
    // The write grant lets the camera app write into the content URI of the cache file.
    val intent = Intent(MediaStore.ACTION_IMAGE_CAPTURE).putExtra(MediaStore.EXTRA_OUTPUT, uri).addFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION)
    // The enum ordinal is the request code, so reordering RequestCode changes the value the
    // fragment sees.
    fragment.startActivityForResult(intent, RequestCode.CAMERA_IMAGE.ordinal)
    // The file stays empty until the camera app writes to it, so the caller keeps this reference
    // and reads it after the result arrives.
    return file
}
