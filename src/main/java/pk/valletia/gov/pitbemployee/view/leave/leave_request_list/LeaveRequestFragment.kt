/*
 * Loads a manager's leave requests and shows them in a pager with a pending tab and a completed
 * tab. On activity creation it watches the view model's user details, and once an employee code is
 * present it shows a progress dialog. It then posts a JSON body with that code, device type, app
 * key and access token, under request code 1000, if a network is connected. The view model's
 * result LiveData rebuilds the pager with new tab fragments, while its error and auth-failure
 * LiveData close the dialog and show an error text or a session-expired dialog. onCreateView must
 * run first, because it creates the view model and binding that every later step reads.
 */
package pk.valletia.gov.pitbemployee.view.leave.leave_request_list

import android.app.Application
import android.content.Context
import android.net.ConnectivityManager
import android.os.Bundle
import android.os.Handler
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.app.AlertDialog
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager.widget.ViewPager
import com.google.android.material.tabs.TabLayout
import com.google.firebase.crashlytics.FirebaseCrashlytics
import app.adapters.TabPagerAdapter
import app.ui.binding.TabItemBinding
import app.ui.binding.TabbedPagerBinding
import app.network.callback.ApiClient
import app.network.callback.ServerResponseCallback
import pk.valletia.gov.pitbemployee.utils.AppConstants
import app.util.AppUtils
import app.leave.list.LeaveTabListener
import app.leave.list.pending.PendingLeaveLayout
import okhttp3.Credentials
import okhttp3.MediaType
import okhttp3.RequestBody
import org.json.JSONObject
import pk.valletia.gov.pitbemployee.R
import pk.valletia.gov.pitbemployee.activity.DashboardActivity
import pk.valletia.gov.pitbemployee.model.managerLeaves.ManagerLeaveRequestModel
import pk.valletia.gov.pitbemployee.view.BaseFragment
import pk.valletia.gov.pitbemployee.view.leave.leave_request_list.leaves_completed.LeaveCompletedFragment
import pk.valletia.gov.pitbemployee.view.leave.leave_request_list.leaves_pending.LeavePendingFragment
import pk.valletia.gov.pitbemployee.widgets.CustomTextView

class LeaveRequestFragment : BaseFragment() {
    /**
     * Created in onCreateView, and onActivityCreated and every observer read it afterwards.
     */
    lateinit var viewModel: LeaveRequestViewModel
    lateinit var binding: TabbedPagerBinding
    lateinit var pagerAdapter: TabPagerAdapter

    /**
     * Set only when a result arrives; as a lateinit it throws if read before that.
     */
    lateinit var managerLeaveRequestModel: ManagerLeaveRequestModel

    override fun onActivityCreated(bundle: Bundle?) {
        super.onActivityCreated(bundle)
        try {
            // The result, error and auth observers are registered here, before any request can be
            // sent.
            observeViewModel()
            // Each non-null emission that carries an employee code sends a new request and opens a
            // new progress dialog.
            viewModel.userDetails.observe(viewLifecycleOwner) {
                if (it != null) {
                    if (it.empCode != null) {
                        // Kept in the base fragment's field so that every result, error and auth
                        // observer can close it with dismissProgressDialog.
                        progressDialog = (
                            AppUtils.showProgressDialog(
                                requireActivity(), "Fetching Leaves...",
                                true,
                                0,
                                false
                            )
                        )
                        val jsonObj = JSONObject()
                        jsonObj.put("custom_emp_code", it.empCode)
                        jsonObj.put("device_type", "android")
                        jsonObj.put("app_key", AppConstants.APP_SEC_KEY)
                        jsonObj.put("access_token", it.accessToken)
                        // Without a connected network, the request is skipped and the message goes
                        // to errorLiveData, so the error observer closes the dialog and shows the
                        // text.
                        val networkInfo =
                            (viewModel.getApplication<Application>().getSystemService(
                                Context.CONNECTIVITY_SERVICE
                            ) as ConnectivityManager).activeNetworkInfo
                        if (networkInfo != null && networkInfo.isConnected)
                            // Request code 1000 is the only one that the view model's onSuccess
                            // and onError act on.
                            ApiClient()
                                .apiService
                                .getManagerLeaveRequests(
                                    hashMapOf(
                                        "X-API-KEY" to AppConstants.apiKey
                                    ),
                                    Credentials.basic(
                                        AppConstants.auth_username,
                                        AppConstants.auth_password
                                    ),
                                    RequestBody.create(MediaType.parse("text/plain"), jsonObj.toString())
                                )
                                .enqueue(
                                    ServerResponseCallback(
                                        viewModel,
                                        1000,
                                        viewModel.getApplication<Application>()
                                    )
                                )
                        else viewModel.errorLiveData.setValue(
                            "No network available, please check your WiFi or data connection"
                        )
                    } else showErrorMessage("Employee Code not found")
                }
            }
            // Runs after all observers are in place, so anything it posts to the view model is
            // handled.
            viewModel.loadUserData()
        } catch (e: Exception) {
            // A failure while setting up is printed and sent to Crashlytics instead of being
            // rethrown.
            e.printStackTrace()
            FirebaseCrashlytics.getInstance().recordException(e)
        }
    }


    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // Scoped to this fragment and built with the base fragment's factory.
        viewModel =
            ViewModelProvider(this, viewModelProviderFactory).get(LeaveRequestViewModel::class.java)
        // Inflated against the container but not attached to it; the fragment attaches the
        // returned root.
        binding = DataBindingUtil.inflate(
            layoutInflater,
            R.layout.fragment_letter_requests_list,
            container,
            false
        )

        return binding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    fun observeViewModel() {
        // Each result rebuilds the whole pager from scratch: it shows the pager, hides the error
        // text and creates a new adapter and new tab fragments.
        viewModel.managerLeaveRequestLiveData.observe(viewLifecycleOwner) {
            dismissProgressDialog()
            managerLeaveRequestModel = it
            requireView().findViewById<ViewPager>(R.id.viewPager).visibility =
                View.VISIBLE
            requireView().findViewById<CustomTextView>(R.id.tvError).visibility =
                View.GONE
            // Tab fragments from an earlier view, or rebuilt by Android, hold an older model: they
            // make way for the ones added below, so the pager shows those.
            childFragmentManager.beginTransaction().apply { childFragmentManager.fragments.forEach { remove(it) } }.commitNow()
            pagerAdapter = TabPagerAdapter(childFragmentManager)
            // Pending is added first and completed second, so tab indices 0 and 1 below match this
            // order.
            pagerAdapter.addFragment(
                LeavePendingFragment(managerLeaveRequestModel),
                getString(R.string.pending)
            )
            pagerAdapter.addFragment(
                LeaveCompletedFragment(managerLeaveRequestModel),
                getString(R.string.completed)
            )
            // The listener receives this fragment itself.
            requireView().findViewById<TabLayout>(R.id.tabLayout).addOnTabSelectedListener(
                LeaveTabListener(this)
            )
            requireView().findViewById<ViewPager>(R.id.viewPager).adapter = pagerAdapter
            // This recreates the tabs from the adapter's titles, so the custom tab views must be
            // set after this call.
            requireView().findViewById<TabLayout>(R.id.tabLayout)
                .setupWithViewPager(requireView().findViewById(R.id.viewPager))
            // The !! throws if fewer than two tabs exist; the adapter above always supplies two.
            requireView().findViewById<TabLayout>(R.id.tabLayout)
                .getTabAt(0)!!.customView =
                createTabView(R.drawable.pending_icon, R.string.pending)
            requireView().findViewById<TabLayout>(R.id.tabLayout)
                .getTabAt(1)!!.customView =
                createTabView(R.drawable.completed_icon, R.string.completed)

            // Gives the two tab views their left and right selector backgrounds
            Handler().postDelayed({
                // Nothing to style once the user has left the screen and its view is gone.
                if (view == null) return@postDelayed
                // The TabLayout's first child holds one view per tab: index 0 is pending and index
                // 1 is completed.
                val tab =
                    requireView().findViewById<TabLayout>(R.id.tabLayout).getChildAt(0) as ViewGroup
                tab.getChildAt(0).setBackground(
                    resources.getDrawable(R.drawable.bg_left_tab_selector)
                )
                tab.getChildAt(1).setBackground(
                    resources
                        .getDrawable(R.drawable.bg_right_tab_selector)
                )
            }, 100)

            // Opens the tab for the given type and expands the matching pending request
            val extras = arguments
            if (extras != null) {
                // Both casts throw if "type" or "row_id" is missing or is not a String.
                val mType = extras["type"] as String
                val mId: String = extras["row_id"] as String

                // Runs 500 ms later, after the 100 ms styling callback, and is skipped if the view
                // is gone.
                Handler().postDelayed({
                    if (view == null) return@postDelayed
                    // Any type other than "4", "5" or "6" leaves the current tab as it is; the
                    // pending-list lookup below runs for every type.
                    when (mType) {
                        // completed tab
                        "5", "6" -> binding.viewPager.currentItem =
                            1
                        // pending tab
                        "4" -> binding.viewPager.currentItem = 0

                    }

                    (pagerAdapter.getItem(0) as LeavePendingFragment).apply {
                        val smoothScroller: RecyclerView.SmoothScroller =
                            PendingLeaveLayout(requireContext())
                        // If the adapter is null, nothing happens. For example, if row_id "17"
                        // matches the item at index 3, the list scrolls to 3 and item 3 is
                        // expanded.
                        listAdapter?.currentList?.forEachIndexed { index, pendingApprovedLeaves ->
                            if (pendingApprovedLeaves.applyLeaveId == mId) {
                                smoothScroller.targetPosition = index
                                pendingBinding.listView.layoutManager?.startSmoothScroll(smoothScroller)

                                // The index found in the adapter's list is applied to
                                // pendingRequest, the same list that is resubmitted below.
                                managerLeaveRequestModel.pendingRequest[index].collapseView =
                                    false

                                listAdapter!!.submitList(managerLeaveRequestModel.pendingRequest)
                                // Submitting the same list instance to a ListAdapter does not
                                // refresh it, so this call redraws the expanded row.
                                listAdapter!!.notifyItemChanged(index)
                            }
                        }
                    }
                }, 500)
            }

        }
        // Both network failures and the offline message arrive here; the pager is hidden and the
        // text is shown instead.
        viewModel.errorLiveData.observe(viewLifecycleOwner,
            {
                dismissProgressDialog()
                showErrorMessage(it)

            }
        )

        viewModel.authFailed.observe(viewLifecycleOwner){
            dismissProgressDialog()
            // A false value only closes the progress dialog.
            if (it) {
                // The dialog cannot be cancelled, and OK logs out through DashboardActivity; the
                // cast throws if any other activity hosts this fragment.
                val builder = AlertDialog.Builder(requireActivity())
                builder.setTitle(getString(R.string.session_expired_title))
                builder.setMessage(getString(R.string.session_expired_message))
                builder.setCancelable(false)
                builder.setPositiveButton(getString(R.string.ok)) { _, _ ->
                    (requireActivity() as DashboardActivity).logout()
                }
                builder.show()
            }    }
    }

    fun createTabView(tabIconID: Int, tabStringID: Int): View {
        // Inflated with no parent and then bound; the !! below throws if binding returns null.
        val  binding = DataBindingUtil.bind<TabItemBinding>(
            layoutInflater.inflate(R.layout.custom_tab_title, null)
        )
        binding?.let{
            it.tabIcon.setImageDrawable(resources.getDrawable(tabIconID))
            it.tabTitle.setText(tabStringID)
        }

        return binding!!.root
    }

    /**
     * Reverses the success path: it hides the pager and shows msg in the error text.
     */
    fun showErrorMessage(msg: String) {
        requireView().findViewById<ViewPager>(R.id.viewPager).visibility = View.GONE
        requireView().findViewById<CustomTextView>(R.id.tvError).visibility =
            View.VISIBLE
        requireView().findViewById<CustomTextView>(R.id.tvError).text = msg
    }

}
