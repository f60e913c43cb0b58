/*
 * Abstract base for an expandable leave-summary row. It keeps an expand icon, a detail and a
 * status layout, and seven text views, all passed in by LeaveSummaryBinding. It holds no data
 * variable and binds no values, so callers fill the views directly through these public fields.
 */
package app.ui.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.databinding.ViewDataBinding;

import pk.valletia.gov.pitbemployee.widgets.CustomTextView;

public abstract class BaseLeaveSummaryBinding extends ViewDataBinding {

    public final ImageView expandIcon;
    public final LinearLayout detailLayout;
    public final LinearLayout statusLayout;
    public final CustomTextView leaveTypeText;
    public final CustomTextView dateRangeText;
    public final CustomTextView hrStatusText;
    public final CustomTextView supervisorStatusText;
    public final CustomTextView noLeavesText;
    public final CustomTextView documentText;
    public final CustomTextView reasonText;

    /**
     * profileLayout and summaryLayout are accepted but not stored. Seven parameters share the
     * CustomTextView type, so a caller that swaps two of them still compiles, and each field then
     * points at whatever view sits in that position. LeaveSummaryBinding must pass its bindings
     * entries in exactly this order.
     */
    public BaseLeaveSummaryBinding(Object bindingComponent, View root, int localFieldCount,
                                      ImageView expandIcon,
                                      LinearLayout detailLayout,
                                      LinearLayout profileLayout,
                                      LinearLayout summaryLayout,
                                      LinearLayout statusLayout,
                                      CustomTextView leaveTypeText,
                                      CustomTextView dateRangeText,
                                      CustomTextView hrStatusText,
                                      CustomTextView supervisorStatusText,
                                      CustomTextView noLeavesText,
                                      CustomTextView documentText,
                                      CustomTextView reasonText) {
        super(bindingComponent, root, localFieldCount);
        this.expandIcon = expandIcon;
        this.detailLayout = detailLayout;
        this.statusLayout = statusLayout;
        this.leaveTypeText = leaveTypeText;
        this.dateRangeText = dateRangeText;
        this.hrStatusText = hrStatusText;
        this.supervisorStatusText = supervisorStatusText;
        this.noLeavesText = noLeavesText;
        this.documentText = documentText;
        this.reasonText = reasonText;
    }
}
