/*
 * Base for fragments that let the user pick an image. Subclasses call initImagePicker to create
 * the ImagePickerDialog, and activity results are forwarded to that dialog. Its onImagePicked
 * callback checks the file before handing it to onImageFileSelected. A null path or a file over 4
 * MB ends in a toast instead, and the view cache is cleared whenever the view is destroyed.
 */
package pk.valletia.gov.pitbemployee.view;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;

import kotlin.jvm.internal.Intrinsics;

import java.io.File;
import java.util.LinkedHashMap;
import java.util.Map;

import pk.valletia.gov.pickerutility.file.ImagePickerDialog;

public abstract class BaseMediaFragment extends BaseFragment implements ImagePickerDialog.Callback {

    public Map<Integer, View> viewCache = new LinkedHashMap<>();

    public ImagePickerDialog imagePickerDialog;

    @Override
    public void clearViewCache() {
        viewCache.clear();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Every activity result is routed to the picker, so initImagePicker must have run before
        // any result arrives; otherwise this throws the uninitialized-property exception.
        ImagePickerDialog obj = imagePickerDialog;
        if (obj != null) {
            Context requireContext = requireContext();
            Intrinsics.checkNotNullExpressionValue(requireContext, "requireContext()");
            obj.onActivityResult(requireContext, requestCode, resultCode, data);
        } else {
            Intrinsics.throwUninitializedPropertyAccessException("imagePickerDialog");
            throw null;
        }
    }

    @Override
    public void onImagePicked(String imagePath, int requestCode, Uri uri) {
        if (imagePath != null) {
            // Dividing bytes by 1,048,576 gives megabytes: 4,194,304 bytes is exactly 4.0 and
            // still passes, while 5,242,880 bytes is 5.0 and is rejected.
            if (!((((float) new File(imagePath).length()) / 1_048_576f) > 4.0f)) {
                onImageFileSelected(new File(imagePath));
                return;
            }
            Context requireContext = requireContext();
            Intrinsics.checkNotNullExpressionValue(requireContext, "requireContext()");
            String str = "File should not be more than 4 MB";
            showToast(requireContext, str);
            return;
        }
        Context requireContext = requireContext();
        Intrinsics.checkNotNullExpressionValue(requireContext, "requireContext()");
        String str = "File not Found";
        showToast(requireContext, str);
    }

    public final void initImagePicker() {
        // The cast requires the host activity to be an AppCompatActivity and throws
        // ClassCastException otherwise; this fragment is passed as both the context and the
        // callback.
        AppCompatActivity appCompatActivity = (AppCompatActivity) requireActivity();
        Intrinsics.checkNotNullParameter(appCompatActivity, "appCompatActivity");
        Intrinsics.checkNotNullParameter(this, "fragmentContext");
        Intrinsics.checkNotNullParameter(this, "callbackListener");
        Intrinsics.checkNotNull(appCompatActivity);
        Intrinsics.checkNotNull(this);
        Intrinsics.checkNotNull(this);
        imagePickerDialog = new ImagePickerDialog(
            appCompatActivity,
            this,
            this,
            false,
            false,
            false,
            true,
            null
        );
    }

    /**
     * Receives only files whose path was non-null and whose size passed the 4 MB check.
     */
    public abstract void onImageFileSelected(File file);

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        clearViewCache();
    }
}
