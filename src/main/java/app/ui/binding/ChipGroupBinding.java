/*
 * Holds direct references to a row's root LinearLayout and its ChipGroup; of the constructor's
 * three views, only these two are stored.
 */
package app.ui.binding;

import android.widget.ImageView;
import android.widget.LinearLayout;

import com.google.android.material.chip.ChipGroup;

public final class ChipGroupBinding {
  public final LinearLayout container;

  public final ChipGroup chipGroup;

  public ChipGroupBinding(LinearLayout rootView, ImageView cvFilter, ChipGroup chipGroup) {
    this.container = rootView;
    this.chipGroup = chipGroup;
  }

}
