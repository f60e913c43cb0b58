package pk.valletia.gov.pitbemployee.activity;

import i.m.a.a;
import i.m.b.h_2;

/**
 * Shared stateless instance; b() always returns Boolean.FALSE.
 */
public final class FalseSupplier extends h_2 implements a {
    public static final FalseSupplier INSTANCE = new FalseSupplier();

    public FalseSupplier() {
        super(0);
    }

    @Override
    public Object b() {
        return Boolean.FALSE;
    }
}
