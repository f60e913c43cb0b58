/*
 * Plain holder pairing a ConstraintLayout root with the RecyclerView inside it. It is built
 * directly by its constructor, with no data-binding lookup.
 */
package app.ui.binding;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

public final class ListContainerViews {

    public final ConstraintLayout rootLayout;
    public final RecyclerView recyclerView;

    public ListContainerViews(ConstraintLayout viewRoot, RecyclerView recyclerView) {
        this.rootLayout = viewRoot;
        this.recyclerView = recyclerView;
    }
}
