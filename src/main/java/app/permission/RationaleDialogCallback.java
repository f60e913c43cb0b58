package app.permission;

import pub.devrel.easypermissions.EasyPermissions;

/**
 * The rationale dialog's accept/deny callbacks: easypermissions' RationaleCallbacks.
 */
public interface RationaleDialogCallback extends EasyPermissions.RationaleCallbacks {
}
