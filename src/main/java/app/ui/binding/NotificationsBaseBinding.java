/*
 * Abstract base for the notifications screen binding that holds the notification recycler list and
 * the error text as public final fields. Subclasses call the constructor with views they have
 * already mapped, and the rvNotification argument becomes rvList.
 */
package app.ui.binding;

import android.view.View;
import android.widget.RelativeLayout;

import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import pk.valletia.gov.pitbemployee.widgets.CustomTextView;

public abstract class NotificationsBaseBinding extends ViewDataBinding {
    public final RecyclerView rvList;
    public final CustomTextView tvError;

    public NotificationsBaseBinding(Object component, View view, int localFieldCount
            , RelativeLayout rlHeads
            , RecyclerView rvNotification
            , CustomTextView tvError
            , CustomTextView tvMarkAsRead
            , CustomTextView tvShowAll
    ) {
        super(component, view, localFieldCount);
        this.rvList = rvNotification;
        this.tvError = tvError;
    }
}
