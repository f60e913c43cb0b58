/*
 * Hosts an image-picking screen whose view model is built by a factory that receives the
 * application, this activity and the layout binding. The ImagePicker object held by the view model
 * starts the pick, and onActivityResult hands each returned result back to that picker with this
 * activity, so the picker can finish its work. The binding gets the view model and this activity
 * as lifecycle owner.
 */
package pk.valletia.gov.pitbemployee.activity;

import android.app.Application;
import android.content.Intent;
import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;
import androidx.databinding.ViewDataBinding;

import pk.valletia.gov.pickerutility.file.ImagePicker;
import app.ui.binding.ImagePickerBinding;
import app.viewmodel.factory.ImagePickerViewModelFactory;

import androidx.databinding.DataBindingUtil;
import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;

import kotlin.jvm.internal.Intrinsics;

import pk.valletia.gov.pitbemployee.R;
import pk.valletia.gov.pitbemployee.viewmodel.ImagePickerViewModel;

public final class ImagePickerActivity extends AppCompatActivity {
    public ImagePickerBinding binding;
    public ImagePickerViewModel viewModel;
    /**
     * The factory keeps references to this activity and its binding, so it is rebuilt in each
     * onCreate.
     */
    public ImagePickerViewModelFactory presenter;

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        ImagePickerViewModel pickerViewModel = this.viewModel;
        if (pickerViewModel == null) {
            Intrinsics.throwUninitializedPropertyAccessException("viewModel");
            throw null;
        }

        // The picker is owned by the view model; a null picker throws here instead of dropping the
        // result.
        ImagePicker imagePickerDialog = pickerViewModel.imagePicker;

        if (imagePickerDialog == null) {
            Intrinsics.throwUninitializedPropertyAccessException("imagePickerDialog");
            throw null;
        }

        // Every request code is forwarded unfiltered; the picker decides which results belong to
        // it.
        imagePickerDialog.handleActivityResult(this, requestCode, resultCode, data);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        //get binding
        ViewDataBinding contentBinding = DataBindingUtil.setContentView(this, R.layout.activity_image_picker);
        Intrinsics.checkNotNullExpressionValue(contentBinding, "setContentView(this, R.l…ut.activity_image_picker)");
        binding = (ImagePickerBinding) contentBinding;
        binding.setLifecycleOwner(this);

        Application application = this.getApplication();
        Intrinsics.checkNotNullExpressionValue(application, "application");

        ImagePickerBinding pickerBinding = binding;
        if (pickerBinding == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            throw null;
        }

        // The binding must exist before this point, because the factory hands it to the view model
        // it creates.
        presenter = new ImagePickerViewModelFactory(application, this, pickerBinding);

        ViewModel model = new ViewModelProvider(this, presenter).get(ImagePickerViewModel.class);
        Intrinsics.checkNotNullExpressionValue(model, "ViewModelProvider(this, …kerViewModel::class.java)");

        this.viewModel = (ImagePickerViewModel) model;
        ImagePickerBinding modelBinding = this.binding;
        if (modelBinding == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            throw null;
        }

        modelBinding.setViewModel(this.viewModel);
    }
}
