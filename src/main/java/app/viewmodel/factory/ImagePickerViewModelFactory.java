/*
 * Creates the image picker view model from the application, activity and binding given at
 * construction, passing the same three objects on every call.
 */
package app.viewmodel.factory;

import android.app.Application;

import androidx.appcompat.app.AppCompatActivity;
import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;

import app.ui.binding.ImagePickerBinding;

import pk.valletia.gov.pitbemployee.viewmodel.ImagePickerViewModel;

public final class ImagePickerViewModelFactory implements ViewModelProvider.Factory {
    public final Application application;
    /**
     * Kept by the factory and handed, with the binding, to every view model it creates.
     */
    public final AppCompatActivity activity;
    public final ImagePickerBinding binding;

    public ImagePickerViewModelFactory(Application application, AppCompatActivity appCompatActivity, ImagePickerBinding binding) {
        this.application = application;
        this.activity = appCompatActivity;
        this.binding = binding;
    }

    @Override
    public <T extends ViewModel> T create(Class<T> modelClass) {
        // True for ImagePickerViewModel or any supertype of it, such as ViewModel; any other
        // requested class throws below.
        if (modelClass.isAssignableFrom(ImagePickerViewModel.class)) {
            return (T) new ImagePickerViewModel(this.application, this.activity, this.binding);
        }
        throw new IllegalArgumentException("Unknown ViewModel class");
    }
}
