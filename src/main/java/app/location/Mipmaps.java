package app.location;

/**
 * Mipmap ids the location service's notification uses (ic_launcher is pinned in res/values/public.xml).
 */
public final class Mipmaps {
    public static final int ic_launcher = 2131623937;
}
