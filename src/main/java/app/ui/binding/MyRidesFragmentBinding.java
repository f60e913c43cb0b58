/*
 * Abstract data-binding base for the my-rides screen. It exposes the recycler list and the error
 * text as public final fields, set once in the constructor.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import pk.valletia.gov.pitbemployee.R;
import pk.valletia.gov.pitbemployee.widgets.CustomTextView;

public abstract class MyRidesFragmentBinding extends ViewDataBinding {
    public final RecyclerView rvList;
    public final CustomTextView tvError;

    public MyRidesFragmentBinding(Object component, View view, int localFieldCount
            , RecyclerView rvMyRideList
            , CustomTextView tvError
    ) {
        super(component, view, localFieldCount);
        this.rvList = rvMyRideList;
        this.tvError = tvError;
    }

    /**
     * Delegates to the data binding library, which inflates fragment_my_rides and builds whichever
     * binding class it maps to that layout. The cast assumes that class extends this one.
     */
    public static MyRidesFragmentBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return (MyRidesFragmentBinding) ViewDataBinding.inflateInternal(inflater
                , R.layout.fragment_my_rides, root, attachToRoot, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
}
