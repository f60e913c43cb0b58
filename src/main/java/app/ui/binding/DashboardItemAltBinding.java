/*
 * Abstract binding for a dashboard item layout. It holds the image, container and name views and
 * declares setItem, through which a subclass receives the DashboardItem whose name it shows.
 */
package app.ui.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.databinding.ViewDataBinding;

import pk.valletia.gov.pitbemployee.model.DashboardItem;
import pk.valletia.gov.pitbemployee.widgets.CustomTextView;

public abstract class DashboardItemAltBinding extends ViewDataBinding {
    public final ImageView itemImage;
    public final LinearLayout itemLayout;
    public final CustomTextView itemName;
    /**
     * Model read by the subclass's executeBindings. Assign it through setItem, so that a dirty bit
     * is set and a rebind is scheduled.
     */
    public DashboardItem item;

    public DashboardItemAltBinding(Object _bindingComponent, View _root,
        int _localFieldCount, ImageView itemImage, LinearLayout itemLayout,
        CustomTextView itemName) {
        super(_bindingComponent, _root, _localFieldCount);
        this.itemImage = itemImage;
        this.itemLayout = itemLayout;
        this.itemName = itemName;
    }

    public abstract void setItem(DashboardItem item);
}
