/*
 * Redeclares the easypermissions granted and denied callbacks, each taking the request code and
 * the permission names.
 */
package app.permission;

import pub.devrel.easypermissions.EasyPermissions;

import java.util.List;

public interface PermissionCallbacks extends EasyPermissions.PermissionCallbacks {
    void onPermissionsDenied(int requestCode, List<String> permissions);

    void onPermissionsGranted(int requestCode, List<String> permissions);
}
