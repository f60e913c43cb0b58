/*
 * Every priority except high accuracy maps to the network provider, and a request passes on only
 * its interval with zero distance. The library instead fuses its sources and honours the rest of
 * the LocationRequest. getLastLocation returns whichever enabled provider's fix is newest by time,
 * not a fused estimate.
 */
package com.google.android.gms.location;

import android.annotation.SuppressLint;
import android.content.Context;
import android.location.Location;
import android.location.LocationManager;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;

import com.google.android.gms.tasks.CancellationToken;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.TaskCompletionSource;
import com.google.android.gms.tasks.Tasks;

import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Stand-in for Google Play services' fused location provider client (play-services-location
 * 21.0.1), which asks the Play services program on the device for fixes. This one answers from
 * Android's LocationManager: GPS for high accuracy, the network provider otherwise, falling back
 * to whichever provider is enabled. Only the members the app calls.
 */
@SuppressLint("MissingPermission")
public class FusedLocationProviderClient {
    private static final long CURRENT_LOCATION_TIMEOUT_MS = 30_000L;
    private static final long CURRENT_LOCATION_MAX_AGE_MS = 10_000L;

    private final LocationManager manager;
    private final Map<LocationCallback, android.location.LocationListener> listeners = new HashMap<>();

    FusedLocationProviderClient(Context context) {
        manager = (LocationManager) context.getApplicationContext().getSystemService(Context.LOCATION_SERVICE);
    }

    /** The newest fix any enabled provider holds, or null. */
    public Task<Location> getLastLocation() {
        Location newest = null;
        for (String provider : manager.getProviders(true)) {
            Location location = manager.getLastKnownLocation(provider);
            if (location != null && (newest == null || location.getTime() > newest.getTime())) {
                newest = location;
            }
        }
        return Tasks.forResult(newest);
    }

    /**
     * A fix at most 10 seconds old, else the next one the provider reports; null when none comes
     * within 30 seconds or the token is cancelled.
     */
    public Task<Location> getCurrentLocation(int priority, CancellationToken token) {
        TaskCompletionSource<Location> result = new TaskCompletionSource<>();
        String provider = provider(priority);
        Location last = manager.getLastKnownLocation(provider);
        if (last != null && SystemClock.elapsedRealtimeNanos() - last.getElapsedRealtimeNanos()
                <= CURRENT_LOCATION_MAX_AGE_MS * 1_000_000L) {
            result.setResult(last);
            return result.getTask();
        }
        Handler handler = new Handler(Looper.getMainLooper());
        android.location.LocationListener listener = new android.location.LocationListener() {
            @Override
            public void onLocationChanged(Location location) {
                finish(location);
            }

            void finish(Location location) {
                manager.removeUpdates(this);
                handler.removeCallbacksAndMessages(null);
                result.trySetResult(location);
            }
        };
        manager.requestLocationUpdates(provider, 0L, 0f, listener, Looper.getMainLooper());
        handler.postDelayed(() -> listener.onLocationChanged((Location) null), CURRENT_LOCATION_TIMEOUT_MS);
        token.onCanceledRequested(() -> handler.post(() -> listener.onLocationChanged((Location) null)));
        return result.getTask();
    }

    public Task<Void> requestLocationUpdates(LocationRequest request, LocationCallback callback, Looper looper) {
        android.location.LocationListener listener = location ->
                callback.onLocationResult(LocationResult.create(Collections.singletonList(location)));
        removeLocationUpdates(callback);
        listeners.put(callback, listener);
        manager.requestLocationUpdates(provider(request.getPriority()), request.getInterval(), 0f, listener,
                looper != null ? looper : Looper.getMainLooper());
        return Tasks.forResult(null);
    }

    public Task<Void> removeLocationUpdates(LocationCallback callback) {
        android.location.LocationListener listener = listeners.remove(callback);
        if (listener != null) {
            manager.removeUpdates(listener);
        }
        return Tasks.forResult(null);
    }

    private String provider(int priority) {
        String preferred = priority == Priority.PRIORITY_HIGH_ACCURACY
                ? LocationManager.GPS_PROVIDER : LocationManager.NETWORK_PROVIDER;
        List<String> enabled = manager.getProviders(true);
        return enabled.contains(preferred) || enabled.isEmpty() ? preferred : enabled.get(0);
    }
}
