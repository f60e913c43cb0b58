package pk.valletia.gov.pitbemployee.view.notification

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.app.AlertDialog
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.ViewModelProvider
import androidx.navigation.fragment.findNavController
import androidx.recyclerview.widget.LinearLayoutManager
import app.adapters.NotificationAdapter
import app.notification.NotificationNavigator
import app.ui.binding.NotificationsBaseBinding as NotificationListFragmentBinding
import app.util.AppUtils
import pk.valletia.gov.pitbemployee.R
import pk.valletia.gov.pitbemployee.activity.DashboardActivity
import pk.valletia.gov.pitbemployee.model.NotificationModel
import pk.valletia.gov.pitbemployee.model.UserDetails
import pk.valletia.gov.pitbemployee.view.BaseFragment

class NotificationListFragment : BaseFragment() {

    companion object {

        // Key for sending row_id to the detail screen
        const val DETAIL_NOTIFICATION_ROW_ID_KEY = "row_id"
        // Key for sending type to the detail screen
        const val DETAIL_NOTIFICATION_TYPE_KEY = "type"

        /**
         * These values are compared against the tapped item's type in NotificationNavigator.
         */
        const val NOTIFICATION_TYPE_1_VALUE = "1"

        const val NOTIFICATION_TYPE_2_VALUE = "2"

        const val NOTIFICATION_TYPE_3_VALUE = "3"

        const val NOTIFICATION_TYPE_4_VALUE = "4"

        const val NOTIFICATION_TYPE_5_VALUE = "5"

        const val HELPDESK_DETAIL_NOTIFICATION_TYPE_VALUE = "6"

        // The keys and type codes under the names the Java callers use.
        @JvmStatic fun getTypeKey() = DETAIL_NOTIFICATION_TYPE_KEY
        @JvmStatic fun getRowIdKey() = DETAIL_NOTIFICATION_ROW_ID_KEY
        @JvmStatic fun getTypeCode1() = NOTIFICATION_TYPE_1_VALUE
        @JvmStatic fun getTypeCode2() = NOTIFICATION_TYPE_2_VALUE
        @JvmStatic fun getTypeCode3() = NOTIFICATION_TYPE_3_VALUE
        @JvmStatic fun getTypeCode4() = NOTIFICATION_TYPE_4_VALUE
        @JvmStatic fun getTypeCode5() = NOTIFICATION_TYPE_5_VALUE
        @JvmStatic fun getTypeCode6() = HELPDESK_DETAIL_NOTIFICATION_TYPE_VALUE

        @JvmStatic
        fun navigateToDetail(fragment: NotificationListFragment, destinationId: Int, notificationType: String, position: Int) =
            fragment.navigateToDetail(destinationId, notificationType, position)

    }

    //UserDetails for this Employee
    var userDetails: UserDetails? = null

    var adapter: NotificationAdapter? = null

    lateinit var viewModel: NotificationListViewModel

    lateinit var notificationListFragmentBinding: NotificationListFragmentBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        viewModel = ViewModelProvider(this, viewModelProviderFactory).get(NotificationListViewModel::class.java)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        notificationListFragmentBinding = DataBindingUtil.inflate(
            layoutInflater, R.layout.notification_list_fragment,
            container, false
        )
        return notificationListFragmentBinding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // Every result path (list, error, session expiry) dismisses this dialog.
        progressDialog = AppUtils.showProgressDialog(requireActivity(), "Fetching Notifications...", true, 0, false)

        // When userDetails is already held, no load starts here. The observer below still fetches
        // with whatever the userDetails LiveData emits.
        if (userDetails == null) {
            viewModel.loadUserData()
        }

        viewModel.userDetails.observe(viewLifecycleOwner) { userDetails ->
            fetchNotifications(userDetails)
        }

        viewModel.notifications.observe(viewLifecycleOwner) { response ->
            showNotifications(response)
        }

        viewModel.errorMessage.observe(viewLifecycleOwner) { error ->
            showError(error)
        }

        viewModel.authFailed.observe(viewLifecycleOwner) {
            showSessionExpiredDialog(it)
        }

    }

    private fun fetchNotifications(userDetails: UserDetails?) {
        userDetails?.let {
            this.userDetails = it

            viewModel.fetchNotifications(it)
        }
    }

    private fun showNotifications(notificationResponse: NotificationModel) {
        dismissProgressDialog()

        // A new adapter is built on every emission. userDetails is already set here because
        // fetchNotifications stores it before the request is sent.
        adapter = NotificationAdapter(requireContext(), userDetails!!)

        notificationListFragmentBinding.rvList.apply {
            layoutManager = LinearLayoutManager(requireContext(), LinearLayoutManager.VERTICAL, false)
            adapter = this@NotificationListFragment.adapter
        }

        // Roles are walked through without any effect
        for (role in userDetails!!.roles.entries) {
        }

        // A tap routes by the item's notification type, as a push tap does in DashboardActivity.
        adapter!!.onItemClick = NotificationNavigator(this)

        // An empty list is not submitted. Only the message is shown, and showMessage hides the
        // list.
        if (notificationResponse.pushNotifications!!.isNotEmpty()) {
            adapter!!.submitList(notificationResponse.pushNotifications)
        } else {
            showMessage("No Notification found")
        }

        // Mark all unread as read
        val idsList = mutableListOf<String>()
        notificationResponse.pushNotifications!!.forEach {
            // Only "0" counts as unread. Any other value, including null, is left out of the
            // mark-read request.
            if (it.isRead == "0") {
                idsList.add(it.notificationId!!)
            }
        }

        viewModel.updateBadgeCountCoroutine(viewModel)

        // No mark-read request is sent when every item is already read.
        if (idsList.isNotEmpty()) {
            viewModel.markNotificationsRead(userDetails!!, idsList)
        }
    }

    private fun showError(error: String) {
        dismissProgressDialog()
        showMessage(error)
    }

    private fun showSessionExpiredDialog(isAuthFailed: Boolean) {
        // A false emission is ignored and leaves the progress dialog as it is.
        if (isAuthFailed) {
            dismissProgressDialog()
            // The dialog can't be cancelled, so OK, which logs out, is the only way out. The host
            // activity must be a DashboardActivity.
            AlertDialog.Builder(requireActivity())
                .setTitle(getString(R.string.session_expired_title))
                .setMessage(getString(R.string.session_expired_message))
                .setCancelable(false)
                .setPositiveButton(getString(R.string.ok)) { _, _ ->
                    (requireActivity() as DashboardActivity).logout()
                }
                .show()
        }
    }

    /**
     * Navigate to details screen of selected
     * notification.
     *
     * @param destinationId Destination view id.
     * @param notificationType Type of selected
     * notification.
     * @param position Adapter position of selected item.
     */
    private fun navigateToDetail(
        destinationId: Int,
        notificationType: String,
        position: Int
    ) {
        val bundle = Bundle()
        // The row id is read from the adapter's current list, so position must index the list last
        // submitted to this adapter.
        val rowId = adapter!!.currentList[position].id
        bundle.putString(DETAIL_NOTIFICATION_TYPE_KEY, notificationType)
        bundle.putString(DETAIL_NOTIFICATION_ROW_ID_KEY, rowId)

        findNavController().navigate(destinationId, bundle, null)
    }

    private fun showMessage(message: String) {
        notificationListFragmentBinding.rvList.visibility = View.GONE
        notificationListFragmentBinding.tvError.visibility = View.VISIBLE
        notificationListFragmentBinding.tvError.text = message
    }
}
