/*
 * Holds one mutable static slot, Companion, which starts out null.
 */
package app.core.common.main.utils;

/** The app-wide manager that BaseApplication creates at start. */
public final class AppManager {
    public static AppManager Companion;
}
