/*
 * Abstract binding for the ride list item layout that holds sixteen of the item's views as final
 * fields. It declares setItemClickListener for a subclass to implement. The static inflate method
 * builds the layout through ViewDataBinding with the default binding component and casts the
 * result to this type.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.databinding.ViewDataBinding;

import pk.valletia.gov.pitbemployee.R;
import pk.valletia.gov.pitbemployee.utility.DividerView;
import pk.valletia.gov.pitbemployee.widgets.CustomTextView;

public abstract class RideItemBinding extends ViewDataBinding {
  public final ImageView iconView;

  public final LinearLayout layoutContainer;

  public final CustomTextView titleText;

  public final CustomTextView subtitleText;

  public final CustomTextView tvArrows;

  public final CustomTextView dateText;

  public final CustomTextView timeText;

  public final CustomTextView infoText;

  public final CustomTextView distanceText;

  public final CustomTextView durationText;

  public final CustomTextView routeText;

  public final CustomTextView etaText;

  public final CustomTextView noteText;

  public final CustomTextView statusText;

  public final CustomTextView priceText;

  public final CustomTextView fareText;

  /**
   * Holds the click listener for the subclass to bind. It is null until set.
   */
  public View.OnClickListener mItemClickListener;

  /**
   * Each stored view is copied into the field of the same name, so a subclass must pass views in
   * this parameter order.
   */
  public RideItemBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView iconView, CustomTextView tvSeatRemaining, CustomTextView tvPerSeat,
      DividerView divBase, LinearLayout layoutContainer, CustomTextView titleText,
      CustomTextView layoutPrice, CustomTextView subtitleText, CustomTextView fareText,
      CustomTextView tvArrows, CustomTextView tvRating, CustomTextView dateText,
      CustomTextView statusText, CustomTextView timeText, CustomTextView infoText,
      CustomTextView priceText, CustomTextView distanceLabel, CustomTextView distanceText,
      CustomTextView durationLabel, CustomTextView durationText, CustomTextView routeLabel,
      CustomTextView routeText, CustomTextView etaLabel, CustomTextView etaText,
      CustomTextView noteLabel, CustomTextView noteText, CustomTextView footerText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.iconView = iconView;
    this.layoutContainer = layoutContainer;
    this.titleText = titleText;
    this.subtitleText = subtitleText;
    this.tvArrows = tvArrows;
    this.dateText = dateText;
    this.timeText = timeText;
    this.infoText = infoText;
    this.distanceText = distanceText;
    this.durationText = durationText;
    this.routeText = routeText;
    this.etaText = etaText;
    this.noteText = noteText;
    this.statusText = statusText;
    this.priceText = priceText;
    this.fareText = fareText;
  }

  public abstract void setItemClickListener(View.OnClickListener itemClickListener);

  public static RideItemBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // With attachToParent true the root is added to parent. The cast holds only if the binding
    // built for this layout is of this type; otherwise it throws ClassCastException.
    return (RideItemBinding) ViewDataBinding.inflateInternal(inflater, R.layout.my_ride_list_item, parent, attachToParent, androidx.databinding.DataBindingUtil.getDefaultComponent());
  }
}
