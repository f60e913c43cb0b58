package callback;

import d.b.k.i_2;

/**
 * Callbacks for a dialog's two buttons; each receives the dialog itself.
 */
public interface DialogListener {
    void onPositive(i_2 dialog);

    void onNegative(i_2 dialog);
}
