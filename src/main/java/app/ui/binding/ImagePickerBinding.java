/*
 * Abstract binding for an image picker layout. It keeps four image views as fields and declares
 * setViewModel, through which a subclass receives an ImagePickerViewModel.
 */
package app.ui.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.databinding.ViewDataBinding;

import pk.valletia.gov.pitbemployee.viewmodel.ImagePickerViewModel;

public abstract class ImagePickerBinding extends ViewDataBinding {
    public final ImageView imageOne;
    public final ImageView imageTwo;
    public final ImageView imageThree;
    public final ImageView imageFour;
    /**
     * Model passed in through setViewModel. It stays null until a subclass's setter assigns it.
     */
    public ImagePickerViewModel viewModel;

    public ImagePickerBinding(Object _bindingComponent, View _root,
        int _localFieldCount, ImageView imageOne, ImageView imageTwo,
        ImageView imageThree, ImageView imageFour, LinearLayout imageLayout) {
        // The views are stored in the same order they are passed, so imageOne to imageFour follow
        // argument position.
        super(_bindingComponent, _root, _localFieldCount);
        this.imageOne = imageOne;
        this.imageTwo = imageTwo;
        this.imageThree = imageThree;
        this.imageFour = imageFour;
    }

    public abstract void setViewModel(ImagePickerViewModel viewModel);
}
