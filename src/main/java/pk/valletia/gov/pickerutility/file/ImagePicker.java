/*
 * Runs one pick from start to listener. The constructor collects the enabled sources, open starts
 * the system intent for the chosen one, and deliver turns the returned data into a local file and
 * calls the listener once. Camera results are written from the returned bitmap as a JPEG, and
 * other sources are copied from their content Uri. A failure while saving or copying yields a null
 * path instead of an exception.
 */
package pk.valletia.gov.pickerutility.file;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.ActivityNotFoundException;
import android.content.ContentResolver;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.net.Uri;
import android.provider.MediaStore;
import android.provider.OpenableColumns;

import androidx.fragment.app.Fragment;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;

/**
 * Picks one file from the camera, the gallery or the file system with Android's own intents and
 * hands its local copy back to the listener. With one source enabled that source opens at once;
 * with several, a dialog lets the user choose. The result arrives in the host's
 * onActivityResult, which must pass it on to handleActivityResult; other request codes are
 * ignored. Images are kept in <external files>/.images, other files in the folder that
 * BaseApplication creates for them.
 */
public class ImagePicker {
    public static final int CAMERA_REQUEST_CODE = 4101;
    public static final int GALLERY_REQUEST_CODE = 4102;
    public static final int VIDEO_REQUEST_CODE = 4103;
    public static final int FILE_REQUEST_CODE = 4104;

    /**
     * These two arrays are parallel. Their order, camera, gallery, video, file, is the order of
     * the boolean flags passed to the package-private constructor.
     */
    private static final int[] REQUEST_CODES = {CAMERA_REQUEST_CODE, GALLERY_REQUEST_CODE, VIDEO_REQUEST_CODE, FILE_REQUEST_CODE};
    private static final String[] SOURCE_NAMES = {"Camera", "Gallery", "Video", "File"};

    /**
     * Receives the picked file's path, the request code of its source and its original Uri; the
     * path and Uri are null when nothing was picked.
     */
    public interface ImagePickedListener {
        void onImagePicked(String path, int requestCode, Uri uri);
    }

    private final Activity activity;
    private final Fragment fragment;
    private final ImagePickedListener listener;

    /**
     * Results come back to the activity. The flags enable the camera, the gallery and any file.
     */
    public ImagePicker(Activity activity, ImagePickedListener listener, boolean camera, boolean gallery, boolean file, String title) {
        // false fills the video position, so this constructor never offers video. Example: camera
        // true, gallery false, file true gives flags {true, false, false, true}.
        this(activity, null, listener, title, camera, gallery, false, file);
    }

    /**
     * Results come back to fragment when it is not null, else to the activity.
     */
    ImagePicker(Activity activity, Fragment fragment, ImagePickedListener listener, String title, boolean... sources) {
        this.activity = activity;
        this.fragment = fragment;
        this.listener = listener;
        // The enabled sources are packed to the front of codes and names. For the example flags,
        // count is 2, codes starts 4101, 4104 and names starts Camera, File.
        int count = 0;
        int[] codes = new int[sources.length];
        String[] names = new String[sources.length];
        for (int i = 0; i < sources.length; i++) {
            if (sources[i]) {
                codes[count] = REQUEST_CODES[i];
                names[count++] = SOURCE_NAMES[i];
            }
        }
        // With no source enabled, nothing opens and the listener is never called.
        if (count == 1) {
            open(codes[0]);
        } else if (count > 1) {
            // Copying only the first count names keeps null entries out of the dialog. which
            // indexes codes directly because both arrays share that order.
            String[] choices = new String[count];
            System.arraycopy(names, 0, choices, 0, count);
            new AlertDialog.Builder(activity).setTitle(title != null ? title : "Select")
                    .setItems(choices, (dialog, which) -> open(codes[which])).show();
        }
    }

    private void open(int requestCode) {
        Intent intent;
        if (requestCode == CAMERA_REQUEST_CODE) {
            intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        } else if (requestCode == GALLERY_REQUEST_CODE) {
            intent = new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
        } else if (requestCode == VIDEO_REQUEST_CODE) {
            intent = new Intent(Intent.ACTION_PICK, MediaStore.Video.Media.EXTERNAL_CONTENT_URI);
        } else {
            // Every code not matched above, FILE_REQUEST_CODE included, opens a chooser for any
            // openable content.
            intent = new Intent(Intent.ACTION_GET_CONTENT).setType("*/*").addCategory(Intent.CATEGORY_OPENABLE);
        }
        try {
            // Starting from the fragment routes the result to the fragment's onActivityResult
            // instead of the activity's.
            if (fragment != null) {
                fragment.startActivityForResult(intent, requestCode);
            } else {
                activity.startActivityForResult(intent, requestCode);
            }
        } catch (ActivityNotFoundException | SecurityException e) {
            // No app can serve this source (or the camera permission is missing).
            listener.onImagePicked(null, requestCode, null);
        }
    }

    public void handleActivityResult(Activity activity, int requestCode, int resultCode, Intent data) {
        deliver(activity, requestCode, resultCode, data);
    }

    void deliver(Context context, int requestCode, int resultCode, Intent data) {
        boolean ours = false;
        // A code that matches any of the four constants, the video code included, marks the result
        // as this picker's.
        for (int code : REQUEST_CODES) {
            ours |= code == requestCode;
        }
        if (!ours) {
            return;
        }
        File file = null;
        Uri uri = null;
        // A cancelled pick or a missing Intent still calls the listener, with a null path and a
        // null Uri.
        if (resultCode == Activity.RESULT_OK && data != null) {
            try {
                if (requestCode == CAMERA_REQUEST_CODE) {
                    // Without an output Uri in the capture intent, the camera returns a small
                    // bitmap in the data extra. Missing extras raise an exception, which the catch
                    // turns into a null path with a null Uri.
                    file = saveThumbnail(context, (Bitmap) data.getExtras().get("data"));
                    uri = Uri.fromFile(file);
                } else {
                    // The Uri is set before the copy, so if copying fails the listener gets the
                    // Uri with a null path.
                    uri = data.getData();
                    file = copy(context, uri, requestCode == FILE_REQUEST_CODE);
                }
            } catch (Exception e) {
                file = null;
            }
        }
        listener.onImagePicked(file != null ? file.getAbsolutePath() : null, requestCode, uri);
    }

    private static File folder(Context context, boolean otherFile) {
        // getExternalFilesDir returns null when shared storage is unavailable, and internal
        // storage is used instead.
        File base = context.getExternalFilesDir(null);
        if (base == null) {
            base = context.getFilesDir();
        }
        File folder = new File(base, otherFile ? "Android/data/com.example.tools/.files" : ".images");
        // The result of mkdirs is ignored. If the folder cannot be made, the FileOutputStream
        // later throws and deliver reports a null path.
        folder.mkdirs();
        return folder;
    }

    private static File saveThumbnail(Context context, Bitmap bitmap) throws Exception {
        File file = new File(folder(context, false), "IMG_" + System.currentTimeMillis() + ".jpg");
        try (OutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.JPEG, 100, out);
        }
        return file;
    }

    private static File copy(Context context, Uri uri, boolean otherFile) throws Exception {
        ContentResolver resolver = context.getContentResolver();
        String name = null;
        // Try-with-resources skips closing a null cursor, so a provider that returns null only
        // leaves name unset.
        try (Cursor cursor = resolver.query(uri, new String[]{OpenableColumns.DISPLAY_NAME}, null, null, null)) {
            if (cursor != null && cursor.moveToFirst()) {
                name = cursor.getString(0);
            }
        }
        if (name == null) {
            name = uri.getLastPathSegment() != null ? new File(uri.getLastPathSegment()).getName() : "file_" + System.currentTimeMillis();
        }
        // An existing file with the same name in the folder is overwritten by this copy.
        File file = new File(folder(context, otherFile), name);
        try (InputStream in = resolver.openInputStream(uri); OutputStream out = new FileOutputStream(file)) {
            byte[] buffer = new byte[8192];
            // read returns -1 only at end of stream and otherwise at least one byte, so the loop
            // ends at the end of the data.
            for (int read; (read = in.read(buffer)) > 0; ) {
                out.write(buffer, 0, read);
            }
        }
        return file;
    }
}
