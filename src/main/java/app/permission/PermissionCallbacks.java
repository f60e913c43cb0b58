package app.permission;

import d.h.e.b.e_2;

import java.util.List;

/**
 * The denied callback also runs when a rationale dialog is closed with any button other than the
 * positive one.
 */
public interface PermissionCallbacks extends e_2 {
    void onPermissionsDenied(int requestCode, List<String> permissions);

    void onPermissionsGranted(int requestCode, List<String> permissions);
}
