/*
 * Stand-in for TedPermission 1.x (com.gun0912.tedpermission, not on Maven Central): the result
 * callback of a permission check.
 */
package com.gun0912.tedpermission;

import java.util.ArrayList;

public interface PermissionListener {
    void onPermissionGranted();

    void onPermissionDenied(ArrayList<String> deniedPermissions);
}
