/*
 * Only XML inflation is possible, unlike SpinKitView, which also has a Context-only constructor.
 */
package com.github.ybq.android.spinkit;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ProgressBar;

/**
 * Stand-in for Android-SpinKit's SpinKitView (com.github.ybq:Android-SpinKit), which the registry
 * does not serve: a plain indeterminate ProgressBar, without SpinKit's animated styles.
 */
public class SpinKitView extends ProgressBar {
    public SpinKitView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
