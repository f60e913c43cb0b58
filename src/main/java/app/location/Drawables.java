package app.location;

/**
 * Two fixed int constants whose values are consecutive.
 */
public final class Drawables {
    public static final int ic_launcher = 2131623937;
    public static final int ic_launcher_round = 2131623938;
}
