/*
 * Callbacks EasyWayLocation makes: location turned on, a new fix, or location left off.
 */
package com.example.easywaylocation;

import android.location.Location;

/**
 * Stand-in for EasyWayLocation's Listener (library prabhat1707/EasyWayLocation, not served by the
 * registry): what EasyWayLocation reports.
 */
public interface Listener {
    void locationOn();

    void currentLocation(Location location);

    void locationCancelled();
}
