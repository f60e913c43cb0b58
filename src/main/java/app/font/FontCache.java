/*
 * Loads Poppins typefaces from the app's assets by a numeric style code and keeps each loaded
 * Typeface in a static table keyed by that code, so later calls with the same code skip asset
 * loading.
 */
package app.font;

import android.content.Context;
import android.content.res.AssetManager;
import android.graphics.Typeface;

import java.util.Hashtable;

public final class FontCache {
    public static final FontCache INSTANCE = new FontCache();
    /**
     * Static, so every FontCache shares it, not only INSTANCE; the key is the style code exactly
     * as it was passed in.
     */
    public static final Hashtable<Integer, Typeface> fontCache = new Hashtable<>();

    // Style codes: 1 regular, 2 bold, 3 light, 4 medium, 5 semi-bold; anything else falls back to regular.
    public final Typeface getTypeface(int style, Context context) {
        Typeface typeface;
        Typeface cached = fontCache.get(style);
        if (cached != null) {
            return cached;
        }
        try {
            AssetManager assets = context.getAssets();
            String str = "fonts/Poppins-Regular.otf";
            if (style != 1) {
                if (style != 2) {
                    if (style != 3) {
                        if (style != 4) {
                            if (style == 5) {
                                str = "fonts/Poppins-SemiBold.otf";
                            }
                        } else {
                            str = "fonts/Poppins-Medium.otf";
                        }
                    } else {
                        str = "fonts/Poppins-Light.otf";
                    }
                } else {
                    str = "fonts/Poppins-Bold.otf";
                }
            }
            typeface = Typeface.createFromAsset(assets, str);
        } catch (Exception e) {
            // A failed load returns null and stores nothing, so the next call with that code tries
            // the assets again.
            return null;
        }
        // Unknown codes are stored under their own key: style 9 loads the regular file and is
        // cached as 9, separately from 1.
        fontCache.put(Integer.valueOf(style), typeface);
        return typeface;
    }
}
