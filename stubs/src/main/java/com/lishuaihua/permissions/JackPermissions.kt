/*
 * Stand-in for JackPermissions (com.lishuaihua.permissions), which no registry serves: asks the user
 * for runtime permissions through a headless fragment of the activity and reports to an OnPermission.
 * Written from the app's calls; the app reads the fields mActivity and mPermissions by reflection.
 */
package com.lishuaihua.permissions

import android.content.Context
import android.content.ContextWrapper
import android.content.Intent
import android.content.pm.PackageManager
import android.net.Uri
import android.provider.Settings
import androidx.core.app.ActivityCompat
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity

class JackPermissions private constructor(private val mContext: Context) {
    private val mActivity: FragmentActivity? = findActivity(mContext)
    private val mPermissions: MutableList<String> = ArrayList()

    fun permission(vararg permissions: String): JackPermissions {
        mPermissions.addAll(permissions)
        return this
    }

    @JvmName("permissionArray")
    fun permission(permissions: Array<String>): JackPermissions = permission(*permissions)

    /**
     * Reports at once when every permission is granted, or when there is no activity to ask from
     * (then all that are missing count as denied); otherwise asks for the missing ones and reports
     * the user's answer.
     */
    fun request(callback: OnPermission) {
        val missing = mPermissions.filter { !isGranted(mContext, it) }
        val activity = mActivity
        when {
            missing.isEmpty() -> callback.onGranted(ArrayList(mPermissions), true)
            activity == null -> callback.onDenied(ArrayList(missing), false)
            else -> {
                val fragment = PermissionFragment()
                fragment.asked = ArrayList(mPermissions)
                fragment.missing = missing.toTypedArray()
                fragment.callback = callback
                activity.supportFragmentManager.beginTransaction().add(fragment, null).commitAllowingStateLoss()
            }
        }
    }

    /** Asks for the missing permissions when it is created, reports the answer, and removes itself. */
    class PermissionFragment : Fragment() {
        internal var asked: List<String> = emptyList()
        internal var missing: Array<String> = emptyArray()
        internal var callback: OnPermission? = null

        @Deprecated("Deprecated in Java")
        override fun onCreate(savedInstanceState: android.os.Bundle?) {
            super.onCreate(savedInstanceState)
            requestPermissions(missing, REQUEST_CODE)
        }

        @Deprecated("Deprecated in Java")
        override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<out String>, grantResults: IntArray) {
            val activity = requireActivity()
            val granted = asked.filter { isGranted(activity, it) }
            val denied = asked.filter { !isGranted(activity, it) }
            parentFragmentManager.beginTransaction().remove(this).commitAllowingStateLoss()
            val callback = callback ?: return
            if (granted.isNotEmpty()) {
                callback.onGranted(ArrayList(granted), denied.isEmpty())
            }
            if (denied.isNotEmpty()) {
                callback.onDenied(ArrayList(denied), denied.any { !ActivityCompat.shouldShowRequestPermissionRationale(activity, it) })
            }
        }
    }

    companion object {
        private const val REQUEST_CODE = 0x4A50

        @JvmStatic
        fun with(context: Context): JackPermissions = JackPermissions(context)

        @JvmStatic
        fun isGrantedPermission(context: Context, permissions: Array<String>): Boolean = permissions.all { isGranted(context, it) }

        @JvmStatic
        fun isGrantedPermission(context: Context, permissions: List<String>): Boolean = permissions.all { isGranted(context, it) }

        /** Opens the app's page of the system settings, where the user may grant what was denied for good. */
        @JvmStatic
        fun startPermissionActivity(context: Context?, permissions: List<String>?) {
            context ?: return
            val intent = Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, Uri.fromParts("package", context.packageName, null))
            if (findActivity(context) == null) {
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            }
            context.startActivity(intent)
        }

        private fun isGranted(context: Context, permission: String) =
            ContextCompat.checkSelfPermission(context, permission) == PackageManager.PERMISSION_GRANTED

        private fun findActivity(context: Context?): FragmentActivity? = when (context) {
            is FragmentActivity -> context
            is ContextWrapper -> findActivity(context.baseContext)
            else -> null
        }
    }
}
