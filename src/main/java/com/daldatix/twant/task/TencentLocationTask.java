/*
 * Reads the most recent cached position any of three location providers holds, without asking for
 * a new fix, and broadcasts it as a Location on the app's message bus. doLocation queries the GPS,
 * network and passive providers in turn and keeps whichever fix has the largest timestamp. A
 * provider that throws is skipped. When no provider has a fix, the method returns quietly or shows
 * an error toast, depending on silent.
 */
package com.daldatix.twant.task;

import android.app.Activity;
import android.content.Context;
import android.location.LocationManager;

import com.daldatix.twant.constant.EBMessageType;
import com.daldatix.twant.entity.EBMessage;
import com.daldatix.twant.entity.Location;
import com.daldatix.twant.util.ToastUtil;

/**
 * Finding where the device is. The location service is not rebuilt: this reads the newest fix the device's
 * LocationManager holds (GPS, network, passive) and posts it as MESSAGE_TYPE_LOCATION_CHANGED with a Location.
 */
public class TencentLocationTask {
    /**
     * The order matters only for ties: the strict > in doLocation keeps the earlier provider, so
     * GPS wins over an equally old network fix.
     */
    private static final String[] PROVIDERS = {LocationManager.GPS_PROVIDER, LocationManager.NETWORK_PROVIDER, LocationManager.PASSIVE_PROVIDER};

    /** Locates the device; without a fix nothing is posted, and unless silent the user is told. */
    public static void doLocation(Activity activity, boolean silent) {
        LocationManager manager = (LocationManager) activity.getSystemService(Context.LOCATION_SERVICE);
        android.location.Location newest = null;
        for (String provider : PROVIDERS) {
            try {
                android.location.Location fix = manager.getLastKnownLocation(provider);
                if (fix != null && (newest == null || fix.getTime() > newest.getTime())) {
                    newest = fix;
                }
            } catch (SecurityException | IllegalArgumentException e) {
                // no permission for this provider, or the device has no such provider
            }
        }
        if (newest == null) {
            if (!silent) {
                ToastUtil.error(activity, "定位失敗");
            }
            return;
        }
        Location location = new Location();
        location.latitude = newest.getLatitude();
        location.longitude = newest.getLongitude();
        EBMessage.postMessage(EBMessageType.MESSAGE_TYPE_LOCATION_CHANGED, location);
    }
}
