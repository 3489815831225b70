/*
 * Reads device facts on each call and keeps nothing between calls. It gives the first non-loopback
 * IPv4 address, the OS release, the active network's type name, the maker and model, and the
 * screen width in pixels.
 */
package com.selbelix.taifung.util;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Build;

import java.net.Inet4Address;
import java.net.InetAddress;
import java.net.NetworkInterface;
import java.util.Collections;

/**
 * Device details that the SDK sends to the payment server with the certificate request.
 */
public class DevicedUtil {

    /**
     * The first IPv4 address of the device that is not a loopback address, or "" when none.
     */
    public static String getIpInfo(Context context) {
        try {
            // Interfaces and their addresses are walked in the order the system lists them, so
            // with both Wi-Fi and mobile data up, that order decides which address is returned.
            for (NetworkInterface ni : Collections.list(NetworkInterface.getNetworkInterfaces())) {
                for (InetAddress address : Collections.list(ni.getInetAddresses())) {
                    if (!address.isLoopbackAddress() && address instanceof Inet4Address) {
                        return address.getHostAddress();
                    }
                }
            }
        } catch (Exception e) {
            // Any exception while listing interfaces is logged and ends in the empty string, so
            // the caller never fails here.
            TaifungLog.d(e);
        }
        return "";
    }

    public static String getOsInfo(Context context) {
        // Only the user-visible release string is sent, not the SDK integer level.
        return "Android " + Build.VERSION.RELEASE;
    }

    /**
     * The name of the active network's type, e.g. "WIFI" or "MOBILE", or "NONE".
     */
    public static String getNetType(Context context) {
        ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        // A missing ConnectivityManager and no active network both give "NONE", so the caller
        // always gets text, never null.
        NetworkInfo info = cm == null ? null : cm.getActiveNetworkInfo();
        return info == null ? "NONE" : info.getTypeName();
    }

    public static String getPhoneType(Context context) {
        // Maker and model are joined with one space, as the system reports them.
        return Build.MANUFACTURER + " " + Build.MODEL;
    }

    /** Screen width in pixels. */
    public static int getWidth(Context context) {
        return context.getResources().getDisplayMetrics().widthPixels;
    }
}
