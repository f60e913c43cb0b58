/*
 * Shows the user's own rides in a list, drives loading and deletion through MyRidesViewModel, and
 * reacts to the LiveData results. onViewCreated shows a blocking spinner, asks the view model for
 * user data and subscribes to its streams. Arriving user details become a JSON request for
 * getRides. A rides result builds the adapter, swipe and click handlers. A delete result removes
 * the row at deletePosition. Error and auth-failure results close the spinner and show a message
 * or a session-expired dialog that logs out.
 */
package pk.valletia.gov.pitbemployee.view.galteRix.myRides

import android.app.ProgressDialog
import android.content.DialogInterface
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.app.AlertDialog
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import app.adapters.RideAdapter
import app.ui.binding.MyRidesFragmentBinding
import app.network.callback.ApiResponse
import pk.valletia.gov.pitbemployee.utils.AppConstants
import app.rides.actions.RideDeleteDialog
import app.rides.actions.RideSwipeHelper
import org.json.JSONObject
import pk.valletia.gov.pitbemployee.R
import pk.valletia.gov.pitbemployee.activity.AvailableRidesActivity
import pk.valletia.gov.pitbemployee.model.UserDetails
import pk.valletia.gov.pitbemployee.model.myRides.MyRidesResponse
import pk.valletia.gov.pitbemployee.view.BaseFragment

class MyRidesFragment : BaseFragment() {
    /**
     * Assigned in onCreate, so it is ready before onViewCreated subscribes to it.
     */
    lateinit var viewModel: MyRidesViewModel
    /**
     * Assigned in onCreateView; showMessage and handleRidesResponse read it, so they must only run
     * while the view exists.
     */
    lateinit var binding: MyRidesFragmentBinding

    @JvmField
    var userDetails: UserDetails? = null
    @JvmField
    var ridesAdapter: RideAdapter? = null
    @JvmField
    var deletePosition: Int? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Provider scoped to this fragment, so the same view model instance is returned across
        // configuration changes.
        viewModel = ViewModelProvider(this, viewModelProviderFactory).get(MyRidesViewModel::class.java)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = MyRidesFragmentBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // Not cancelable, so the spinner stays until a result, error or missing-details path
        // dismisses it.
        progressDialog = (ProgressDialog(requireActivity()).apply {
            setMessage("Getting My Rides...")
            isIndeterminate = true
            setProgressStyle(ProgressDialog.STYLE_SPINNER)
            setCancelable(false)
            show()
        })
        // Called before the observers attach; LiveData still hands the latest value to an observer
        // when it subscribes.
        viewModel.loadUserData()

        // Tied to viewLifecycleOwner so updates stop once the view is destroyed.
        viewModel.userDetails.observe(viewLifecycleOwner, ::onUserDetailsChanged)

        viewModel.ridesResult.observe(viewLifecycleOwner, ::handleRidesResponse)
        viewModel.deleteResult.observe(viewLifecycleOwner, ::onRideRemoved)
        viewModel.errorMessage.observe(viewLifecycleOwner, ::showError)
        viewModel.authFailed.observe(viewLifecycleOwner, ::showSessionExpired)
    }

    // fire the network call once userDetails is available
    private fun onUserDetailsChanged(userDetails: UserDetails?) {
        // Without details no request is sent; the spinner is closed and the message replaces the
        // list.
        if (userDetails == null) {
            dismissProgressDialog()
            showMessage("No User Details Found")
            return
        }
        this.userDetails = userDetails
        // Same fields that cancelRide sends, minus the ride id.
        val request = JSONObject().also {
            it.put("custom_emp_code", userDetails.empCode)
            it.put("device_type", "android")
            it.put("app_key", AppConstants.APP_SEC_KEY)
            it.put("access_token", userDetails.accessToken)
        }
        viewModel.getRides(request)
    }

    private fun handleRidesResponse(response: MyRidesResponse) {
        dismissProgressDialog()
        // setup and apply adapter with loaded rides
        ridesAdapter = RideAdapter(requireContext(), userDetails!!)
        binding.rvList.also {
            it.layoutManager = LinearLayoutManager(requireContext(), LinearLayoutManager.VERTICAL, false)
            it.adapter = ridesAdapter
        }

        RideSwipeHelper(this, requireContext(), binding.rvList)

        ridesAdapter?.onItemClick = RideDeleteDialog(this)

        // A null or empty list leaves the adapter empty and shows the message instead.
        if (!response.availableRides.isNullOrEmpty()) {
            ridesAdapter?.submitList(response.availableRides)
        } else {
            showMessage("No Record Found")
        }
    }

    // called after a successful delete response; removes the ride at deletePosition
    fun onRideRemoved(response: ApiResponse) {
        dismissProgressDialog()
        // With no pending position the result only closes the spinner.
        val pos = deletePosition ?: return
        // Copies the current list so a new list with the row removed is submitted; for example,
        // [A, B, C] with deletePosition 1 submits [A, C].
        val rides = ridesAdapter?.currentList?.toMutableList()
        rides?.removeAt(pos)
        ridesAdapter?.submitList(rides)
        // Also true when no adapter exists, since rides is then null.
        if (rides.isNullOrEmpty()) showMessage("No Record Found")
        // Cleared so a later delete result cannot remove another row.
        deletePosition = null
    }

    private fun showError(message: String) {
        dismissProgressDialog()
        showMessage(message)
    }

    private fun showSessionExpired(expired: Boolean) {
        // A false value is ignored and leaves the spinner as it is.
        if (!expired) return
        dismissProgressDialog()
        AlertDialog.Builder(requireActivity()).apply {
            setTitle(getString(R.string.session_expired_title))
            setMessage(getString(R.string.session_expired_message))
            // Not cancelable, so the only way out is OK, which logs out.
            setCancelable(false)
            setPositiveButton(getString(R.string.ok), ::onSessionExpiredOk)
        }.show()
    }

    private fun onSessionExpiredOk(di: DialogInterface, btnId: Int) {
        (requireActivity() as AvailableRidesActivity).logout()
    }

    private fun showMessage(message: String) {
        // Hides the list so only the message text is visible.
        binding.rvList.visibility = View.GONE
        binding.tvError.visibility = View.VISIBLE
        binding.tvError.text = message
    }

}
