/*
 * Abstract base that holds the four views of the completed-items search layout as final fields.
 * They are set once in the constructor, so a subclass passes them in mapped order and callers read
 * them directly.
 */
package app.ui.binding;

import android.view.View;
import android.widget.ImageView;

import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import pk.valletia.gov.pitbemployee.widgets.CustomEditText;
import pk.valletia.gov.pitbemployee.widgets.CustomTextView;

public abstract class CompletedSearchBinding extends ViewDataBinding {
  public final CustomEditText searchInput;

  public final ImageView searchIcon;

  public final RecyclerView listView;

  public final CustomTextView errorText;

  public CompletedSearchBinding(Object _bindingComponent, View _root, int _localFieldCount,
      CustomEditText searchInput, ImageView searchIcon, RecyclerView listView,
      CustomTextView errorText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.searchInput = searchInput;
    this.searchIcon = searchIcon;
    this.listView = listView;
    this.errorText = errorText;
  }
}
