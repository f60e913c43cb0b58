/*
 * Abstract location-row binding that keeps the container layout and the text view showing the
 * location, both passed in by LocationBinding.
 */
package app.ui.binding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.databinding.ViewDataBinding;

import pk.valletia.gov.pitbemployee.widgets.CustomTextView;

public abstract class BaseLocationBinding extends ViewDataBinding {

    public final LinearLayout container;
    public final CustomTextView locationText;

    /**
     * LocationBinding passes its root view as container, so container and the root are the same
     * view there.
     */
    public BaseLocationBinding(Object bindingComponent, View root, int localFieldCount, LinearLayout container, CustomTextView locationText) {
        super(bindingComponent, root, localFieldCount);
        this.container = container;
        this.locationText = locationText;
    }
}
