/*
 * Connects an image-picker layout to an ImagePickerViewModel through click listeners only; no view
 * property is bound to data. mapBindings gathers the views into a ten-slot array, and eight
 * BindingClickListeners each call back into onClick with their own id. requestRebind leads to
 * executeBindings, which attaches all eight while bit 2 of dirtyFlags is set. An odd id stores a
 * new ImagePicker on the view model, an even id passes the clicked view to openImage, and with no
 * view model set a click does nothing.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.databinding.ViewDataBinding;

import pk.valletia.gov.pickerutility.file.ImagePicker;
import app.binding.listener.BindingClickListener;
import app.view.imagepicker.callbacks.FirstImageSlotCallback;
import app.view.imagepicker.callbacks.FourthImageSlotCallback;
import app.view.imagepicker.callbacks.SecondImageSlotCallback;
import app.view.imagepicker.callbacks.ThirdImageSlotCallback;

import pk.valletia.gov.pitbemployee.R;
import pk.valletia.gov.pitbemployee.viewmodel.ImagePickerViewModel;

/**
 * Binds four image slots and four picker icons. Every click goes through onClick, keyed by
 * the id each listener was built with.
 */
public class ImagePickerBindingImpl extends ImagePickerBinding implements BindingClickListener.Listener {

    /**
     * Maps layout ids to their index in the bindings array. rl_root sits at index 9 and is handed
     * to the superclass as its LinearLayout.
     */
    public static final SparseIntArray sViewsWithIds;

    /**
     * Views held only by this class, each taken from a fixed index of the bindings array.
     */
    public final ImageView cameraIcon;
    public final ImageView fileIcon;
    public final ImageView galleryIcon;
    public final ScrollView scrollView;
    public final ImageView removeIcon;

    /**
     * Built once per binding and never replaced, so every reattach in executeBindings sets the
     * same objects again.
     */
    public final View.OnClickListener allFilesClickListener;
    public final View.OnClickListener confirmThirdListener;
    public final View.OnClickListener documentClickListener;
    public final View.OnClickListener confirmSecondListener;
    public final View.OnClickListener videoClickListener;
    public final View.OnClickListener confirmFourthListener;
    public final View.OnClickListener photoClickListener;
    public final View.OnClickListener confirmFirstListener;

    /**
     * Starts with every bit set, so the binding counts as pending until the constructor narrows
     * it.
     */
    public long dirtyFlags = -1L;

    static {
        sViewsWithIds = new SparseIntArray();
        // Index 9 is the last slot of the ten-slot array.
        sViewsWithIds.put(R.id.rl_root, 9);
    }

    public ImagePickerBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        // 10 is the size of the bindings array. The other constructor reads indexes 0 through 9,
        // so the size must stay at least 10.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 10, null, sViewsWithIds));
    }

    private ImagePickerBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The superclass gets the ImageViews at indexes 2, 6, 8 and 4, in that order, and the
        // LinearLayout at 9; a wrong index either hands over the wrong view or fails the cast at
        // runtime.
        super(bindingComponent, root, 0,
                (ImageView) bindings[2],
                (ImageView) bindings[6],
                (ImageView) bindings[8],
                (ImageView) bindings[4],
                (LinearLayout) bindings[9]);
        // mapBindings has already located these views, so their tags are cleared.
        this.imageOne.setTag(null);
        this.imageTwo.setTag(null);
        this.imageThree.setTag(null);
        this.imageFour.setTag(null);
        // The remaining slots hold the other views: 0 is the ScrollView, and 1, 3, 5 and 7 are the
        // four icons.
        this.scrollView = (ScrollView) bindings[0];
        this.scrollView.setTag(null);
        this.cameraIcon = (ImageView) bindings[1];
        this.cameraIcon.setTag(null);
        this.galleryIcon = (ImageView) bindings[3];
        this.galleryIcon.setTag(null);
        this.fileIcon = (ImageView) bindings[5];
        this.fileIcon.setTag(null);
        this.removeIcon = (ImageView) bindings[7];
        this.removeIcon.setTag(null);
        // Storing this binding under the dataBinding tag lets DataBindingUtil.getBinding(root)
        // return it later.
        root.setTag(androidx.databinding.library.R.id.dataBinding, this);
        // The second argument is the sourceEvent id seen in onClick. Each id must stay
        // unique and match its case there. For example, removeIcon gets id 7, so it builds a
        // picker with ThirdImageSlotCallback.
        this.allFilesClickListener = new BindingClickListener(this, 7);
        this.confirmThirdListener = new BindingClickListener(this, 8);
        this.documentClickListener = new BindingClickListener(this, 5);
        this.confirmSecondListener = new BindingClickListener(this, 6);
        this.videoClickListener = new BindingClickListener(this, 3);
        this.confirmFourthListener = new BindingClickListener(this, 4);
        this.photoClickListener = new BindingClickListener(this, 1);
        this.confirmFirstListener = new BindingClickListener(this, 2);

        // Bit 2 means the listeners are not attached yet, and d() wires them only while it is set.
        // Bit 1 stays clear until setViewModel.
        synchronized (this) {
            this.dirtyFlags = 2L;
        }

        // Schedules the first executeBindings pass, which attaches the listeners.
        requestRebind();
    }

    @Override
    public void executeBindings() {
        long dirtyFlags;

        // Flags are read and cleared under the lock. A bit set concurrently is either seen here or
        // kept for the next pass, never lost.
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0L;
        }

        // Only the constructor sets bit 2, so listeners are attached on a single pass. Bit 1 from
        // setViewModel never reattaches them.
        if ((dirtyFlags & 2L) != 0L) {
            // imageOne takes id 2, imageTwo 6, imageThree 8 and imageFour 4, while the icons take
            // 1, 3, 5 and 7. For example, a tap on galleryIcon carries id 3 and builds a picker
            // with FourthImageSlotCallback.
            this.imageOne.setOnClickListener(this.confirmFirstListener);
            this.imageTwo.setOnClickListener(this.confirmSecondListener);
            this.imageThree.setOnClickListener(this.confirmThirdListener);
            this.imageFour.setOnClickListener(this.confirmFourthListener);
            this.cameraIcon.setOnClickListener(this.photoClickListener);
            this.galleryIcon.setOnClickListener(this.videoClickListener);
            this.fileIcon.setOnClickListener(this.documentClickListener);
            this.removeIcon.setOnClickListener(this.allFilesClickListener);
        }

    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // Pending while any bit remains set.
            return this.dirtyFlags != 0L;
        }
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // The constructor registers zero local fields, so there is no change to react to.
        return false;
    }

    @Override
    public final void onClick(int sourceEvent, View view) {
        // Read once into a local, so each branch tests and uses the same reference even if
        // setViewModel runs meanwhile.
        ImagePickerViewModel viewModel = this.viewModel;
        boolean hasViewModel;
        switch (sourceEvent) {
            // Each odd case builds a new ImagePicker and stores it in viewModel.imagePicker,
            // replacing any earlier one; only the slot callback and the three booleans differ
            // between them.
            case 1:
                hasViewModel = viewModel != null;
                if (hasViewModel) {
                    AppCompatActivity activity = viewModel.activity;
                    FirstImageSlotCallback callback = new FirstImageSlotCallback(viewModel);
                    viewModel.imagePicker = new ImagePicker(activity, callback, false, true, false, null);
                }
                break;
            // Each even case hands the tapped slot view to openImage; all four run the same code.
            case 2:
                hasViewModel = viewModel != null;
                if (hasViewModel) {
                    viewModel.openImage(view);
                }
                break;
            case 3:
                hasViewModel = viewModel != null;
                if (hasViewModel) {
                    AppCompatActivity activity = viewModel.activity;
                    FourthImageSlotCallback callback = new FourthImageSlotCallback(viewModel);
                    viewModel.imagePicker = new ImagePicker(activity, callback, false, false, true, null);
                }
                break;
            case 4:
                hasViewModel = viewModel != null;
                if (hasViewModel) {
                    viewModel.openImage(view);
                }
                break;
            case 5:
                hasViewModel = viewModel != null;
                if (hasViewModel) {
                    AppCompatActivity activity = viewModel.activity;
                    SecondImageSlotCallback callback = new SecondImageSlotCallback(viewModel);
                    viewModel.imagePicker = new ImagePicker(activity, callback, false, true, true, null);
                }
                break;
            case 6:
                hasViewModel = viewModel != null;
                if (hasViewModel) {
                    viewModel.openImage(view);
                }
                break;
            case 7:
                hasViewModel = viewModel != null;
                if (hasViewModel) {
                    AppCompatActivity activity = viewModel.activity;
                    ThirdImageSlotCallback callback = new ThirdImageSlotCallback(viewModel);
                    viewModel.imagePicker = new ImagePicker(activity, callback, true, true, true, null);
                }
                break;
            case 8:
                hasViewModel = viewModel != null;
                if (hasViewModel) {
                    viewModel.openImage(view);
                }
        }

    }

    @Override
    public void setViewModel(ImagePickerViewModel viewModel) {
        // The field is set outside the lock; only the flag update is synchronized.
        this.viewModel = viewModel;
        synchronized (this) {
            this.dirtyFlags |= 1L;
        }

        // Observers are notified before the rebind is queued.
        notifyPropertyChanged(7);
        super.requestRebind();
    }
    /**
     * Sets the flags to exactly 2L instead of adding bits, so a pending bit 1 is dropped, and the
     * next pass reattaches all eight listeners.
     */
    @Override public void invalidateAll() { synchronized(this) { dirtyFlags = 2L; } requestRebind(); }
    /**
     * Every id is refused, so a view model can reach this binding only through setViewModel.
     */
    @Override public boolean setVariable(int variableId, Object variable) { return false; }
}
