/*
 * Builds and wires dialogs whose buttons all follow one rule: dismiss first, then tell the
 * DialogListener. showMessageBox inflates the layout, fills the two texts and shows the dialog.
 * show wraps a single callback in a listener that runs it for either button, and showDisclosure
 * simply delegates to show. The click handlers are public and static, so Java code can attach them
 * to its own dialogs.
 */
package pk.valletia.gov.pitbemployee.utils

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.widget.Button
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.widget.AppCompatImageView
import pk.valletia.gov.pitbemployee.R
import pk.valletia.gov.pitbemployee.widgets.CustomTextView

/**
 * The success box (success_dialog_custom) shown after a submission, and the button handlers of the
 * app's message dialogs: closing calls the listener's onNegative, the main button its onPositive.
 * The disclosure's Accept button closes it the same way.
 */
object DisclosureDialogHelper {

    @JvmStatic
    fun onAcceptClick(dialog: AlertDialog, listener: DialogListener, view: View) {
        onCloseClicked(listener, dialog, view)
    }

    @JvmStatic
    fun onCloseClicked(listener: DialogListener, dialog: AlertDialog, view: View) {
        // The dialog is dismissed before the listener runs, so the listener always sees it already
        // closed.
        dialog.dismiss()
        listener.onNegative(dialog)
    }

    @JvmStatic
    fun onGetBackClicked(listener: DialogListener, dialog: AlertDialog, view: View) {
        dialog.dismiss()
        listener.onPositive(dialog)
    }

    /**
     * Shows "heading / name / has been submitted."; both buttons close it through the listener.
     */
    @JvmStatic
    fun showMessageBox(heading: String, name: String, context: Context, listener: DialogListener) {
        val dialogView = LayoutInflater.from(context).inflate(R.layout.success_dialog_custom, null)
        val builder = AlertDialog.Builder(context, R.style.CustomAlertDialog)
        builder.setView(dialogView)
        dialogView.findViewById<CustomTextView>(R.id.tv_for_request)!!.text = heading
        dialogView.findViewById<CustomTextView>(R.id.tv_request_name)!!.text = name
        // The buttons are wired only after show() returns, because their handlers need the
        // AlertDialog that show() creates.
        val dialog = builder.show()
        dialogView.findViewById<AppCompatImageView>(R.id.close_iv)!!.setOnClickListener { onCloseClicked(listener, dialog, it) }
        dialogView.findViewById<Button>(R.id.btnGetBack)!!.setOnClickListener { onGetBackClicked(listener, dialog, it) }
    }

    @JvmStatic
    fun show(heading: String, name: String, context: Context, onDone: () -> Unit) {
        showMessageBox(heading, name, context, object : DialogListener {
            // Both buttons run onDone, so a caller of show cannot tell closing apart from the main
            // button.
            override fun onPositive(dialog: AlertDialog) = onDone()
            override fun onNegative(dialog: AlertDialog) = onDone()
        })
    }

    @JvmStatic
    fun showDisclosure(heading: String, name: String, context: Context, onDone: () -> Unit) = show(heading, name, context, onDone)
}
