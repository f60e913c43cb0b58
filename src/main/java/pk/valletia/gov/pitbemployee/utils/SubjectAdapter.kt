/*
 * Serves a string list to a spinner. The count, the item and the ID come straight from the list,
 * and the ID is the position. getView inflates and binds a new row on every call. The list is read
 * live, so changes appear after notifyDataSetChanged.
 */
package pk.valletia.gov.pitbemployee.utils

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.BaseAdapter
import androidx.databinding.DataBindingUtil
import app.ui.binding.TextItemBinding
import pk.valletia.gov.pitbemployee.R

/**
 * Spinner adapter over plain strings; each row (closed and dropped down) is a row_spinner text.
 */
class SubjectAdapter(private val context: Context, private val items: ArrayList<String>) : BaseAdapter() {

    override fun getCount(): Int = items.size

    override fun getItem(position: Int): String = items[position]

    override fun getItemId(position: Int): Long = position.toLong()

    override fun getView(position: Int, convertView: View?, parent: ViewGroup?): View {
        val binding = DataBindingUtil.inflate<TextItemBinding>(
            LayoutInflater.from(context), R.layout.row_spinner, parent, false
        )
        binding.setText(items[position])
        // executePendingBindings applies the text at once, so the returned row already shows it
        // instead of waiting for the next frame.
        binding.executePendingBindings()
        return binding.root
    }
}
