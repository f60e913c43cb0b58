/*
 * Shows a manager the pending leave requests from the model passed in, lets them filter by
 * employee name, and moves a request out once the server accepts an action on it. onViewCreated
 * marks every pending item "Pending", submits the list and wires the search box, which toggles
 * between the list and an error text. The pendingResponse observer reads position and approved,
 * copies that item to the front of the parent's approved or rejected list, refreshes the completed
 * tab and then removes the item here. The message and auth-failure observers close the progress
 * dialog and show a toast, or a session-expired dialog whose button logs out.
 */
package pk.valletia.gov.pitbemployee.view.leave.leave_request_list.leaves_pending

import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.KeyEvent
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Toast
import androidx.appcompat.app.AlertDialog
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import app.adapters.PendingLeavesAdapter
import app.ui.binding.PendingSearchBinding
import app.leave.list.pending.LeaveActionDialog
import pk.valletia.gov.pitbemployee.R
import pk.valletia.gov.pitbemployee.activity.DashboardActivity
import pk.valletia.gov.pitbemployee.model.UserDetails
import pk.valletia.gov.pitbemployee.model.managerLeaves.ManagerLeaveRequestModel
import pk.valletia.gov.pitbemployee.view.BaseFragment
import pk.valletia.gov.pitbemployee.view.leave.leave_request_list.LeaveRequestFragment
import pk.valletia.gov.pitbemployee.view.leave.leave_request_list.leaves_completed.LeaveCompletedFragment

/**
 * The pending list inside managerLeaveRequestModel is changed in place, so any holder of the same
 * model sees the removals made here.
 */
class LeavePendingFragment(val managerLeaveRequestModel: ManagerLeaveRequestModel) : BaseFragment() {

    /** For Android, which rebuilds the fragment after a rotation or process death; its lists start empty. */
    constructor() : this(ManagerLeaveRequestModel(mutableListOf(), mutableListOf(), mutableListOf()))

    lateinit var pendingBinding: PendingSearchBinding
    /**
     * Created only when null in onViewCreated, so a recreated view reuses the same adapter
     * instance.
     */
    @JvmField var listAdapter: PendingLeavesAdapter? = null
    lateinit var leavePendingViewModel: LeavePendingViewModel
    var userDetails: UserDetails? = null
    /**
     * Index in pendingRequest of the item last confirmed in the dialog. The response observer
     * removes the item at this index, so it must still point at that item when the response arrives.
     */
    var position = 0
    /**
     * Picks the target list in the response observer: true moves the item to approvedRequest,
     * false to rejectedRequest.
     */
    var approved = false

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        pendingBinding = DataBindingUtil.inflate(inflater, R.layout.fragment_letter_request_pending, container, false)
        return pendingBinding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // Scoped to this fragment, so the same view model and its LiveData survive view
        // recreation.
        leavePendingViewModel = ViewModelProvider(this, viewModelProviderFactory).get(LeavePendingViewModel::class.java)
        if (listAdapter == null) {
            listAdapter = PendingLeavesAdapter(requireContext())
        }
        pendingBinding.listView.layoutManager = LinearLayoutManager(requireContext(), LinearLayoutManager.VERTICAL, false)
        pendingBinding.listView.adapter = listAdapter

        if (managerLeaveRequestModel.pendingRequest.isNotEmpty()) {
            managerLeaveRequestModel.pendingRequest.forEach {
                // Overwrites the status of each pending item so the adapter can show it as
                // pending.
                it.letterStatus = "Pending"
            }
            listAdapter!!.submitList(managerLeaveRequestModel.pendingRequest)
        } else {
            showEmptyMessage("No record found")
        }
        // The adapter's item action gets this fragment, whose position and approved fields the
        // response observer reads later.
        listAdapter!!.onItemAction = LeaveActionDialog(this)
        val input = pendingBinding.searchInput

        input.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {}
            override fun afterTextChanged(s: Editable) {
                // Empty text restores the full pending list, and shows it again unless it is empty.
                if (s.toString().isEmpty()) {
                    listAdapter?.submitList(managerLeaveRequestModel.pendingRequest)
                    if (managerLeaveRequestModel.pendingRequest.isNotEmpty()) {
                        pendingBinding.listView.visibility = View.VISIBLE
                        pendingBinding.errorText.visibility = View.GONE
                    }
                } else {
                    // Keeps a request when its employee name contains the typed text. The field is
                    // compared ignoring case.
                    val filtered = managerLeaveRequestModel.pendingRequest.filter { model ->
                        model.employeeName?.contains(s.toString(), true) ?: false
                    }
                    // filtered is a new list, so a search such as "ali" shows only names like "Ali
                    // Khan" or "Khalid" without touching pendingRequest.
                    listAdapter?.submitList(filtered)
                    // With no match, the list is hidden and the no-record text is shown in its
                    // place.
                    if (filtered.isEmpty()) {
                        pendingBinding.listView.visibility = View.GONE
                        pendingBinding.errorText.visibility = View.VISIBLE
                        pendingBinding.errorText.text = getString(R.string.no_record_found)
                    } else {
                        pendingBinding.listView.visibility = View.VISIBLE
                        pendingBinding.errorText.visibility = View.GONE
                    }
                }
            }
        })

        // Swallows only the key-down of Enter so it does not reach the field; every other key
        // event returns false and is handled normally.
        input.setOnKeyListener { _, keyCode, event ->
            if ((event.action == KeyEvent.ACTION_DOWN) && (keyCode == KeyEvent.KEYCODE_ENTER)) {
                return@setOnKeyListener true
            }
            return@setOnKeyListener false
        }

        // The search icon acts as a clear button, and clearing fires afterTextChanged with empty
        // text, which restores the full list.
        pendingBinding.searchIcon.setOnClickListener {
            if (pendingBinding.searchInput.text.toString().isNotEmpty()) {
                pendingBinding.searchInput.text!!.clear()
            }
        }

        // Keeps the last non-null user details and ignores null emissions.
        leavePendingViewModel.userDetails.observe(viewLifecycleOwner) {
            it?.let {
                userDetails = it
            }
        }

        // Runs once for each successful response the view model posts for request code 1000.
        leavePendingViewModel.pendingResponse.observe(viewLifecycleOwner) { response ->
            dismissProgressDialog()
            val pendingList = managerLeaveRequestModel.pendingRequest
            parentFragment?.let { parent ->
                if (parent is LeaveRequestFragment) {
                    // Read before removeAt below, so the item moved to the completed lists is the
                    // same one removed from this list.
                    val item = pendingList[position]
                    // add(0, item) puts the newest decision at the top of the approved or rejected
                    // list.
                    if (approved) {
                        parent.managerLeaveRequestModel.approvedRequest
                    } else {
                        parent.managerLeaveRequestModel.rejectedRequest
                    }.add(0, item)

                    // The completed tab sits at pager index 1; it gets the parent's model and
                    // rebuilds its list.
                    val completedFragment = parent.pagerAdapter.getItem(1)
                    if (completedFragment is LeaveCompletedFragment) {
                        completedFragment.leaveRequestModel = parent.managerLeaveRequestModel
                        completedFragment.populateList()
                    }
                }
            }
            // Runs whether or not the parent is a LeaveRequestFragment, so the item leaves this
            // list either way.
            pendingList.removeAt(position)
            // Without a search, pendingList is the instance already submitted, so the removal is also
            // reported by position.
            listAdapter!!.notifyItemRangeRemoved(position, 1)
            listAdapter!!.submitList(pendingList)
            // Removing the last pending request switches the screen to the empty message.
            if (pendingList.size == 0) {
                showEmptyMessage("No record found")
            }
        }

        // Carries the server message both for failed calls and for responses whose status is
        // false.
        leavePendingViewModel.messageData.observe(viewLifecycleOwner) {
            dismissProgressDialog()
            Toast.makeText(requireContext(), it, Toast.LENGTH_SHORT).show()
        }

        leavePendingViewModel.authFailed.observe(viewLifecycleOwner) {
            dismissProgressDialog()
            // Only a true value opens the dialog. It cannot be cancelled, so OK, which logs out
            // through DashboardActivity, is the only way out.
            if (it) {
                AlertDialog.Builder(requireActivity()).apply {
                    getString(R.string.session_expired_title)?.let {
                        setTitle(it)
                    }
                    setMessage(getString(R.string.session_expired_message))
                    setCancelable(false)
                        .setPositiveButton(getString(R.string.ok)) { _, _ ->
                            (requireActivity() as DashboardActivity).logout()
                        }
                    show()
                }
            }
        }

        // Starts the load whose result reaches the userDetails observer above.
        leavePendingViewModel.loadUserData()
    }

    /**
     * Hides the list and shows the given text in its place.
     */
    private fun showEmptyMessage(message: String) {
        pendingBinding.listView.visibility = View.GONE
        pendingBinding.errorText.visibility = View.VISIBLE
        pendingBinding.errorText.text = message
    }
}
