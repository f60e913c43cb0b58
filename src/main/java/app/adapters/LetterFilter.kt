/*
 * Narrows the adapter's letters to those whose employee name contains the search text, ignoring
 * case, and hands the result back to the adapter for display.
 */
package app.adapters

import android.widget.Filter

import pk.valletia.gov.pitbemployee.model.managerLetter.PendingApprovedLetters

class LetterFilter(private val adapter: PendingLettersAdapter) : Filter() {
    override fun performFiltering(constraint: CharSequence?): FilterResults {
        val charString = constraint.toString()
        // An empty query restores the whole base list; otherwise a query such as "an" keeps every
        // letter whose empName holds "an", "AN" or "An".
        adapter.filteredList = if (charString.isEmpty()) {
            adapter.originalList
        } else {
            val filteredList = mutableListOf<PendingApprovedLetters>()
            adapter.originalList.forEach {
                if (it.empName!!.contains(charString, ignoreCase = true)){
                    filteredList.add(it)
                }
            }
            filteredList
        }
        return FilterResults().apply { values = adapter.filteredList }
    }

    override fun publishResults(constraint: CharSequence?, results: FilterResults?) {
        adapter.filteredList = results!!.values as List<PendingApprovedLetters>
        // The two-argument form keeps originalList, the base of later searches.
        adapter.submitList(adapter.filteredList, null)
    }
}
