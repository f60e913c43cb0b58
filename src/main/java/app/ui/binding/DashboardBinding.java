/*
 * Gives the dashboard screen typed access to its profile picture, name and designation labels and
 * its list, all fixed once the subclass constructor supplies them.
 */
package app.ui.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import de.hdodenhof.circleimageview.CircleImageView;

import pk.valletia.gov.pitbemployee.widgets.CustomTextView;

public abstract class DashboardBinding extends ViewDataBinding {
  @NonNull
  public final RecyclerView dashboardList;

  @NonNull
  public final CircleImageView profileImage;

  @NonNull
  public final CustomTextView nameText;

  @NonNull
  public final CustomTextView designationText;

  /**
   * Parameters run in a different order from the fields, and the name and designation labels share
   * a type, so only position tells them apart: designation comes before name.
   */
  public DashboardBinding(Object _bindingComponent, View _root, int _localFieldCount,
      CircleImageView profileImage, RecyclerView dashboardList, CustomTextView designationText, CustomTextView nameText,
      CustomTextView tvWelcome) {
    super(_bindingComponent, _root, _localFieldCount);
    this.profileImage = profileImage;
    this.dashboardList = dashboardList;
    this.designationText = designationText;
    this.nameText = nameText;
  }
}
