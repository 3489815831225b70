/*
 * Resolves resource ids at run time from a type and a name.
 */
package com.selbelix.taifung.util;

import android.content.Context;

/**
 * Looks a resource up by type and name in the host app's resource table, so the SDK's screens need
 * no compiled R of their own.
 */
public class ResUtil {

    public static int getResourceId(Context context, String type, String name) {
        // getIdentifier returns 0 when no resource of that type and name exists in the package,
        // and callers receive that 0 unchanged.
        return context.getResources().getIdentifier(name, type, context.getPackageName());
    }
}
