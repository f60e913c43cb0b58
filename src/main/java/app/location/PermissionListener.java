/*
 * Single callback reporting whether a permission request was granted or refused.
 */
package app.location;

public interface PermissionListener {
    public void onPermissionChanged(boolean isGranted);
}
