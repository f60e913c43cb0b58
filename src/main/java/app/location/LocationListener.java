/*
 * Receives a fix, or null when none was obtained, and an enabled flag.
 */
package app.location;

import android.location.Location;

public interface LocationListener {
    public void onLocationChanged(Location location);
    public void onEnabledChanged(boolean z);
}
