package app.splash;

import android.view.View;

import androidx.drawerlayout.widget.DrawerLayout;

import i.m.b.g_2;

import app.ui.binding.MainDrawerBinding;

import pk.valletia.gov.pitbemployee.activity.DashboardActivity;

/**
 * Scales and shifts the dashboard content while the drawer slides. The other drawer callbacks do
 * nothing.
 */
public final class DrawerSlideListener implements DrawerLayout.d_2 {

    public final DashboardActivity activity;

    @Override
    public void a(int i) {
    }

    @Override
    public void c(View view) {
        g_2.e(view, "drawerView");
    }

    @Override
    public void d(View view) {
        g_2.e(view, "drawerView");
    }

    public DrawerSlideListener(DashboardActivity dashboardActivity) {
        this.activity = dashboardActivity;
    }

    @Override
    public void b(View view, float slideOffset) {
        g_2.e(view, "drawerView");
        // Shrinks the content towards endScale and moves it along with the opening drawer
        float scale = 1.0f - ((1.0f - this.activity.endScale) * slideOffset);
        MainDrawerBinding mainDrawerBinding = this.activity.activityDashboardBinding;
        // The binding is read again before each step, and a null binding throws. This listener
        // must only run after the activity has assigned activityDashboardBinding.
        if (mainDrawerBinding != null) {
            mainDrawerBinding.contentLayout.setScaleX(scale);
            MainDrawerBinding mainDrawerBinding2 = this.activity.activityDashboardBinding;
            if (mainDrawerBinding2 != null) {
                mainDrawerBinding2.contentLayout.setScaleY(scale);
                MainDrawerBinding mainDrawerBinding3 = this.activity.activityDashboardBinding;
                if (mainDrawerBinding3 != null) {
                    // The shift is the drawer panel's width times the offset. For example, a 300
                    // px panel at offset 0.5 moves the content 150 px.
                    float width = mainDrawerBinding3.drawerPanel.getWidth() * slideOffset;
                    MainDrawerBinding mainDrawerBinding4 = this.activity.activityDashboardBinding;
                    if (mainDrawerBinding4 != null) {
                        mainDrawerBinding4.contentLayout.getWidth();
                        MainDrawerBinding mainDrawerBinding5 = this.activity.activityDashboardBinding;
                        if (mainDrawerBinding5 != null) {
                            mainDrawerBinding5.contentLayout.setTranslationX(width);
                            return;
                        } else {
                            g_2.l("activityDashboardBinding");
                            throw null;
                        }
                    } else {
                        g_2.l("activityDashboardBinding");
                        throw null;
                    }
                } else {
                    g_2.l("activityDashboardBinding");
                    throw null;
                }
            } else {
                g_2.l("activityDashboardBinding");
                throw null;
            }
        } else {
            g_2.l("activityDashboardBinding");
            throw null;
        }
    }
}
