/*
 * Shows a picked image in the second slot of the picker screen: a non-null path becomes the tag of
 * imageTwo, and the bitmap the shared ImageCache loads for that path is set on the same view. The
 * cache is looked up per call from the Application held by the view model, which also provides the
 * binding.
 */
package app.view.imagepicker.callbacks;

import android.app.Application;
import android.graphics.Bitmap;
import android.net.Uri;

import kotlin.jvm.internal.Intrinsics;

import pk.valletia.gov.pickerutility.file.ImagePicker;
import pk.valletia.gov.pickerutility.cache.ImageCache;
import app.ui.binding.ImagePickerBinding;

import pk.valletia.gov.pitbemployee.viewmodel.ImagePickerViewModel;

public final class SecondImageSlotCallback implements ImagePicker.ImagePickedListener {

    public final ImagePickerViewModel viewModel;

    public SecondImageSlotCallback(ImagePickerViewModel viewModel) {
        this.viewModel = viewModel;
    }

    @Override
    public void onImagePicked(String path, int slot, Uri uri) {
        // Nothing happens for a null path; slot and uri go unread, so only imageTwo is ever
        // touched here.
        if (path != null) {
            ImagePickerBinding binding = viewModel.binding;
            if (binding == null) {
                Intrinsics.throwUninitializedPropertyAccessException("binding");
                throw null;
            }
            binding.imageTwo.setTag(path);

            ImagePickerViewModel vmAccess = viewModel;
            ImagePickerBinding bindingAccess = vmAccess.binding;
            if (bindingAccess == null) {
                Intrinsics.throwUninitializedPropertyAccessException("binding");
                throw null;
            }
            Application application = vmAccess.getApplication();
            Intrinsics.checkNotNullExpressionValue(application, "getApplication()");
            ImageCache cache = ImageCache.getInstance(application);
            // A missing cache yields a null bitmap, which clears imageTwo while its tag keeps the
            // path stored above.
            Bitmap bitmap = cache != null ? cache.loadBitmap(path) : null;
            bindingAccess.imageTwo.setImageBitmap(bitmap);
        }
    }
}
