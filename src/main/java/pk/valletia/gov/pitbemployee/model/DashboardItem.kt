/*
 * Holds a dashboard tile's label, icon and colours.
 */
package pk.valletia.gov.pitbemployee.model

import android.view.View
import android.widget.ImageView
import androidx.core.content.ContextCompat

data class DashboardItem(
    var itemName: String,
    var drawableId: Int,
    var itemBackground: Int,
    var itemNameFontColor: Int
) {
    /**
     * Fails with ClassCastException unless view is an ImageView; the argument, not the field,
     * picks the drawable.
     */
    fun loadImage(view: View, drawableId: Int) {
        (view as ImageView).setImageDrawable(ContextCompat.getDrawable(view.context, drawableId))
    }
}
