/*
 * Shared in-memory store of decoded bitmaps keyed by file path. getBitmap serves a cached bitmap
 * or falls back to loadBitmap. loadBitmap reads only the image bounds first to pick a power-of-two
 * sample size, then decodes and caches the result. The LruCache drops the least recently used
 * bitmaps once their total passes its limit.
 */
package pk.valletia.gov.pickerutility.cache;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.util.LruCache;

/**
 * Decodes picked image files into bitmaps and keeps them in memory, keyed by file path, within
 * an eighth of the heap.
 */
public final class ImageCache {
    private static final int MAX_SIDE = 1024;
    private static ImageCache instance;

    /**
     * The limit and sizeOf are both in kilobytes: with a 256 MiB heap the limit is 268435456 /
     * 1024 / 8 = 32768 KB.
     */
    private final LruCache<String, Bitmap> cache =
            new LruCache<String, Bitmap>((int) (Runtime.getRuntime().maxMemory() / 1024 / 8)) {
                @Override
                protected int sizeOf(String key, Bitmap bitmap) {
                    return bitmap.getByteCount() / 1024;
                }
            };

    private ImageCache() {
    }

    public static synchronized ImageCache getInstance(Context context) {
        if (instance == null) {
            instance = new ImageCache();
        }
        return instance;
    }

    /**
     * Decodes the file at path, scaled down to at most 1024 pixels a side, and caches it. Null
     * when the file is not an image.
     */
    public Bitmap loadBitmap(String path) {
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(path, options);
        int sampleSize = 1;
        // Example: a 3000 x 2000 image gives 1500 at size 2, still above 1024, then 750 at size 4,
        // so it decodes at about 750 x 500. If the bounds cannot be read, both sizes are -1 and
        // the loop does not run.
        while (options.outWidth / sampleSize > MAX_SIDE || options.outHeight / sampleSize > MAX_SIDE) {
            sampleSize *= 2;
        }
        options.inJustDecodeBounds = false;
        options.inSampleSize = sampleSize;
        Bitmap bitmap = BitmapFactory.decodeFile(path, options);
        if (bitmap != null) {
            // A null result is not cached, so a file that is not an image is decoded again on
            // every call.
            cache.put(path, bitmap);
        }
        return bitmap;
    }

    /**
     * The cached bitmap for the file path key, decoded from the file when it is not cached.
     */
    public Bitmap getBitmap(String key) {
        // LruCache.get throws on a null key, so null is answered here first.
        if (key == null) {
            return null;
        }
        Bitmap bitmap = cache.get(key);
        return bitmap != null ? bitmap : loadBitmap(key);
    }
}
