/*
 * Abstract data-binding holder for the main screen with a navigation drawer. It exposes the
 * drawer, content area, toolbar, notification badge views and logout row as final fields. A
 * generated subclass fills these fields from the inflated tree, and the base ViewDataBinding
 * drives rebinding.
 */
package app.ui.binding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.databinding.ViewDataBinding;
import androidx.drawerlayout.widget.DrawerLayout;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.navigation.NavigationView;

public abstract class MainDrawerBinding extends ViewDataBinding {

    public final CoordinatorLayout contentLayout;
    public final DrawerLayout drawerLayout;
    public final FrameLayout ivNotification;
    public final NavigationView navView;
    /**
     * Refers to the same NavigationView object as navView, so either name reaches one view.
     */
    public final NavigationView drawerPanel;
    public final Toolbar toolbar;
    public final TextView tvBadgeCount;
    public final LinearLayout navLogout;

    /**
     * The AppBarLayout is accepted so that the parameter order lines up with the subclass call,
     * but no field keeps it.
     */
    public MainDrawerBinding(
            Object component,
            View root,
            int index,
            AppBarLayout appBarLayout,
            CoordinatorLayout coordinatorLayout,
            DrawerLayout drawerLayout,
            FrameLayout ivNotification,
            NavigationView navView,
            Toolbar toolbar,
            TextView tvBadgeCount,
            LinearLayout navLogout
    ) {
        // The base class must be set up before the view fields are assigned.
        super(component, root, index);

        this.contentLayout = coordinatorLayout;
        this.drawerLayout = drawerLayout;
        this.ivNotification = ivNotification;
        this.navView = navView;
        this.drawerPanel = navView;
        this.toolbar = toolbar;
        this.tvBadgeCount = tvBadgeCount;
        this.navLogout = navLogout;

    }

}
