/*
 * Abstract binding for a loading overlay. Of the six views it is handed, it keeps only the
 * RelativeLayout given as bodyFromFile, exposed as rootLayout. The image, logo layouts, spinner
 * and text are accepted but not stored.
 */
package app.ui.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.databinding.ViewDataBinding;

import com.github.ybq.android.spinkit.SpinKitView;

import pk.valletia.gov.pitbemployee.widgets.CustomTextView;

public abstract class LoadingOverlayBinding extends ViewDataBinding {

    public final RelativeLayout rootLayout;

    public LoadingOverlayBinding(Object bindingComponent,
                                    View root,
                                    int localFieldCount,
                                    ImageView loading,
                                    LinearLayout loadingLogo,
                                    LinearLayout acKgLogo,
                                    RelativeLayout bodyFromFile,
                                    SpinKitView pbLoading,
                                    CustomTextView loadingText) {
        super(bindingComponent, root, localFieldCount);
        // rootLayout is taken from bodyFromFile, not from the root View argument, so it may be a
        // view nested inside root.
        this.rootLayout = bodyFromFile;
    }
}
