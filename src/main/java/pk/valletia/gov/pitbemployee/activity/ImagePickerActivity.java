package pk.valletia.gov.pitbemployee.activity;

import android.app.Application;
import android.content.Intent;
import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;
import androidx.databinding.ViewDataBinding;

import m.a.a.a.file.ImagePicker;
import app.ui.binding.ImagePickerBinding;
import app.viewmodel.factory.ImagePickerViewModelFactory;

import d.k.f_2;
import d.s.c0;
import d.s.d0;
import d.s.e0;

import i.m.b.g_2;

import pk.valletia.gov.pitbemployee.R;
import pk.valletia.gov.pitbemployee.viewmodel.ImagePickerViewModel;

/**
 * Hosts an image picker. The picker lives in the view model, and activity results are forwarded to
 * it.
 */
public final class ImagePickerActivity extends AppCompatActivity {
    public ImagePickerBinding binding;
    public ImagePickerViewModel viewModel;
    public ImagePickerViewModelFactory presenter;

    /**
     * Every result is forwarded to the picker, whatever the request code. viewModel and its
     * imagePickerDialog must be set, or a NullPointerException is thrown.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        ImagePickerViewModel pickerViewModel = this.viewModel;
        if (pickerViewModel == null) {
            g_2.l("viewModel");
            throw null;
        }

        ImagePicker imagePickerDialog = pickerViewModel.imagePicker;

        if (imagePickerDialog == null) {
            g_2.l("imagePickerDialog");
            throw null;
        }

        imagePickerDialog.handleActivityResult(this, requestCode, resultCode, data);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        //get binding
        ViewDataBinding contentBinding = f_2.f(this, R.layout.activity_image_picker);
        g_2.d(contentBinding, "setContentView(this, R.l…ut.activity_image_picker)");
        binding = (ImagePickerBinding) contentBinding;
        binding.p(this);

        Application application = this.getApplication();
        g_2.d(application, "application");

        ImagePickerBinding pickerBinding = binding;
        if (pickerBinding == null) {
            g_2.l("binding");
            throw null;
        }

        // The factory receives the binding, so the binding has to exist before the view model is
        // created.
        presenter = new ImagePickerViewModelFactory(application, this, pickerBinding);

        // Same lookup as the androidx default provider: one model per class key. An existing
        // instance of the right type is reused, and a replaced one has d() called on it.
        e0 store = p();
        String canonicalName = ImagePickerViewModel.class.getCanonicalName();
        if (canonicalName == null) {
            throw new IllegalArgumentException("Local and anonymous classes can not be ViewModels");
        }
        String key = "androidx.lifecycle.ViewModelProvider.DefaultKey:" + canonicalName;
        c0 model = store.a.get(key);
        if (ImagePickerViewModel.class.isInstance(model)) {
            if ((Object) presenter instanceof d0.e_2) {
                ((d0.e_2) (Object) presenter).b(model);
            }
        } else {
            model = (Object) presenter instanceof d0.c_2 ? ((d0.c_2) (Object) presenter).c(key, ImagePickerViewModel.class)
                    : presenter.a(ImagePickerViewModel.class);
            c0 previous = store.a.put(key, model);
            if (previous != null) {
                previous.d();
            }
        }
        g_2.d(model, "ViewModelProvider(this, …kerViewModel::class.java)");

        this.viewModel = (ImagePickerViewModel) model;
        ImagePickerBinding modelBinding = this.binding;
        if (modelBinding == null) {
            g_2.l("binding");
            throw null;
        }

        modelBinding.setViewModel(this.viewModel);
    }
}
