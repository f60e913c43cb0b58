/*
 * Kotlin Function0 singleton that DashboardActivity wraps in ConditionCallback as the app bar's
 * navigate-up fallback listener.
 */
package pk.valletia.gov.pitbemployee.activity;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

/**
 * Shared stateless instance; invoke() always returns Boolean.FALSE.
 */
public final class FalseSupplier extends Lambda implements Function0 {
    public static final FalseSupplier INSTANCE = new FalseSupplier();

    public FalseSupplier() {
        super(0);
    }

    @Override
    public Object invoke() {
        return Boolean.FALSE;
    }
}
