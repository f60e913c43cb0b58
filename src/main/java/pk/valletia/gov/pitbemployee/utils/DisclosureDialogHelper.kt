package pk.valletia.gov.pitbemployee.utils

import android.content.Context
import android.view.LayoutInflater
import android.widget.Button
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.widget.AppCompatImageView
import callback.DialogListener
import pk.valletia.gov.pitbemployee.R
import pk.valletia.gov.pitbemployee.widgets.CustomTextView

/**
 * The success box (success_dialog_custom): the heading, then the name it is for, then
 * "has been submitted.". Close dismisses it and calls onNegative; the OK button dismisses it and
 * calls onPositive.
 */
object DisclosureDialogHelper {

    @JvmStatic
    fun showMessageBox(heading: String, name: String, context: Context, listener: DialogListener) {
        val dialogView = LayoutInflater.from(context).inflate(R.layout.success_dialog_custom, null)
        val builder = AlertDialog.Builder(context, R.style.CustomAlertDialog)
        builder.setView(dialogView)
        dialogView.findViewById<CustomTextView>(R.id.tv_for_request)!!.text = heading
        dialogView.findViewById<CustomTextView>(R.id.tv_request_name)!!.text = name
        val dialog = builder.show()
        dialogView.findViewById<AppCompatImageView>(R.id.close_iv)!!.setOnClickListener {
            dialog.dismiss()
            listener.onNegative(dialog)
        }
        dialogView.findViewById<Button>(R.id.btnGetBack)!!.setOnClickListener {
            dialog.dismiss()
            listener.onPositive(dialog)
        }
    }
}
