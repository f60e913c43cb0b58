/*
 * Shared do-nothing dialog button handler; the private constructor leaves INSTANCE as the only
 * object, and onClick ignores both arguments.
 */
package app.letter.pending;

import android.content.DialogInterface;

public final class NoOpDialogClickListener implements DialogInterface.OnClickListener {
    public static final NoOpDialogClickListener INSTANCE = new NoOpDialogClickListener();

    private NoOpDialogClickListener() {
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
    }
}
