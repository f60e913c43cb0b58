/*
 * Handles a click on an easypermissions rationale dialog. The positive button reports acceptance
 * to the optional rationale callback, then asks the system for the permissions through
 * PermissionHelper on behalf of the host. Every other button reports denial to that callback and
 * passes all of the dialog's permissions to onPermissionsDenied. Both callbacks may be null, and a
 * null callback is skipped.
 */
package app.permission;

import android.app.Activity;
import android.content.DialogInterface;

import androidx.fragment.app.Fragment;

import java.util.Arrays;

import pub.devrel.easypermissions.helper.PermissionHelper;

import pub.devrel.easypermissions.EasyPermissions;
import pub.devrel.easypermissions.RationaleDialogFragment;
import pub.devrel.easypermissions.RationaleDialogFragmentCompat;

public class RationaleDialogClickListener implements DialogInterface.OnClickListener {
    public RationaleDialogArgs dialogArgs;
    public EasyPermissions.RationaleCallbacks dialogCallback;
    public Object host;
    /**
     * Receives only the denied list; this class never calls onPermissionsGranted.
     */
    public PermissionCallbacks permissionCallbacks;

    /**
     * Used with the AndroidX compat rationale fragment; the other constructor serves the framework
     * fragment.
     */
    public RationaleDialogClickListener(RationaleDialogFragmentCompat fragment, RationaleDialogArgs rationaleDialogArgs, PermissionCallbacks callbacks, EasyPermissions.RationaleCallbacks rationaleDialogCallback) {
        // Prefer the parent fragment as host, otherwise the fragment's activity.
        Object obj = fragment.getParentFragment();
        this.host = obj == null ? fragment.getActivity() : obj;
        this.dialogArgs = rationaleDialogArgs;
        this.permissionCallbacks = callbacks;
        this.dialogCallback = rationaleDialogCallback;
    }

    @Override
    public void onClick(DialogInterface dialogInterface, int which) {
        RationaleDialogArgs rationaleDialogArgs = this.dialogArgs;
        int requestCode = rationaleDialogArgs.requestCode;
        // Negative, neutral or any other value takes the denied path below.
        if (which == DialogInterface.BUTTON_POSITIVE) {
            String[] permissions = rationaleDialogArgs.permissions;
            EasyPermissions.RationaleCallbacks rationaleDialogCallback = this.dialogCallback;
            if (rationaleDialogCallback != null) {
                // Runs before the permission request is made.
                rationaleDialogCallback.onRationaleAccepted(requestCode);
            }
            Object host = this.host;
            // Fragment is tested before Activity; a null host reaches the exception.
            if (host instanceof Fragment) {
                // directRequestPermissions asks the system straight away, without showing a
                // rationale again.
                PermissionHelper.newInstance((Fragment) host).directRequestPermissions(requestCode, permissions);
            } else if (host instanceof Activity) {
                PermissionHelper.newInstance((Activity) this.host).directRequestPermissions(requestCode, permissions);
            } else {
                throw new RuntimeException("Host must be an Activity or Fragment!");
            }
        } else {
            EasyPermissions.RationaleCallbacks rationaleDialogCallback = this.dialogCallback;
            if (rationaleDialogCallback != null) {
                rationaleDialogCallback.onRationaleDenied(requestCode);
            }
            PermissionCallbacks callbacks = this.permissionCallbacks;
            if (callbacks != null) {
                // Reports every permission in the dialog as denied: with code 7 and {CAMERA,
                // RECORD_AUDIO}, this calls onPermissionsDenied(7, [CAMERA, RECORD_AUDIO]).
                callbacks.onPermissionsDenied(rationaleDialogArgs.requestCode, Arrays.asList(rationaleDialogArgs.permissions));
            }
        }
    }

    public RationaleDialogClickListener(RationaleDialogFragment rationaleDialogFragment, RationaleDialogArgs rationaleDialogArgs, PermissionCallbacks callbacks, EasyPermissions.RationaleCallbacks rationaleDialogCallback) {
        // A framework fragment gets no parent check here; its activity is the host, and that is
        // null if the fragment is detached.
        this.host = rationaleDialogFragment.getActivity();
        this.dialogArgs = rationaleDialogArgs;
        this.permissionCallbacks = callbacks;
        this.dialogCallback = rationaleDialogCallback;
    }
}
