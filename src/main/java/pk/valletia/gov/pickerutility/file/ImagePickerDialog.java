/*
 * Gives a fragment an ImagePicker. The constructor hands the activity, fragment, callback and
 * title to the base class, with the four source flags moved after the title. onActivityResult
 * passes each result unchanged to the inherited deliver method. Callback adds no methods to
 * ImagePickedListener.
 */
package pk.valletia.gov.pickerutility.file;

import android.content.Context;
import android.content.Intent;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;

/**
 * The picker for a fragment: results come back to the fragment's onActivityResult, which passes
 * them on to onActivityResult here. The flags enable the camera, the gallery, videos and any file.
 */
public class ImagePickerDialog extends ImagePicker {

    public interface Callback extends ImagePicker.ImagePickedListener {
    }

    public ImagePickerDialog(AppCompatActivity activity, Fragment fragment, Callback callback,
                             boolean camera, boolean gallery, boolean video, boolean file, String title) {
        super(activity, fragment, callback, title, camera, gallery, video, file);
    }

    public void onActivityResult(Context context, int requestCode, int resultCode, Intent data) {
        deliver(context, requestCode, resultCode, data);
    }
}
