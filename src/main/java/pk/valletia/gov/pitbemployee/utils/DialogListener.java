/*
 * Callbacks for an AlertDialog's positive and negative actions, each receiving the dialog.
 */
package pk.valletia.gov.pitbemployee.utils;

import androidx.appcompat.app.AlertDialog;

public interface DialogListener {
    void onPositive(AlertDialog dialog);

    void onNegative(AlertDialog dialog);
}
