/*
 * Holder whose rootLayout is filled from the bodyFromFile argument. The rootLayout and
 * definedPbLoading arguments are accepted but not stored.
 */
package app.ui.binding;

import android.widget.RelativeLayout;

import com.github.ybq.android.spinkit.SpinKitView;

public final class LoadingViewBinding {

    public final RelativeLayout rootLayout;

    public LoadingViewBinding(RelativeLayout rootLayout, RelativeLayout bodyFromFile, SpinKitView definedPbLoading) {
        this.rootLayout = bodyFromFile;
    }
}
