/*
 * Holds the toolbar screen's root CoordinatorLayout, its notification icon and its MaterialToolbar
 * as direct fields.
 */
package app.ui.binding;

import android.widget.ImageView;

import androidx.coordinatorlayout.widget.CoordinatorLayout;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.MaterialToolbar;

public final class ToolbarBinding {
  public final CoordinatorLayout rootLayout;

  public final ImageView notificationIcon;

  public final MaterialToolbar toolbar;

  /**
   * The AppBarLayout and the inner coordinator layout are accepted but not stored. Only the root,
   * icon and toolbar stay reachable.
   */
  public ToolbarBinding(CoordinatorLayout rootView, AppBarLayout appBarLayout,
      CoordinatorLayout coordinatorLayout, ImageView notificationIcon, MaterialToolbar toolbar) {
    this.rootLayout = rootView;
    this.notificationIcon = notificationIcon;
    this.toolbar = toolbar;
  }
}
