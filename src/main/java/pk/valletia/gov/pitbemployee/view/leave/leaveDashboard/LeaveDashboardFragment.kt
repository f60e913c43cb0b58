/*
 * Shows the signed-in employee's leave list and lets them open a leave-balance dialog or navigate
 * to apply for leave. onViewCreated shows a progress dialog, asks the view model for user data,
 * starts a balance fetch and registers observers. When user details arrive, handleUserDetails
 * sends the dashboard request with the view model as its listener. The outcome returns through
 * dashboardLiveData, errorLiveData or authFailed, and each of these paths dismisses the progress
 * dialog. Balances are cached in a field so the dialog can be built on demand.
 */
package pk.valletia.gov.pitbemployee.view.leave.leaveDashboard

import android.app.Application
import android.content.Context
import android.content.DialogInterface
import android.net.ConnectivityManager
import android.os.Bundle
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView

import androidx.appcompat.app.AlertDialog
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.viewModelScope
import androidx.navigation.fragment.NavHostFragment
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import kotlinx.coroutines.launch

import okhttp3.Credentials
import okhttp3.MediaType
import okhttp3.RequestBody

import org.json.JSONObject

import pk.valletia.gov.pitbemployee.R
import pk.valletia.gov.pitbemployee.activity.DashboardActivity
import app.adapters.LeaveAdapter
import app.adapters.LeaveBalanceAdapter
import app.leave.dashboard.balance.LeaveBalanceFetcher
import app.ui.binding.HomeLeaveBinding
import pk.valletia.gov.pitbemployee.model.UserDetails
import pk.valletia.gov.pitbemployee.model.leaveConfig.LeaveBalance
import pk.valletia.gov.pitbemployee.model.leaveDashboard.MyLeaveDashboard
import pk.valletia.gov.pitbemployee.model.leaveDashboard.MyLeavesData
import app.network.callback.ApiClient
import app.network.callback.ServerResponseCallback
import pk.valletia.gov.pitbemployee.utils.AppConstants
import app.util.AppUtils
import pk.valletia.gov.pitbemployee.view.BaseFragment
import pk.valletia.gov.pitbemployee.widgets.CustomTextView

import retrofit2.Call

class LeaveDashboardFragment : BaseFragment() {
    private lateinit var binding: HomeLeaveBinding
    private lateinit var viewModel: LeaveDashboardViewModel
    /**
     * Assigned only in handleDashboard, so it is uninitialised until the first successful
     * dashboard response.
     */
    private lateinit var leaveDashboardRecyclerAdapter: LeaveAdapter
    /**
     * Starts empty, so the balance dialog shows no rows if it is opened before any balances
     * arrive.
     */
    private var leaveBalance: List<LeaveBalance> = emptyList()


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        viewModel = ViewModelProvider(this, viewModelProviderFactory)[LeaveDashboardViewModel::class.java]
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = DataBindingUtil.inflate(layoutInflater, R.layout.my_leaves_fragment, container, false)

        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        Log.e("dialog","dialog")
        // This dialog stays up until handleDashboard, handleError or a true session-expired value
        // dismisses it.
        progressDialog = AppUtils.showProgressDialog(requireActivity(), "Fetching Leaves...",true, 0, false)
        viewModel.loadUserData()
        // Runs in viewModelScope, so it is bound to the view model's lifetime rather than the
        // view's. The fragment reads balances only through leaveBalanceLiveData below.
        viewModel.viewModelScope.launch { LeaveBalanceFetcher(viewModel).fetch() }
        binding.titleView.setOnClickListener{view->  onApplyLeaveClicked(view) }
        binding.leaveQuotaLayout.setOnClickListener{view->  onLeaveBalanceClicked(view) }

        // Each observer is bound to viewLifecycleOwner, so updates stop when the view is destroyed
        // even though the view model survives.
        viewModel.dashboardLiveData.observe(viewLifecycleOwner) { this.handleDashboard(it) }
        viewModel.errorLiveData.observe(viewLifecycleOwner) { this.handleError(it) }
        viewModel.authFailed.observe(viewLifecycleOwner) { this.handleSessionExpired(it) }
        viewModel.leaveBalanceLiveData.observe(viewLifecycleOwner) { this.handleLeaveBalances(it) }
        viewModel.userDetails.observe(viewLifecycleOwner, Observer {user: UserDetails? -> this.handleUserDetails(user) })
    }

    private fun handleLeaveBalances(balances: List<LeaveBalance>) {
        // onLeaveBalanceClicked builds the balance dialog's adapter from this list, which is
        // empty until the balances arrive.
        leaveBalance = balances
    }

    /**
     * Every successful response builds a new adapter and layout manager instead of updating the
     * old ones. It also hides any earlier error text.
     */
    private fun handleDashboard(dashboard: MyLeaveDashboard) {
        dismissProgressDialog()
        // myLeavesData must be non-null here, because the !! throws otherwise.
        val myLeaves: List<MyLeavesData> = dashboard.myLeavesData!!
        leaveDashboardRecyclerAdapter = LeaveAdapter(requireContext(), myLeaves)
        binding.leaveRecyclerView.layoutManager =  LinearLayoutManager(requireContext(), RecyclerView.VERTICAL, false)
        binding.leaveRecyclerView.adapter = leaveDashboardRecyclerAdapter
        requireView().findViewById<CustomTextView>(R.id.tvError).visibility =  View.GONE

    }

    private fun handleError(error: String) {
        dismissProgressDialog()
        showError(error)
    }

    /**
     * A false value does nothing. Only true dismisses the progress dialog and blocks the screen
     * with the dialog.
     */
    private fun handleSessionExpired(expired: Boolean) {
        if (expired) {
            dismissProgressDialog()
            // Not cancelable, so the only way out is OK, which logs the user out.
            AlertDialog.Builder(requireActivity())
                .setTitle(getString(R.string.session_expired_title))
                .setMessage(getString(R.string.session_expired_message))
                .setCancelable(false)
                .setPositiveButton(getString(R.string.ok)) { dialog, which -> onSessionExpiredOk(dialog, which) }
                .show()

        }

    }

    /**
     * Requires the host activity to be DashboardActivity, otherwise the cast throws.
     */
    private fun onSessionExpiredOk(dialog: DialogInterface, which: Int) {
        (requireActivity() as DashboardActivity).logout()
    }

    private fun handleUserDetails(details: UserDetails?) {
        if (details != null) {
            // Without an employee code, no request is sent and the progress dialog is
            // dismissed with the message. The role check below still runs.
            if (details.empCode != null) {
                val requestBody = JSONObject()
                requestBody.put("custom_emp_code", details.empCode)
                requestBody.put("device_type", "android")
                requestBody.put("app_key", AppConstants.APP_SEC_KEY)
                requestBody.put("access_token",details.accessToken)


                // Uses the application context held by the view model, so the check does not
                // depend on the fragment's attached activity.
                val context: Context = viewModel.getApplication<Application>()
                val connectivityManager: ConnectivityManager =
                    context.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
                val networkInfo = connectivityManager.activeNetworkInfo
                val isConnected: Boolean = networkInfo != null && networkInfo.isConnected

                // When offline, nothing is sent. The message goes through errorLiveData, and its
                // observer passes it to handleError, which dismisses the dialog and shows the
                // text.
                if (isConnected) {
                    val headers = HashMap<String, String>()
                    headers["X-API-KEY"] = AppConstants.API_KEY
                    // The request carries an API-key header, basic credentials, and the JSON body
                    // sent as a text/plain string.
                    val call: Call<MyLeaveDashboard> = ApiClient().apiService.getLeaveDashboard(
                        headers,
                        Credentials.basic(AppConstants.auth_username, AppConstants.auth_password),
                        RequestBody.create(MediaType.parse("text/plain"), requestBody.toString()))
                    // The request code 1000 must match the value LeaveDashboardViewModel checks in
                    // onSuccess and onError, otherwise the result is ignored.
                    call.enqueue(ServerResponseCallback(viewModel, 1000, viewModel.getApplication<Application>()))
                } else {
                    viewModel.errorLiveData.setValue("No network available, please check your WiFi or data connection")
                }
            } else
                handleError("Employee Code not found")

            // This loop only ever makes titleView visible and never hides it. A role whose key is
            // the string "1063" enables the apply-leave entry point.
            for (role in details.roles) {
                if (role.key == "1063") {
                    binding.titleView.visibility = View.VISIBLE
                }
            }
        }

    }


    /**
     * Looks up tvError through requireView, so it must only be called while the view exists.
     */
    fun showError(message: String){
        requireView().findViewById<CustomTextView>(R.id.tvError).visibility =  View.VISIBLE
        requireView().findViewById<CustomTextView>(R.id.tvError).text   = message
    }

    /**
     * The adapter gets the list held at click time. Balances that arrive later do not refresh a
     * dialog that is already open.
     */
    private fun onLeaveBalanceClicked(view: View) {
        val builder = AlertDialog
            .Builder(requireContext(), R.style.CustomAlertDialog)
        val customLayout =
            LayoutInflater.from(requireContext()).inflate(R.layout.dialog_leave_balance, null)
        builder.setView(customLayout)
        val recyclerView = customLayout.findViewById<RecyclerView>(R.id.recycler_view_leaves)
        recyclerView.layoutManager =
            LinearLayoutManager(requireContext(), LinearLayoutManager.VERTICAL, false)
        val adapter = LeaveBalanceAdapter(leaveBalance)
        recyclerView.adapter = adapter
        val dialog = builder.show()
        val closeImageView = customLayout.findViewById<ImageView>(R.id.iv_close)
        closeImageView.setOnClickListener { closeView -> dismissDialog(dialog, closeView) }
    }

    /**
     * Only called from the close icon, with the dialog returned by builder.show().
     */
    private fun dismissDialog(dialog: AlertDialog?, view: View) {
        if (dialog != null) {
            dialog.dismiss()
        }
    }
    private fun onApplyLeaveClicked(view: View) {
        NavHostFragment.findNavController(this).navigate(R.id.action_myLeavesFragment_to_applyLeaveFragment, null, null)

    }

}
