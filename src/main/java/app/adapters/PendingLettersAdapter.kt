/*
 * Binds manager letter rows to a RecyclerView through ListAdapter diffing, and keeps two lists
 * beside the displayed one: originalList, the base a name search starts from, and filteredList,
 * the latest search result. A list the screen submits replaces the base, while LetterFilter writes
 * filteredList and shows it without touching the base. Each bound row formats the request time,
 * shows an attachment link or a placeholder text, renders the HTML message and picks layout and
 * badge by status. Approve and reject taps pass a shared one-second guard before reaching
 * onLetterAction, and a row's expanded or collapsed state is stored on its item so rebinding keeps
 * it.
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

import com.bumptech.glide.Glide

import java.text.SimpleDateFormat
import java.util.Locale

import app.ui.binding.ManagerLetterItemBinding

import pk.valletia.gov.pitbemployee.R
import pk.valletia.gov.pitbemployee.model.managerLetter.PendingApprovedLetters

/**
 * Adapter for pending and decided letters; filtering by employee name works against the list
 * the screen last submitted, or the one the completed tab last set as originalList.
 */
class PendingLettersAdapter(val context: Context) :
    ListAdapter<PendingApprovedLetters, PendingLettersAdapter.LetterViewHolder>(DIFF_CALLBACK), Filterable {
    /**
     * Both lists stay unset until a list is submitted or the delayed snapshot runs.
     */
    lateinit var originalList: List<PendingApprovedLetters>
    lateinit var filteredList: List<PendingApprovedLetters>
    /**
     * Shared by every row's approve and reject handlers; it starts at 0, so the first tap is
     * measured against device boot and passes.
     */
    private var lastClickTime: Long = 0

    /**
     * The no-argument Handler posts to the looper of the thread that builds the adapter, and the
     * task runs one second after construction.
     */
    init {
        // Snapshot the submitted list once it has had time to arrive
        Handler().postDelayed({
            // Only when no list has been submitted yet, so a search then finds the empty list
            if (::originalList.isInitialized) return@postDelayed
            // Giving both lists a value lets the filter run without reading an unset lateinit
            // property.
            filteredList = currentList
            originalList = currentList
        }, 1000)
    }

    /**
     * Receives the letter id, the row's adapter position and true for approve or false for reject;
     * it must be set before any such tap, since it is called with !!.
     */
    open var onLetterAction: ((String, Int, Boolean) -> Unit)? = null

    /**
     * A list the screen submits becomes the base for filtering; the filter shows its results
     * through the two-argument submitList, which leaves the base as it is.
     */
    override fun submitList(list: List<PendingApprovedLetters>?) {
        // A null list becomes an empty base, so a later search yields no rows.
        originalList = list ?: emptyList()
        super.submitList(list)
    }

    /**
     * The row is inflated against the parent for its layout params but not attached, leaving that
     * to the RecyclerView.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): LetterViewHolder {
        return LetterViewHolder(
            DataBindingUtil.inflate(
                LayoutInflater.from(context),
                R.layout.letter_request_list_item, parent, false
            )
        )
    }

    override fun onBindViewHolder(holder: LetterViewHolder, position: Int) {
        val letters = getItem(position)
        holder.letterRequestListItemBinding.letters = letters
        // Both parses read requestDate with the pattern yyyy-MM-dd HH:mm:ss; a value that fails to
        // parse leaves its part empty, so the text can read " at " with a blank side.
        val requestDate = letters.requestDate!!
        var formattedDate = ""
        try {
            val inputFormat = SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.US)
            val outputFormat = SimpleDateFormat("dd-MMM-yyyy", Locale.US)
            val date = inputFormat.parse(requestDate)
            formattedDate = outputFormat.format(date!!)
        } catch (e: Exception) {
            e.printStackTrace()
        }
        val requestDateTime = letters.requestDate!!
        var time = ""
        try {
            val inputFormat = SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.US)
            // A stored time of 14:30:00 comes out as 02:30 PM, and the first part as day, short
            // month name and year.
            val outputFormat = SimpleDateFormat("hh:mm a", Locale.US)
            val date2 = inputFormat.parse(requestDateTime)
            time = outputFormat.format(date2!!)
        } catch (e: Exception) {
            e.printStackTrace()
        }
        holder.letterRequestListItemBinding.statusText.text = "$formattedDate at $time"

        if (letters.attachment!!.isEmpty()) {
            holder.letterRequestListItemBinding.dateText.setText(R.string.no_attachment)
            holder.letterRequestListItemBinding.dateText.setTextColor(
                ContextCompat.getColor(
                    context,
                    R.color.app_heading_text
                )
            )
            // A recycled row drops the underline, background and tap of an earlier letter's link.
            holder.letterRequestListItemBinding.dateText.paintFlags =
                holder.letterRequestListItemBinding.dateText.paintFlags and Paint.UNDERLINE_TEXT_FLAG.inv()
            holder.letterRequestListItemBinding.dateText.background = null
            holder.letterRequestListItemBinding.dateText.setOnClickListener(null)
        } else {
            // outValue receives the theme's selectable background so the link shows touch
            // feedback.
            val outValue = TypedValue()
            holder.letterRequestListItemBinding.dateText.text = letters.attachment
            holder.letterRequestListItemBinding.dateText.setTextColor(
                ContextCompat.getColor(
                    context,
                    R.color.colorPrimary
                )
            )
            holder.letterRequestListItemBinding.dateText.paintFlags = Paint.UNDERLINE_TEXT_FLAG
            context.theme
                .resolveAttribute(android.R.attr.selectableItemBackground, outValue, true)
            holder.letterRequestListItemBinding.dateText.setBackgroundResource(outValue.resourceId)
            // The listener captures this bind's letter, so a tap opens that letter's fileUrl,
            // while the visible text is its attachment field.
            holder.letterRequestListItemBinding.dateText.setOnClickListener {
                holder.openAttachment(letters, this,it)
            }
        }
        // The message is HTML; legacy mode on newer platforms matches the one-argument call used
        // before them, and trim drops leading and trailing whitespace from the result.
        holder.letterRequestListItemBinding.typeText.text =
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                HtmlCompat.fromHtml(
                    letters.message!!,
                    HtmlCompat.FROM_HTML_MODE_LEGACY
                )
            } else {
                Html.fromHtml(letters.message!!)
            }.trim()
        // With no image URL the placeholder drawable is loaded directly; otherwise it shows until
        // the URL loads.
        val image = letters.empImage
        if (image != null) {
            Glide.with(context).load(image).placeholder(R.drawable.profie_icon)
                .into(holder.letterRequestListItemBinding.profileImage)
        } else {
            Glide.with(context).load(R.drawable.profie_icon).into(holder.letterRequestListItemBinding.profileImage)
        }

        // Pending letters show the profile layout and hide the badge; Accepted gets the blue
        // badge, and any other status, null included, gets the rejected badge with its own text.
        if (letters.letterStatus == "Pending") {
            holder.letterRequestListItemBinding.profileLayout.visibility = View.VISIBLE
            holder.letterRequestListItemBinding.nameText.visibility = View.GONE
        } else {
            holder.letterRequestListItemBinding.profileLayout.visibility = View.GONE
            if (letters.letterStatus == "Accepted") {
                holder.letterRequestListItemBinding.nameText.visibility = View.VISIBLE
                holder.letterRequestListItemBinding.nameText.background =
                    ContextCompat.getDrawable(
                        holder.letterRequestListItemBinding.nameText.context,
                        R.drawable.bg_accepted_blue
                    )
                holder.letterRequestListItemBinding.nameText.text = letters.letterStatus
            } else {
                holder.letterRequestListItemBinding.nameText.visibility = View.VISIBLE
                holder.letterRequestListItemBinding.nameText.background =
                    ContextCompat.getDrawable(
                        holder.letterRequestListItemBinding.nameText.context,
                        R.drawable.bg_rejected
                    )
                holder.letterRequestListItemBinding.nameText.text = letters.letterStatus
            }
        }
        // collapseView, written by setDetailsExpanded, restores each row's open or closed state
        // when the row is rebound after scrolling.
        if (letters.collapseView) {
            holder.letterRequestListItemBinding.llDetailView.visibility = View.GONE
        } else holder.letterRequestListItemBinding.llDetailView.visibility = View.VISIBLE
        holder.letterRequestListItemBinding.iconImage.setImageDrawable(context.resources.getDrawable(
            if (letters.collapseView) R.drawable.ic_arrow_down else R.drawable.ic_arrow_up))
        // Tapping the summary layout toggles the details; the two binding listeners below route to
        // approve and reject.
        holder.letterRequestListItemBinding.summaryLayout.setOnClickListener {
            holder.toggleDetails(holder,it)
        }
        holder.letterRequestListItemBinding.setSummaryClickListener {
            holder.onApproveClick(this,letters,holder,it)
        }
        holder.letterRequestListItemBinding.setDetailsClickListener {
            holder.onRejectClick(this,letters,holder,it)
        }

    }
    /**
     * Each call builds a new filter; the search state lives in this adapter's lists, not in the
     * filter.
     */
    override fun getFilter(): Filter {
        return LetterFilter(this)
    }

    inner class LetterViewHolder(val letterRequestListItemBinding: ManagerLetterItemBinding) :
        RecyclerView.ViewHolder(letterRequestListItemBinding.root) {
        /**
         * Asks the system to open fileUrl with an ACTION_VIEW intent started from the adapter's
         * context.
         */
        fun openAttachment(letters: PendingApprovedLetters, adapter: PendingLettersAdapter,view: View) {

            adapter.context.startActivity(Intent(Intent.ACTION_VIEW,Uri.parse(letters.fileUrl)))
        }

        /**
         * Reports approve, true, for this letter's id and position. Since lastClickTime is shared,
         * a tap at 5000 ms blocks approve and reject on every row until 6000 ms: a tap at 5600 ms
         * is dropped, one at 6100 ms passes.
         */
        fun onApproveClick(adapter: PendingLettersAdapter,letters: PendingApprovedLetters,holder: LetterViewHolder,view: View) {
            // Ignore clicks within a second of the previous one
            if (SystemClock.elapsedRealtime() - adapter.lastClickTime < 1000){
                return
            }
            adapter.lastClickTime = SystemClock.elapsedRealtime()
            adapter.onLetterAction!!.invoke(letters.id!!, holder.adapterPosition,true)

        }
        /**
         * Same guard and shared timestamp as onApproveClick, but reports false for reject.
         */
        fun onRejectClick(adapter: PendingLettersAdapter,letters: PendingApprovedLetters,holder: LetterViewHolder,view: View) {
            // Ignore clicks within a second of the previous one
            if (SystemClock.elapsedRealtime() - adapter.lastClickTime < 1000){
                return
            }
            adapter.lastClickTime = SystemClock.elapsedRealtime()
            adapter.onLetterAction!!.invoke(letters.id!!, holder.adapterPosition,false)

        }
        /**
         * Shows or hides the detail view with the matching arrow and slide animation, and writes
         * collapseView on the item at this position in currentList so a later bind repeats the
         * choice.
         */
        fun setDetailsExpanded(isExpanded: Boolean) {
            val slideAnim: Animation
            if (isExpanded) {
                letterRequestListItemBinding.iconImage.setImageDrawable(context.resources.getDrawable(R.drawable.ic_arrow_up))
                letterRequestListItemBinding.llDetailView.visibility = View.VISIBLE
                currentList[adapterPosition].collapseView = false
                slideAnim = AnimationUtils.loadAnimation(context, R.anim.slide_down)
            } else {
                letterRequestListItemBinding.iconImage.setImageDrawable(context.resources.getDrawable(R.drawable.ic_arrow_down))
                letterRequestListItemBinding.llDetailView.visibility = View.GONE
                currentList[adapterPosition].collapseView = true
                slideAnim = AnimationUtils.loadAnimation(context, R.anim.slide_up)
            }
            letterRequestListItemBinding.llDetailView.animation = slideAnim
        }

        /**
         * The detail view's current visibility decides the direction: visible collapses, anything
         * else expands.
         */
        fun toggleDetails(holder: LetterViewHolder, it: View) {
            if (holder.letterRequestListItemBinding.llDetailView.visibility == View.VISIBLE) {
                holder.setDetailsExpanded(false)
            } else {
                holder.setDetailsExpanded(true)
            }
        }
    }

    companion object {
        /**
         * ListAdapter uses these checks to work out which rows were added, removed, moved or
         * changed between submitted lists.
         */
        val DIFF_CALLBACK = object : DiffUtil.ItemCallback<PendingApprovedLetters>() {
            override fun areItemsTheSame(
                oldItem: PendingApprovedLetters,
                newItem: PendingApprovedLetters
            ): Boolean {
                // Rows count as the same item when their ids match, ignoring case.
                return oldItem.id.equals(newItem.id, ignoreCase = true)
            }

            override fun areContentsTheSame(
                oldItem: PendingApprovedLetters,
                newItem: PendingApprovedLetters
            ): Boolean {
                // Any changed field, such as the status, rebinds the row.
                return oldItem == newItem
            }
        }
    }
}
