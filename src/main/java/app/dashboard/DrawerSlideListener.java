/*
 * Animates the dashboard content as the navigation drawer slides, scaling it down and shifting it
 * sideways in step with the drawer. Only onDrawerSlide does any work; the other drawer callbacks
 * are empty. It reads the activity's drawerDimAmount and binding on every call, so the binding
 * must be set before the drawer can move.
 */
package app.dashboard;

import android.view.View;

import androidx.drawerlayout.widget.DrawerLayout;

import kotlin.jvm.internal.Intrinsics;

import app.ui.binding.MainDrawerBinding;

import pk.valletia.gov.pitbemployee.activity.DashboardActivity;

public final class DrawerSlideListener implements DrawerLayout.DrawerListener {

    public final DashboardActivity activity;

    @Override
    public void onDrawerStateChanged(int i) {
    }

    @Override
    public void onDrawerOpened(View view) {
        Intrinsics.checkNotNullParameter(view, "drawerView");
    }

    @Override
    public void onDrawerClosed(View view) {
        Intrinsics.checkNotNullParameter(view, "drawerView");
    }

    public DrawerSlideListener(DashboardActivity dashboardActivity) {
        this.activity = dashboardActivity;
    }

    @Override
    public void onDrawerSlide(View view, float slideOffset) {
        Intrinsics.checkNotNullParameter(view, "drawerView");
        // Shrinks the content towards endScale and moves it along with the opening drawer
        float scale = 1.0f - ((1.0f - this.activity.drawerDimAmount) * slideOffset);
        // If the binding is null at any of these reads, the method throws
        // UninitializedPropertyAccessException naming activityDashboardBinding.
        MainDrawerBinding mainDrawerBinding = this.activity.binding;
        if (mainDrawerBinding != null) {
            mainDrawerBinding.contentLayout.setScaleX(scale);
            MainDrawerBinding mainDrawerBinding2 = this.activity.binding;
            if (mainDrawerBinding2 != null) {
                mainDrawerBinding2.contentLayout.setScaleY(scale);
                MainDrawerBinding mainDrawerBinding3 = this.activity.binding;
                if (mainDrawerBinding3 != null) {
                    // The content shifts by the same share of the drawer panel's width. For
                    // example, an offset of 0.5 on a 300 px panel gives 150 px.
                    float width = mainDrawerBinding3.drawerPanel.getWidth() * slideOffset;
                    MainDrawerBinding mainDrawerBinding4 = this.activity.binding;
                    if (mainDrawerBinding4 != null) {
                        mainDrawerBinding4.contentLayout.getWidth();
                        MainDrawerBinding mainDrawerBinding5 = this.activity.binding;
                        if (mainDrawerBinding5 != null) {
                            mainDrawerBinding5.contentLayout.setTranslationX(width);
                            return;
                        } else {
                            Intrinsics.throwUninitializedPropertyAccessException("activityDashboardBinding");
                            throw null;
                        }
                    } else {
                        Intrinsics.throwUninitializedPropertyAccessException("activityDashboardBinding");
                        throw null;
                    }
                } else {
                    Intrinsics.throwUninitializedPropertyAccessException("activityDashboardBinding");
                    throw null;
                }
            } else {
                Intrinsics.throwUninitializedPropertyAccessException("activityDashboardBinding");
                throw null;
            }
        } else {
            Intrinsics.throwUninitializedPropertyAccessException("activityDashboardBinding");
            throw null;
        }
    }
}
