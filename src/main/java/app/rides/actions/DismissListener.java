/*
 * Shared dialog click listener that dismisses the dialog whichever button was pressed. The
 * constructor is private, so INSTANCE is the only instance.
 */
package app.rides.actions;

import android.content.DialogInterface;

public final class DismissListener implements DialogInterface.OnClickListener {
    public static final DismissListener INSTANCE = new DismissListener();

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
    }

    private DismissListener() {}
}
