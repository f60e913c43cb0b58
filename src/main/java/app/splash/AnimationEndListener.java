/*
 * Waits for an animation to finish, then calls SplashActivity.showDisclosure on the stored
 * activity. The start and repeat callbacks only check their argument.
 */
package app.splash;

import android.view.animation.Animation;

import kotlin.jvm.internal.Intrinsics;

import pk.valletia.gov.pitbemployee.activity.SplashActivity;

public final class AnimationEndListener implements Animation.AnimationListener {

    public final SplashActivity activity;

    public AnimationEndListener(SplashActivity splashActivity) {
        this.activity = splashActivity;
    }

    @Override
    public void onAnimationEnd(Animation animation) {
        Intrinsics.checkNotNullParameter(animation, "view");
        // An animation that repeats reaches this only once, when it finally ends.
        SplashActivity.showDisclosure(this.activity);
    }

    @Override
    public void onAnimationRepeat(Animation animation) {
        Intrinsics.checkNotNullParameter(animation, "arg0");
    }

    @Override
    public void onAnimationStart(Animation animation) {
        Intrinsics.checkNotNullParameter(animation, "arg0");
    }
}
