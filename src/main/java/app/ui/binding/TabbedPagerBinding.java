/*
 * Abstract base that holds a tab strip, a pager and a text view from a tabbed layout as final
 * fields.
 */
package app.ui.binding;

import android.view.View;

import androidx.databinding.ViewDataBinding;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;

import pk.valletia.gov.pitbemployee.widgets.CustomTextView;

public abstract class TabbedPagerBinding extends ViewDataBinding {
  public final ViewPager viewPager;

  public final TabLayout tabLayout;

  public final CustomTextView tvError;

  /**
   * Parameters are stored by position: tabs becomes tabLayout and headingText becomes tvError, so
   * callers pass views in this order.
   */
  public TabbedPagerBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TabLayout tabs, CustomTextView headingText, ViewPager viewPager) {
    super(_bindingComponent, _root, _localFieldCount);
    this.viewPager = viewPager;
    this.tabLayout = tabs;
    this.tvError = headingText;
  }
}
