/*
 * Runs Android runtime-permission requests for an Activity or Fragment and reports the outcome
 * through one static PermissionResult callback. needPermission stores the callback, then either
 * reports success at once (API below 23, or every permission already granted) or asks the system.
 * The host must forward its onRequestPermissionsResult to the matching method here, which turns
 * the grant array into success or failure. Because the callback is a single static field, a second
 * needPermission call made before the first result arrives replaces the listener that first result
 * will reach.
 */
package com.selbelix.taifung.util;

import android.app.Activity;
import android.app.Fragment;
import android.os.Build;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

public class PermissionManager {

	public static final int PERMISSIONS_REQUEST_READ_PHONE_STATE = 101;


	public static PermissionResult result;

	private static void checkPermission(Object o, int requestCode, String... permissions) {
		if (Build.VERSION.SDK_INT < 23) {
			executeSuccessResult(o, requestCode);
		} else {
			if (hasPermission(o, permissions)) {
				executeSuccessResult(o, requestCode);
			} else {
				if (o instanceof Fragment) {
					((Fragment) o).requestPermissions(permissions, requestCode);
				} else {
					ActivityCompat.requestPermissions((Activity) o, permissions, requestCode);
				}
			}
		}
	}

	private static void executeFailResult(Object o, int requestCode) {
		// The request code is not passed on, so onFail cannot tell which request failed.
		result.onFail();
	}

	private static void executeSuccessResult(Object o, int requestCode) {
		result.onSuccess(requestCode);
	}

	private static void handlePermissionsResult(Object o, int requestCode, String[] permissions,
			int[] grantResults) {
		boolean result = grantResults.length > 0;
		for (int grantResult : grantResults) {
			// -1 is PackageManager.PERMISSION_DENIED; one denial fails the whole request. An empty
			// array counts as failure.
			if (grantResult == -1) {
				result = false;
				break;
			}
		}

		if (result) {
			executeSuccessResult(o, requestCode);
		} else {
			executeFailResult(o, requestCode);
		}
	}

	private static boolean hasPermission(Object o, String... permissions) {
		// A Fragment is checked through its host Activity, so it must be attached; any other
		// object is cast to Activity.
		Activity activity = (o instanceof Fragment) ? ((Fragment) o).getActivity() : (Activity) o;
		for (String permission : permissions) {
			if (ContextCompat.checkSelfPermission(activity, permission) == -1) {
				return false;
			}
		}
		return true;
	}

	public static void needPermission(Activity activity, int permission,
			PermissionResult permissionResult, String... permissions) {
		result = permissionResult;
		checkPermission(activity, permission, permissions);
	}

	public static void needPermission(Fragment fragment, int permission,
			PermissionResult permissionResult, String... permissions) {
		result = permissionResult;
		checkPermission(fragment, permission, permissions);
	}

	public static void onRequestPermissionsResult(Activity activity, int requestCode,
			String[] permissions, int[] grantResults) {
		handlePermissionsResult(activity, requestCode, permissions, grantResults);
	}

	public static void onRequestPermissionsResult(Fragment fragment, int requestCode,
			String[] permissions, int[] grantResults) {
		handlePermissionsResult(fragment, requestCode, permissions, grantResults);
	}

	public interface PermissionResult {
		void onSuccess(int requestCode);

		void onFail();
	}
}
