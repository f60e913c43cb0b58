/*
 * Opens a full-screen image viewer from a tapped view. The image address travels in the view's
 * tag, and the activity held by this class launches ShowImageActivity with that address as the
 * "url" extra. The activity and binding are supplied once at construction and kept in public
 * fields.
 */
package pk.valletia.gov.pitbemployee.viewmodel;

import android.app.Application;
import android.content.Intent;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.lifecycle.AndroidViewModel;

import pk.valletia.gov.pickerutility.file.ImagePicker;
import app.ui.binding.ImagePickerBinding;

import pk.valletia.gov.pickerutility.activity.ShowImageActivity;

public final class ImagePickerViewModel extends AndroidViewModel {

    public AppCompatActivity activity;

    public ImagePicker imagePicker;

    public ImagePickerBinding binding;

    public ImagePickerViewModel(@NonNull Application application,
                                @NonNull AppCompatActivity appCompatActivity,
                                @NonNull ImagePickerBinding bindingImagePickerBinding) {
        super(application);
        activity = appCompatActivity;
        binding = bindingImagePickerBinding;
    }

    /**
     * Does nothing when the tag is null; otherwise the tag's toString() is sent. The intent is
     * built from the application context but started from the activity, so no new-task flag is
     * needed.
     */
    public final void openImage(@NonNull View view) {
        Intent intent = new Intent(getApplication(), ShowImageActivity.class);
        if (view.getTag() != null) {
            intent.putExtra("url", view.getTag().toString());
            activity.startActivity(intent);
        }
    }

}
