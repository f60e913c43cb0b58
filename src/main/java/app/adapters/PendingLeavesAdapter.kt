/*
 * Shows a manager's list of leave requests that can be searched. Each row formats the request's
 * dates, leave name, attachment link and status, and can expand to show details. Lists given to
 * submitList are displayed and also become the base that LeavesFilter searches by employee name.
 * Filter results go through the two-argument submitList, so that base is kept. Approve and reject
 * taps send the leave id, row position and a true or false flag to onItemAction. Each row's
 * expanded state is stored on the item's collapseView, so rebinding restores it.
 */
package app.adapters

import android.content.Context
import android.content.Intent
import android.graphics.Paint
import android.net.Uri
import android.os.Build
import android.os.Handler
import android.os.SystemClock
import android.text.Html
import android.text.Spanned
import android.util.TypedValue
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.animation.Animation
import android.view.animation.AnimationUtils
import android.widget.Filter
import android.widget.Filterable

import androidx.core.content.ContextCompat
import androidx.core.text.HtmlCompat
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView

import app.ui.binding.ManagerLeaveItemBinding

import com.bumptech.glide.Glide

import java.text.SimpleDateFormat
import java.util.ArrayList
import java.util.Locale

import pk.valletia.gov.pitbemployee.R
import pk.valletia.gov.pitbemployee.model.managerLeaves.PendingApprovedLeaves

class PendingLeavesAdapter(private val context: Context) :
    ListAdapter<PendingApprovedLeaves, PendingLeavesAdapter.LeaveViewHolder>(DIFF_CALLBACK), Filterable {

    /**
     * Time of the last accepted approve or reject tap. Every row shares it, so one accepted tap on
     * any row blocks taps on all rows for the next second.
     */
    private var lastClickTime: Long = 0

    override fun onBindViewHolder(holder: LeaveViewHolder, position: Int) {

        val pendingApproveLeaves = getItem(position)

        holder.binding.setLeaves(pendingApproveLeaves)

        // A recycled row must always have its image replaced. With no employee image the icon is
        // loaded directly; otherwise the icon shows as a placeholder while the photo loads.
        if (pendingApproveLeaves.empImage != null) {
            Glide.with(context).load(pendingApproveLeaves.empImage)
                .placeholder(R.drawable.profie_icon).into(holder.binding.profileImage)
        } else {
            Glide.with(context).load(R.drawable.profie_icon).into(holder.binding.profileImage)
        }

        val startDate = pendingApproveLeaves.startDate!!
        // Both dates are read as yyyy-MM-dd and shown as dd-MMM-yyyy with English month
        // abbreviations from Locale.US. A date that fails to parse becomes an empty string,
        // leaving that side of the "to" range blank.
        val formattedStartDate: String = try {
            val inputFormat = SimpleDateFormat("yyyy-MM-dd", Locale.US)
            val outputFormat = SimpleDateFormat("dd-MMM-yyyy", Locale.US)
            val date = inputFormat.parse(startDate)
            outputFormat.format(date)
        } catch (e: Exception) {
            e.printStackTrace()
            ""
        }

        val endDate = pendingApproveLeaves.endDate!!
        val formattedLastDate: String = try {
            val inputFormat = SimpleDateFormat("yyyy-MM-dd", Locale.US)
            val outputFormat = SimpleDateFormat("dd-MMM-yyyy", Locale.US)
            val date = inputFormat.parse(endDate)
            outputFormat.format(date)
        } catch (e: Exception) {
            e.printStackTrace()
            ""
        }

        holder.binding.dateText.text = "$formattedStartDate to $formattedLastDate"

        holder.binding.statusText.text = pendingApproveLeaves.leaveReason

        // The leave name may hold HTML markup. It is turned into styled text, and its surrounding
        // whitespace is trimmed before display.
        val text: Spanned = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N)
            HtmlCompat.fromHtml(pendingApproveLeaves.leaveName!!, HtmlCompat.FROM_HTML_MODE_LEGACY)
        else
            Html.fromHtml(pendingApproveLeaves.leaveName!!)

        holder.binding.headingText.text = text.trim()

        if (pendingApproveLeaves.attachment!!.isEmpty()) {
            //No Attachment
            holder.binding.typeText.setText(R.string.no_attachment)
            holder.binding.typeText.setTextColor(ContextCompat.getColor(context, R.color.app_heading_text))
            // A recycled row drops the underline, background and tap of an earlier leave's link.
            holder.binding.typeText.paintFlags = holder.binding.typeText.paintFlags and Paint.UNDERLINE_TEXT_FLAG.inv()
            holder.binding.typeText.background = null
            holder.binding.typeText.setOnClickListener(null)
        } else {
            //Yes Attachment
            val out = TypedValue()

            // A non-empty attachment shows its text as an underlined link with the theme's ripple
            // background. Tapping it opens fileUrl, not the text shown.
            holder.binding.typeText.text = pendingApproveLeaves.attachment
            holder.binding.typeText.setTextColor(ContextCompat.getColor(context, R.color.colorPrimary))
            holder.binding.typeText.paintFlags = Paint.UNDERLINE_TEXT_FLAG
            context.theme.resolveAttribute(android.R.attr.selectableItemBackground, out, true)
            holder.binding.typeText.setBackgroundResource(out.resourceId)
            holder.binding.typeText.setOnClickListener {
                holder.openAttachment(pendingApproveLeaves, this, it)
            }
        }

        // Only Pending rows show the profile layout. Accepted gets the green badge, and any other
        // status gets the rejected badge, labelled with the status text.
        if (pendingApproveLeaves.letterStatus == "Pending") {

            holder.binding.profileLayout.visibility = View.VISIBLE
            holder.binding.nameText.visibility = View.GONE

        } else {


            holder.binding.profileLayout.visibility = View.GONE

            if (pendingApproveLeaves.letterStatus == "Accepted") {
                holder.binding.nameText.visibility = View.VISIBLE
                holder.binding.nameText.background =
                    ContextCompat.getDrawable(holder.binding.nameText.context, R.drawable.bg_accepted_green)
            } else {
                holder.binding.nameText.visibility = View.VISIBLE
                holder.binding.nameText.background =
                    ContextCompat.getDrawable(holder.binding.nameText.context, R.drawable.bg_rejected)
            }

            holder.binding.nameText.text = pendingApproveLeaves.letterStatus

        }

        // collapseView sets the detail area on every bind, so a row scrolled away and back keeps
        // the state that setDetailsExpanded stored.
        if (pendingApproveLeaves.collapseView) {
            holder.binding.llDetailView.visibility = View.GONE
            holder.binding.iconImage.setImageDrawable(context.resources.getDrawable(R.drawable.ic_arrow_down))
        } else {
            holder.binding.llDetailView.visibility = View.VISIBLE
            holder.binding.iconImage.setImageDrawable(context.resources.getDrawable(R.drawable.ic_arrow_up))
        }

        // Listeners are set again on every bind because the holder is reused for different leaves.
        // Each closure captures this bind's item.
        holder.binding.summaryLayout.setOnClickListener {
            holder.toggleDetails(holder, it)
        }


        // setSummaryClickListener leads to approval and setDetailsClickListener leads to
        // rejection.
        holder.binding.setSummaryClickListener { view ->
            holder.approveLeave(this, pendingApproveLeaves, holder, view)
        }

        holder.binding.setDetailsClickListener { view ->
            holder.rejectLeave(this, pendingApproveLeaves, holder, view)
        }

    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): LeaveViewHolder {
        // attachToParent is false because RecyclerView adds the row view to its parent itself.
        val leavesListItemBinding = DataBindingUtil.inflate<ManagerLeaveItemBinding>(
            LayoutInflater.from(context), R.layout.leaves_list_item, parent, false
        )
        return LeaveViewHolder(leavesListItemBinding)
    }

    override fun getFilter(): Filter {
        // A new filter is made on each call. It keeps no state of its own and works on the
        // adapter's lists.
        return LeavesFilter()
    }

    inner class LeaveViewHolder(leavesListItemBinding: ManagerLeaveItemBinding) :
        RecyclerView.ViewHolder(leavesListItemBinding.root) {

        val binding: ManagerLeaveItemBinding

        init {
            binding = leavesListItemBinding
        }

        fun openAttachment(
            pendingApproveLeaves: PendingApprovedLeaves,
            adapter: PendingLeavesAdapter,
            view: View
        ) {
            // An ACTION_VIEW intent lets whichever installed app handles the fileUrl URI open it.
            val webpage = Uri.parse(pendingApproveLeaves.fileUrl)
            val myIntent = Intent(Intent.ACTION_VIEW, webpage)
            context.startActivity(myIntent)
        }

        fun approveLeave(
            adapter: PendingLeavesAdapter,
            pendingApproveLeaves: PendingApprovedLeaves,
            leaveViewHolder: LeaveViewHolder,
            view: View
        ) {

            // Mis-clicking prevention
            if (SystemClock.elapsedRealtime() - adapter.lastClickTime < 1000) return

            // Only accepted taps move the timestamp. Example: after a tap is accepted at 5000 ms,
            // a tap at 5800 is dropped and one at 6100 goes through.
            lastClickTime = SystemClock.elapsedRealtime();

            // Sends the leave id, the holder's current adapter position and true for approval.
            // onItemAction must be set before any tap.
            adapter.onItemAction!!(
                pendingApproveLeaves.applyLeaveId!!,
                leaveViewHolder.adapterPosition,
                true
            )

        }

        fun rejectLeave(
            adapter: PendingLeavesAdapter,
            pendingApproveLeaves: PendingApprovedLeaves,
            leaveViewHolder: LeaveViewHolder,
            view: View
        ) {

            // Mis-clicking prevention
            if (SystemClock.elapsedRealtime() - adapter.lastClickTime < 1000) return

            lastClickTime = SystemClock.elapsedRealtime();

            // Same as approval, but false marks a rejection.
            adapter.onItemAction!!(
                pendingApproveLeaves.applyLeaveId!!,
                leaveViewHolder.adapterPosition,
                false
            )

        }

        /**
         * Sets the arrow, the detail visibility and a slide animation. It records the state on the
         * currentList item at adapterPosition, so later binds agree; that position must point at a
         * bound row.
         */
        fun setDetailsExpanded(expanded: Boolean) {
            val animation: Animation

            if (expanded) {
                binding.iconImage.setImageDrawable(context.resources.getDrawable(R.drawable.ic_arrow_up))
                binding.llDetailView.visibility = View.VISIBLE
                currentList.get(adapterPosition).collapseView = false

                animation =
                    AnimationUtils.loadAnimation(context, R.anim.slide_down)

            } else {
                binding.iconImage.setImageDrawable(context.resources.getDrawable(R.drawable.ic_arrow_down))
                binding.llDetailView.visibility = View.GONE
                currentList.get(adapterPosition).collapseView = true

                animation = AnimationUtils.loadAnimation(context, R.anim.slide_up)

            }

            binding.llDetailView.animation = animation
        }

        fun toggleDetails(holder: PendingLeavesAdapter.LeaveViewHolder, view: View) {
            // The detail area's current visibility decides which way to toggle, not the item's
            // stored flag.
            if (holder.binding.llDetailView.visibility == View.VISIBLE) {
                holder.setDetailsExpanded(false)

            } else {
                holder.setDetailsExpanded(true)
            }
        }


    }

    inner class LeavesFilter : Filter() {

        override fun performFiltering(constraint: CharSequence?): FilterResults {
            // Filter runs this on a background thread. It reads originalList, which submitList or
            // the delayed first capture must have set.
            val filterString = constraint.toString()
            val results = FilterResults()


            // An empty query restores the base list. Otherwise a row matches when its
            // employeeName contains the query, ignoring case, and employeeName must be non-null.
            filteredList =
                if (filterString.isEmpty())
                    originalList
                else {
                    // Example: the query "ab" keeps employee names "Abc" and "xaBy" but not "ba".
                    val filterList: MutableList<PendingApprovedLeaves> = ArrayList()
                    for (data in originalList) {
                        if (data.employeeName!!.contains(filterString, ignoreCase = true))
                            filterList.add(data)
                    }
                    filterList
                }

            results.apply { values = filteredList }

            return results

        }

        override fun publishResults(charSequence: CharSequence?, filterResults: FilterResults?) {

            // publishResults runs on the main thread, so the result list is submitted from there.
            filteredList = filterResults!!.values as List<PendingApprovedLeaves>

            // The filtered result is shown with submitList, so originalList stays the base for
            // every later search (the two-argument form does not replace it).
            submitList(filteredList, null)
        }

    }

    // Captures the submitted list as the base for filtering once it is available
    init {
        // Runs once, one second after construction. Searching before then and before any list is
        // submitted finds the base lists unset.
        Handler().postDelayed({ setCurrentListFirstTime() }, 1000)
    }

    /**
     * Holds the latest search result, or the list taken at the first capture.
     */
    private lateinit var filteredList: List<PendingApprovedLeaves>
    // The base for searching; the completed tab sets it to each list it shows.
    lateinit var originalList: List<PendingApprovedLeaves>
    /**
     * Receives the applyLeaveId, the adapter position, and true for approve or false for reject.
     */
    var onItemAction: ((String, Int, Boolean) -> Unit)? = null

    // Each list the screen submits becomes the base for searching.
    override fun submitList(list: List<PendingApprovedLeaves>?) {
        // A null list becomes an empty base, so later searches run over no rows.
        originalList = list ?: emptyList()
        super.submitList(list)
    }

    private fun setCurrentListFirstTime() {
        // Only when no list has been submitted yet
        if (::originalList.isInitialized) return
        // currentList is whatever is shown when no submitList call has happened yet, and it may be
        // empty.
        filteredList = currentList
        originalList = currentList
    }

    companion object {
        private val DIFF_CALLBACK: DiffUtil.ItemCallback<PendingApprovedLeaves> =
            object : DiffUtil.ItemCallback<PendingApprovedLeaves>() {
                override fun areItemsTheSame(
                    oldItem: PendingApprovedLeaves,
                    newItem: PendingApprovedLeaves
                ): Boolean {

                    // Items match by applyLeaveId, ignoring letter case. Kotlin's nullable String
                    // equals counts two null ids as the same item.
                    return oldItem.applyLeaveId.equals(
                        newItem.applyLeaveId,
                        ignoreCase = true
                    )
                }

                override fun areContentsTheSame(
                    oldItem: PendingApprovedLeaves,
                    newItem: PendingApprovedLeaves
                ): Boolean {

                    // Any changed field, such as the status, rebinds the row.
                    return oldItem == newItem
                }
            }
    }
}
