/*
 * Abstract binding for the available-ride list item layout that exposes its views as final public
 * fields. The static inflate method builds that layout through ViewDataBinding with the default
 * binding component. It returns the binding object created for the layout, cast to this type.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import de.hdodenhof.circleimageview.CircleImageView;

import pk.valletia.gov.pitbemployee.R;
import pk.valletia.gov.pitbemployee.utility.DividerView;
import pk.valletia.gov.pitbemployee.widgets.CustomTextView;

public abstract class AvailableRideItemBinding extends ViewDataBinding {
  public final CustomTextView titleText;

  public final CircleImageView avatarImage;

  public final LinearLayout layoutContainer;

  public final RecyclerView recyclerView;

  public final CustomTextView timeText;

  public final CustomTextView dateText;

  public final CustomTextView statusText;

  public final CustomTextView fareText;

  public final CustomTextView etaText;

  public AvailableRideItemBinding(Object _bindingComponent, View _root, int _localFieldCount,
      CustomTextView titleText, View divTop, View divBottom, DividerView divBase,
      CircleImageView avatarImage, RelativeLayout layoutHeader, LinearLayout layoutLeft,
      LinearLayout layoutContainer, LinearLayout layoutRight, RelativeLayout layoutBottomLeft,
      RelativeLayout layoutBottomRight, RecyclerView recyclerView,
      CustomTextView tvSeatRemaining, CustomTextView tvPerSeat, CustomTextView layoutPrice,
      CustomTextView fareText, CustomTextView tvRating) {
    super(_bindingComponent, _root, _localFieldCount);
    this.titleText = titleText;
    this.avatarImage = avatarImage;
    this.layoutContainer = layoutContainer;
    this.recyclerView = recyclerView;
    // Fields are filled by argument position. fareText, dateText, statusText, timeText and etaText
    // receive the tvSeatRemaining, tvPerSeat, layoutPrice, fareText and tvRating arguments in that
    // order, so a field's name does not tell which argument it holds.
    this.fareText = tvSeatRemaining;
    this.dateText = tvPerSeat;
    this.statusText = layoutPrice;
    this.timeText = fareText;
    this.etaText = tvRating;
  }

  public static AvailableRideItemBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // With attachToParent true the inflated root is added to parent. The cast holds only if the
    // binding built for this layout is of this type; otherwise it throws ClassCastException.
    return (AvailableRideItemBinding) ViewDataBinding.inflateInternal(inflater, R.layout.available_ride_list_item, parent, attachToParent, androidx.databinding.DataBindingUtil.getDefaultComponent());
  }
}
