/*
 * Adapts a Kotlin Function0 to AppBarConfiguration's navigate-up listener and returns the
 * function's result as whether up navigation was handled.
 */
package app.splash;

import androidx.navigation.ui.AppBarConfiguration;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;

public final class ConditionCallback implements AppBarConfiguration.OnNavigateUpListener {
    public final Function0 callback;

    public ConditionCallback(Function0 callback) {
        this.callback = callback;
    }

    @Override
    public final boolean onNavigateUp() {
        Object result = this.callback.invoke();
        Intrinsics.checkNotNullExpressionValue(result, "invoke(...)");
        // A non-Boolean result throws ClassCastException, and a null result fails the check above.
        return (Boolean) result;
    }
}
