package app.callback;

/**
 * Holds a fixed minValue/maxValue pair; the constructor does not check that minValue <= maxValue.
 */
public abstract class EventHandler {
    public final int minValue;
    public final int maxValue;

    public EventHandler(int minValue, int maxValue) {
        this.minValue = minValue;
        this.maxValue = maxValue;
    }

    public abstract void handle(d.b0.a.b event);
}
