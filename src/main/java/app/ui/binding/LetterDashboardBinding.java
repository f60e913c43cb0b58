/*
 * Holds the letter list screen's apply button, list and error label as final fields set once by a
 * subclass.
 */
package app.ui.binding;

import android.view.View;
import android.widget.Button;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import pk.valletia.gov.pitbemployee.widgets.CustomTextView;

public abstract class LetterDashboardBinding extends ViewDataBinding {
  @NonNull
  public final Button applyButton;

  @NonNull
  public final RecyclerView letterList;

  @NonNull
  public final CustomTextView errorText;

  /**
   * Each of the three views maps straight to one field; the parameters keep their layout id names
   * while the fields use readable ones.
   */
  public LetterDashboardBinding(Object _bindingComponent, View _root, int _localFieldCount, Button btnApplyLetter,
      RecyclerView letterDashboardRecycler, CustomTextView tvError) {
    super(_bindingComponent, _root, _localFieldCount);
    this.applyButton = btnApplyLetter;
    this.letterList = letterDashboardRecycler;
    this.errorText = tvError;
  }
}
