/*
 * Shows a manager's pending letter requests in a searchable list and moves each handled request
 * into the approved or rejected lists. onViewCreated turns the model's pendingRequest into typed
 * letters, or shows it as a message when it is not a list. It also wires the search input and
 * starts observing the view model. When the view model reports a successful action,
 * updateAfterAction uses the shared fields selectedPosition and isApproved. It moves that letter
 * into the parent fragment's model, refreshes the completed tab and drops the letter from the
 * pending list.
 */
package pk.valletia.gov.pitbemployee.view.letter.letter_request_list.letter_request_pending

import android.content.DialogInterface
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Toast

import androidx.appcompat.app.AlertDialog
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager

import com.google.gson.Gson
import com.google.gson.reflect.TypeToken

import app.adapters.PendingLettersAdapter
import app.network.callback.ApiResponse
import app.letter.pending.LetterDecisionDialog
import app.letter.pending.LetterPendingKeyListener
import app.letter.pending.LetterPendingSearchWatcher
import app.ui.binding.PendingSearchBinding

import pk.valletia.gov.pitbemployee.R
import pk.valletia.gov.pitbemployee.activity.DashboardActivity
import pk.valletia.gov.pitbemployee.model.UserDetails
import pk.valletia.gov.pitbemployee.model.managerLetter.ManagerLetterRequestModel
import pk.valletia.gov.pitbemployee.model.managerLetter.PendingApprovedLetters
import pk.valletia.gov.pitbemployee.view.BaseFragment
import pk.valletia.gov.pitbemployee.view.letter.letter_request_list.LetterRequestListFragment
import pk.valletia.gov.pitbemployee.view.letter.letter_request_list.letter_request_completed.LetterRequestCompletedFragment

/**
 * Each request slot in the model is either a list of letters or some other value, such as a
 * message string, and the code checks which one before using it.
 */
class LetterRequestPendingFragment(val managerLetterRequestModel: ManagerLetterRequestModel) :
    BaseFragment() {

    /** For Android, which rebuilds the fragment after a rotation or process death; its lists start empty. */
    constructor() : this(ManagerLetterRequestModel(mutableListOf<Any>(), mutableListOf<Any>(), mutableListOf<Any>()))

    lateinit var pendingBinding: PendingSearchBinding
    /**
     * Kept across view recreation: onViewCreated builds an adapter only while this is null, so a
     * rebuilt view reuses the same adapter.
     */
    @JvmField var pendingAdapter: PendingLettersAdapter? = null
    lateinit var letterRequestPendingViewModel: LetterRequestPendingViewModel
    /**
     * Assigned only when pendingRequest is a list, so updateAfterAction must not run unless that
     * branch has run.
     */
    lateinit var letterRequestPendingList: MutableList<PendingApprovedLetters>
    internal lateinit var userDetails: UserDetails
    /**
     * Read by updateAfterAction as the index of the handled letter in letterRequestPendingList,
     * and must be set before the view model reports the result.
     */
    var selectedPosition = 0
    /**
     * Chooses the target list in updateAfterAction: true adds the letter to approvedRequest, false
     * to rejectedRequest.
     */
    var isApproved = false
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View {
        pendingBinding = DataBindingUtil.inflate(
            inflater,
            R.layout.fragment_letter_request_pending,
            container,
            false
        )

        return pendingBinding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // Scoped to this fragment, so the view model outlives view recreation but not the fragment
        // itself.
        letterRequestPendingViewModel =
            ViewModelProvider(this, viewModelProviderFactory).get(LetterRequestPendingViewModel::class.java)
        if (pendingAdapter == null) {
            pendingAdapter = PendingLettersAdapter(requireContext())
        }
        pendingBinding.listView.layoutManager =
            LinearLayoutManager(requireContext(), LinearLayoutManager.VERTICAL, false)
        pendingBinding.listView.adapter = pendingAdapter
        if (managerLetterRequestModel.pendingRequest is List<*>) {
            // Round-trips through JSON so that whatever element objects the list holds are re-read
            // as PendingApprovedLetters; for example, a list of key-value maps with matching keys
            // becomes a list of typed letters.
            letterRequestPendingList =
                Gson().fromJson(
                    Gson().toJson(managerLetterRequestModel.pendingRequest),
                    object : TypeToken<MutableList<PendingApprovedLetters?>?>() {}.type
                )
            // The status is set locally on every entry, whatever value the source data carried.
            letterRequestPendingList.forEach {
                it.letterStatus = "Pending"
            }
            pendingAdapter!!.submitList(letterRequestPendingList)
        } else
            showMessage(managerLetterRequestModel.pendingRequest as String?)
        pendingAdapter!!.onLetterAction = LetterDecisionDialog(this)
        val searchInput = pendingBinding.searchInput
        searchInput.addTextChangedListener(LetterPendingSearchWatcher(this, searchInput))
        searchInput.setOnKeyListener(LetterPendingKeyListener(this))
        pendingBinding.searchIcon.setOnClickListener(::clearSearchText)
        letterRequestPendingViewModel.userDetails.observe(viewLifecycleOwner, ::setUserDetails)
        letterRequestPendingViewModel.responseLiveData.observe(viewLifecycleOwner, ::updateAfterAction)
        letterRequestPendingViewModel.messageLiveData.observe(viewLifecycleOwner, ::showToast)
        // A true value shows a dialog that cannot be dismissed and that logs the user out.
        letterRequestPendingViewModel.authFailed.observe(viewLifecycleOwner, ::showSessionExpired)
        letterRequestPendingViewModel.loadUserData()
    }

    private fun setUserDetails(userDetails: UserDetails?) {
        userDetails?.let { this@LetterRequestPendingFragment.userDetails = it }
    }

    private fun updateAfterAction(response: ApiResponse) {
        dismissProgressDialog()
        // The full pending list (a search may show part of it). selectedPosition must be a valid
        // index into it, or list[selectedPosition] and removeAt throw.
        val list: MutableList<PendingApprovedLetters> = letterRequestPendingList
        // Only a LetterRequestListFragment parent gets the letter added to its other lists; with
        // any other parent, the letter is just removed here.
        val requestList = parentFragment
        if (requestList is LetterRequestListFragment) {
            // Move the handled letter to the top of the approved or rejected list
            val letter = list[selectedPosition]
            if (isApproved) {
                requestList.hrLetterRequestList.apply {
                    // A list is re-read as typed letters and the letter is put first. For example,
                    // approved [A, B] with letter C becomes [C, A, B]. A non-list value is
                    // replaced by a one-letter list.
                    if (approvedRequest is List<*>)
                        approvedRequest =
                            Gson().fromJson<MutableList<PendingApprovedLetters>>(
                                Gson().toJson(approvedRequest),
                                object :
                                    TypeToken<MutableList<PendingApprovedLetters?>?>() {}.type
                            ).apply {
                                add(0, letter)
                            }
                    else approvedRequest = arrayListOf(letter)
                }
            } else {
                requestList.hrLetterRequestList.apply {
                    if (rejectedRequest is List<*>)
                        rejectedRequest =
                            Gson().fromJson<MutableList<PendingApprovedLetters>>(
                                Gson().toJson(rejectedRequest),
                                object :
                                    TypeToken<MutableList<PendingApprovedLetters?>?>() {}.type
                            ).apply {
                                add(0, letter)
                            }
                    else rejectedRequest = arrayListOf(letter)
                }
            }
            // Page 1 of the parent's pager is expected to be the completed tab, which is given the
            // parent's updated model and rebuilt.
            val completed = requestList.pagerAdapter.getItem(1)
            if (completed is LetterRequestCompletedFragment) {
                completed.letterRequestModel = requestList.hrLetterRequestList
                completed.populateList()
            }
        }
        // With list [A, B, C] and selectedPosition 1, this leaves [A, C], and row 1 is animated
        // out before the list is resubmitted.
        list.removeAt(selectedPosition)
        pendingAdapter!!.notifyItemRemoved(selectedPosition)
        pendingAdapter!!.submitList(list)
        // Once the last pending letter is handled, the list is hidden in favour of the message.
        if (list.isEmpty())
            showMessage("No record found")
    }

    private fun showSessionExpired(isExpired: Boolean) {
        dismissProgressDialog()
        if (isExpired) {
            val builder = AlertDialog.Builder(requireActivity())
            builder.setTitle(getString(R.string.session_expired_title))
            builder.setMessage(getString(R.string.session_expired_message))
            builder.setCancelable(false)
            builder.setPositiveButton(getString(R.string.ok)) { dialog, which ->
                logoutUser(dialog, which)
            }
            builder.show()
        }
    }

    /**
     * The host activity must be a DashboardActivity, or the cast throws when OK is pressed.
     */
    private fun logoutUser(dialog: DialogInterface, which: Int) {
        (requireActivity() as DashboardActivity).logout()
    }

    private fun clearSearchText(view: View) {
        // Clearing only non-empty text avoids firing the search watcher for a change that does
        // nothing.
        if (pendingBinding.searchInput.text.toString().isNotEmpty()) {
            pendingBinding.searchInput.text!!.clear()

        }
    }

    private fun showToast(message: String) {
        // Any open progress dialog is closed first, so the toast is not shown behind it.
        dismissProgressDialog()
        Toast.makeText(requireContext(), message, Toast.LENGTH_SHORT).show()
    }

    fun showMessage(message: String?) {
        // Nothing in this fragment makes the list visible again after this call.
        pendingBinding.listView.visibility = View.GONE
        pendingBinding.errorText.visibility = View.VISIBLE
        pendingBinding.errorText.text = message
    }
}
