/*
 * Shared dialog click listener whose onClick does nothing. The private constructor makes INSTANCE
 * the only instance.
 */
package app.leave.list.pending;

import android.content.DialogInterface;

public final class NoOpDialogListener implements DialogInterface.OnClickListener {
    public static final NoOpDialogListener INSTANCE = new NoOpDialogListener();

    private NoOpDialogListener() {}

    @Override
    public final void onClick(DialogInterface dialog, int which) {}
}
