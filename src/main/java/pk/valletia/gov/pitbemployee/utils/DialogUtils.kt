package pk.valletia.gov.pitbemployee.utils

import android.view.View
import androidx.appcompat.app.AlertDialog
import callback.DialogListener

/**
 * Button handlers of the custom success box (success_dialog_custom): each closes the box and then
 * hands it to the listener.
 */
object DialogUtils {

    // close_iv: the box is dismissed, then the negative callback runs.
    fun onCloseClicked(listener: DialogListener, dialog: AlertDialog, view: View) {
        dialog.dismiss()
        listener.onNegative(dialog)
    }

    // btnGetBack: the box is dismissed, then the positive callback runs.
    fun onGetBackClicked(listener: DialogListener, dialog: AlertDialog, view: View) {
        dialog.dismiss()
        listener.onPositive(dialog)
    }
}
