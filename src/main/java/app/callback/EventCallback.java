package app.callback;

/**
 * Single-method callback, so a lambda can implement it.
 */
public interface EventCallback {
    void handle(d.b0.a.b event);
}
