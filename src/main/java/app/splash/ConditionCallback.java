package app.splash;

import d.w.w.c_2;

import i.m.a.a;
import i.m.b.g_2;

public final class ConditionCallback implements c_2.c_3 {
    public final a callback;

    public ConditionCallback(a callback) {
        this.callback = callback;
    }

    @Override
    public final boolean a() {
        // The callback's result is cast and unboxed, so the callback must return a Boolean.
        Object result = this.callback.b();
        g_2.b(result, "invoke(...)");
        return (Boolean) result;
    }
}
