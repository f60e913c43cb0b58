/*
 * Holds a ConstraintLayout as the item root and exposes it both as a public final field and
 * through getRoot().
 */
package app.ui.binding;

import android.widget.ImageView;

import androidx.constraintlayout.widget.ConstraintLayout;

public final class ItemRootBinding {
    public final ConstraintLayout root;

    public ItemRootBinding(ConstraintLayout root, ImageView iconView) {
        this.root = root;
    }

    public ConstraintLayout getRoot() {
        return root;
    }
}
