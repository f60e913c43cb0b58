/*
 * initializeWithDefaults is empty here; Stetho's own enables its DevTools inspector.
 */
package com.facebook.stetho;

import android.content.Context;

/**
 * Stand-in for Stetho (a debug bridge to Chrome DevTools), which the registry does not serve.
 * It has no host to talk to here, so it does nothing.
 */
public final class Stetho {
    private Stetho() {
    }

    public static void initializeWithDefaults(Context context) {
    }
}
