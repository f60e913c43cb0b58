/*
 * Shows the employee's letter requests in a list. Once the ViewModel publishes user details, the
 * fragment builds a JSON body with the employee code and access token, checks connectivity and
 * posts it to the letter dashboard endpoint under request code 1000. The ViewModel turns the reply
 * into letters, an error message or an auth-failure flag, and each of these is observed here. A
 * blocking spinner stays up until one of those outcomes dismisses it, and the apply button appears
 * only for users holding a particular role.
 */
package pk.valletia.gov.pitbemployee.view.letter.letterDashboard

import android.app.Application
import android.app.ProgressDialog
import android.content.Context
import android.net.ConnectivityManager
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.app.AlertDialog
import androidx.databinding.DataBindingUtil
import androidx.navigation.fragment.findNavController
import androidx.recyclerview.widget.LinearLayoutManager
import app.binding.Ids
import app.adapters.LetterAdapter
import app.network.callback.ApiClient
import app.network.callback.ServerResponseCallback
import app.ui.binding.LetterDashboardBinding
import pk.valletia.gov.pitbemployee.utils.AppConstants
import okhttp3.Credentials
import okhttp3.MediaType
import okhttp3.RequestBody
import org.json.JSONObject
import pk.valletia.gov.pitbemployee.R
import pk.valletia.gov.pitbemployee.activity.DashboardActivity
import pk.valletia.gov.pitbemployee.model.UserDetails
import pk.valletia.gov.pitbemployee.model.letterDashboard.LetterDashboardModel
import pk.valletia.gov.pitbemployee.view.BaseFragment
import pk.valletia.gov.pitbemployee.widgets.CustomTextView
import androidx.lifecycle.ViewModelProvider

class LetterDashboardFragment : BaseFragment() {

    lateinit var viewModel: LetterDashboardViewModel
    lateinit var binding: LetterDashboardBinding
    /**
     * Replaced with a new instance on every letters emission rather than updated in place.
     */
    lateinit var letterDashboardRecyclerAdapter: LetterAdapter

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        // Scoped to this fragment's own ViewModelStore, so the ViewModel and its LiveData survive
        // configuration changes of this fragment but are not shared with other screens.
        viewModel = ViewModelProvider(viewModelStore, viewModelProviderFactory)
            .get(LetterDashboardViewModel::class.java)

        binding = DataBindingUtil.inflate(layoutInflater, R.layout.fragment_letter_dashboard, container, false)
        return binding.getRoot()
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)

        binding.applyButton.setOnClickListener { view: View -> openApplyLetter(view) }

        // Observers are registered before loadUserData is called below, so the user details it
        // publishes reach handleUserDetails. Using viewLifecycleOwner stops delivery once the view
        // is destroyed.
        viewModel.letters.observe(viewLifecycleOwner) { model ->
            showLetters(model)
        }

        viewModel.errorMessage.observe(viewLifecycleOwner) { message ->
            showErrorMessage(message)
        }

        viewModel.authFailed.observe(viewLifecycleOwner) { authFailed ->
            showSessionExpiredDialog(authFailed)
        }
        
        viewModel.userDetails.observe(viewLifecycleOwner) { userDetails ->
            handleUserDetails(userDetails)
        }

        viewModel.loadUserData()

        val progressDialog = ProgressDialog(requireActivity())
        progressDialog.setMessage("Fetching Letter...")
        progressDialog.isIndeterminate = true
        progressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER)
        // Not cancelable, so it closes only through the dismissProgressDialog calls in the
        // letters, errorMessage and authFailed observers, or in the missing-employee-code branch.
        progressDialog.setCancelable(false)
        progressDialog.show()
        // Assigned to the inherited progressDialog property rather than kept local, so it can be
        // closed later from the observer callbacks.
        this@LetterDashboardFragment.progressDialog = progressDialog
    }

    /**
     * Null details are ignored: nothing is sent and the apply button keeps its layout visibility.
     */
    private fun handleUserDetails(userDetails: UserDetails?) {
        if (userDetails != null) {
            if (userDetails.empCode != null) {
                // The request body is this JSON sent as text/plain, carrying the employee code, a
                // fixed device type, the app key and the user's access token.
                val json = JSONObject()
                json.put("custom_emp_code", userDetails.empCode)
                json.put("device_type", "android")
                json.put("app_key", AppConstants.APP_SEC_KEY)
                json.put("access_token", userDetails.accessToken)

                val mContext: Context = viewModel.getApplication<Application>()
                val connectivityManager = mContext.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
                val activeNetworkInfo = connectivityManager.activeNetworkInfo
                // activeNetworkInfo is null when no network is up. In that case no call is made
                // and the text goes through errorMessage, whose observer dismisses the spinner and
                // shows it.
                if (activeNetworkInfo != null && activeNetworkInfo.isConnected) {
                    val apiService = ApiClient().apiService
                    val headers = HashMap<String, String>()
                    headers["X-API-KEY"] = AppConstants.API_KEY
                    // Authentication is layered: an X-API-KEY header plus HTTP Basic credentials,
                    // with the user's access token inside the body.
                    val authorization = Credentials.basic(AppConstants.auth_username, AppConstants.auth_password)
                    val body = RequestBody.create(MediaType.parse("text/plain"), json.toString())
                    val call = apiService.getLetterDashboard(headers, authorization, body)
                    // Request code 1000 is the only code LetterDashboardViewModel's onSuccess and
                    // onError act on, so the two must match. The ViewModel, a ResponseListener, is
                    // handed to the callback.
                    call.enqueue(ServerResponseCallback(viewModel, 1000, viewModel.getApplication<Application>()))
                } else {
                    viewModel.errorMessage.value = "No network available, please check your WiFi or data connection"
                }
            } else {
                // Without an employee code there is nothing to request, so the spinner is closed
                // here directly and the error is shown without going through the ViewModel.
                dismissProgressDialog()
                showError("Employee Code not found")
            }

            // Users with role 975 may apply for a letter
            userDetails.roles.forEach {
                if (it.key == "975") {
                    binding.applyButton.visibility = View.VISIBLE
                }
            }
        }
    }

    /**
     * Each emission builds a fresh adapter and layout manager over my_letter_request_data and
     * hides the error text, so a later success clears an earlier error.
     */
    private fun showLetters(model: LetterDashboardModel) {
        dismissProgressDialog()
        binding.errorText.visibility = View.GONE

        val list = model.my_letter_request_data
        letterDashboardRecyclerAdapter = LetterAdapter(requireContext(), list)
        binding.letterList.layoutManager = LinearLayoutManager(requireContext(), LinearLayoutManager.VERTICAL, false)
        binding.letterList.adapter = letterDashboardRecyclerAdapter
    }

    private fun showErrorMessage(message: String) {
        dismissProgressDialog()
        showError(message)
    }

    /**
     * A false value does nothing. On true, the non-cancelable dialog leaves OK as the only way
     * out, and OK logs out through the host activity.
     */
    private fun showSessionExpiredDialog(authFailed: Boolean) {
        if (authFailed) {
            dismissProgressDialog()
            AlertDialog.Builder(requireActivity())
                .setTitle(getString(R.string.session_expired_title))
                .setMessage(getString(R.string.session_expired_message))
                .setCancelable(false)
                .setPositiveButton(getString(R.string.ok)) { _, _ -> onSessionExpiredConfirmed() }
                .show()
        }
    }

    private fun openApplyLetter(view: View) {
        findNavController().navigate(R.id.action_letterDashboardFragment_to_applyLetterFragment)
    }

    /**
     * Requires the host to be DashboardActivity; the cast throws otherwise.
     */
    private fun onSessionExpiredConfirmed() {
        (requireActivity() as DashboardActivity).logout()
    }

    /**
     * Looks up the error view by Ids.tvError on the fragment's view; requireView throws if no view
     * exists.
     */
    fun showError(message: String) {
        val errorView: CustomTextView = requireView().findViewById(Ids.tvError)
        errorView.visibility = View.VISIBLE
        errorView.text = message
    }

}
