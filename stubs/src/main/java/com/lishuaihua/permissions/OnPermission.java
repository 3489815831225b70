/*
 * Stand-in for JackPermissions' callback (com.lishuaihua.permissions), which no registry serves: told
 * which of the asked permissions are granted and which denied.
 */
package com.lishuaihua.permissions;

import java.util.List;

public interface OnPermission {
    /** granted: the permissions granted; all: whether every asked permission is. */
    void onGranted(List<String> granted, boolean all);

    /** denied: the permissions denied; never: whether one of them is denied for good ("don't ask again"). */
    void onDenied(List<String> denied, boolean never);
}
