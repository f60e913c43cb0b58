/*
 * Abstract binding for a tab item, exposing its icon and title views for a generated subclass to
 * supply.
 */
package app.ui.binding;

import android.view.View;
import android.widget.ImageView;

import androidx.databinding.ViewDataBinding;

import pk.valletia.gov.pitbemployee.widgets.CustomTextView;

public abstract class TabItemBinding extends ViewDataBinding {
    public final ImageView tabIcon;
    public final CustomTextView tabTitle;

    /**
     * The parameter names differ from the field names: the icon becomes tabIcon and the title
     * becomes tabTitle.
     */
    public TabItemBinding(
            Object component,
            View root,
            int index,
            ImageView ivTabIcon,
            CustomTextView tvTabTitle
    ) {
        super(component, root, index);
        this.tabIcon = ivTabIcon;
        this.tabTitle = tvTabTitle;
    }
}
