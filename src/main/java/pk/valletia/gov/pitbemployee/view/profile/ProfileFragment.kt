/*
 * Shows the signed-in user's profile and lets them edit residence address, mobile number and
 * marital status, then posts the changes to the server. onViewCreated wires the view model's
 * LiveData to the screen: user details fill the form, success and failure messages close the
 * progress dialog and lock the form again, and an auth failure shows a logout prompt. The update
 * button toggles between an edit step and a submit step. The submit step validates, asks for
 * confirmation, builds a JSON body and enqueues the request with a ServerResponseCallback that
 * reports back through the same view model. userDetails must be bound before a submit, since the
 * request reads its ids and token.
 */
package pk.valletia.gov.pitbemployee.view.profile

import android.app.Application
import android.app.ProgressDialog
import android.content.Context
import android.content.DialogInterface
import android.net.ConnectivityManager
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ArrayAdapter
import android.widget.Toast
import androidx.appcompat.app.AlertDialog
import androidx.core.content.ContextCompat
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.viewModelScope
import com.bumptech.glide.Glide
import app.ui.binding.ProfileBinding
import app.network.callback.ApiClient
import app.network.callback.ServerResponseCallback
import pk.valletia.gov.pitbemployee.utils.AppConstants
import kotlinx.coroutines.launch
import okhttp3.Credentials
import okhttp3.MediaType
import okhttp3.RequestBody
import org.json.JSONObject
import pk.valletia.gov.pitbemployee.R
import pk.valletia.gov.pitbemployee.activity.DashboardActivity
import pk.valletia.gov.pitbemployee.model.UserDetails
import pk.valletia.gov.pitbemployee.model.config.Religion
import pk.valletia.gov.pitbemployee.view.BaseFragment
import java.text.SimpleDateFormat
import java.util.Locale
import app.profile.getReligions

class ProfileFragment : BaseFragment() {

    lateinit var binding: ProfileBinding
    /**
     * True while the form is unlocked. The next tap on the update button then validates and
     * submits instead of unlocking.
     */
    var editing = false

    lateinit var profileViewModel: ProfileViewModel

    /**
     * Set only in bindUserDetails. Submitting before the first non-null emission would throw
     * because the lateinit property is still uninitialized.
     */
    lateinit var userDetails: UserDetails

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        binding = DataBindingUtil.inflate(layoutInflater, R.layout.fragment_profile, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {

        profileViewModel = ViewModelProvider(this, viewModelProviderFactory).get(
            ProfileViewModel::class.java)
        // Observers are tied to viewLifecycleOwner, so they stop delivering once this fragment's
        // view is destroyed.
        profileViewModel.userDetails.observe(viewLifecycleOwner, {
            bindUserDetails(it)
        })
        profileViewModel.successMessage.observe(viewLifecycleOwner) {
            showMessage(it)
        }
        profileViewModel.failureMessage.observe(viewLifecycleOwner) {
            showMessage(it)
        }
        profileViewModel.authFailed.observe(viewLifecycleOwner) {
            onSessionExpired(it)
        }

        binding.btnUpdate.setOnClickListener { onUpdateClick(it) }

        // The form starts read-only, with the button showing the edit label.
        disableEditing()

        // This triggers a userDetails emission, which bindUserDetails turns into field values.
        profileViewModel.loadUserData()

        // The religion list arrives later through profileViewModel.religions, which
        // bindUserDetails observes.
        profileViewModel.viewModelScope.launch {
            profileViewModel.getReligions()
        }

    }

    private fun onSessionExpired(authFailed: Boolean) {
        // This runs for both true and false values, so any pending progress dialog is closed
        // either way.
        dismissProgressDialog()
        if (authFailed) {
            // The dialog is not cancelable, so its OK button, which logs out, is the only way to
            // close it.
            AlertDialog.Builder(requireActivity())
                .setTitle(getString(R.string.session_expired_title))
                .setMessage(getString(R.string.session_expired_message))
                .setCancelable(false)
                .setPositiveButton(getString(R.string.ok)) { dialog, which -> onSessionExpiredConfirmed(dialog, which)
                }
                .show()
        }
    }


    private fun onUpdateClick(view : View) {

        // The first tap only unlocks marital status, address and mobile and restyles the button.
        // The religion spinner stays disabled here.
        if (!editing) {
            editing = true
            binding.spinnerMaritalStatus.isEnabled = true
            binding.etResidenceAddress.isEnabled = true
            binding.etMobile.isEnabled = true

            binding.btnUpdate.text = getString(R.string.update_profile)
            binding.btnUpdate.background = ContextCompat.getDrawable(requireContext(), R.drawable.bg_selector_round_corner_blue)
            binding.btnUpdate.setTextColor(ContextCompat.getColor(requireContext(), R.color.white))
        }

        else {

            var isValid = true

            // The checks run in order and only the first failing one shows a toast.
            if (binding.etResidenceAddress.text.toString().isEmpty()) {
                Toast.makeText(
                    requireContext(),
                    "Please enter your address.",
                    Toast.LENGTH_LONG
                ).show()
                isValid = false
            }
            else if (binding.etMobile.text.toString().isEmpty()) {
                Toast.makeText(
                    requireContext(),
                    "Please enter your number.",
                    Toast.LENGTH_LONG
                ).show()
                isValid = false
            }
            else if (binding.etMobile.text.toString().length < 11) {
                Toast.makeText(
                    requireContext(),
                    "Please enter your 11 digit number.",
                    Toast.LENGTH_LONG
                ).show()
                isValid = false
            }

            if (isValid) {
                // Yes calls submitProfileUpdate and No only dismisses the dialog.
                AlertDialog.Builder(requireActivity())
                    .setTitle("Update Profile")
                    .setMessage("Are you sure?")
                    .setCancelable(false)
                    .setPositiveButton("Yes") { dialog, which -> submitProfileUpdate(dialog, which)
                    }
                    .setNegativeButton("No") { dialog, which -> onCancelDialog(dialog, which)
                    }
                    .show()
            }

        }

    }

    private fun submitProfileUpdate(dialog: DialogInterface, which: Int) {
        val progressDialog = ProgressDialog(requireActivity())
        progressDialog.setMessage("Updating Profile...")
        progressDialog.isIndeterminate = true
        progressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER)
        progressDialog.setCancelable(false)
        progressDialog.show()
        // The dialog is stored in the base fragment's field so that dismissProgressDialog, called
        // from showMessage and onSessionExpired, can close it when the result arrives.
        this@ProfileFragment.progressDialog = progressDialog

        val residenceAddress = binding.etResidenceAddress.text.toString()
        val maritalStatus = binding.spinnerMaritalStatus.selectedItem.toString()
        val religion = binding.spinnerReligion.selectedItem.toString()
        val mobile = binding.etMobile.text.toString()

        // The edited values are copied into the view model before the JSON body is built.
        profileViewModel.residenceAddress = residenceAddress
        profileViewModel.maritalStatus = maritalStatus
        profileViewModel.religion = religion
        profileViewModel.mobile = mobile

        // The body combines the edited fields with identity and token values from the bound
        // userDetails and the app constants.
        val jsonRoot = JSONObject()
        jsonRoot.put("residence_address", profileViewModel.residenceAddress)
        jsonRoot.put("marital_status", profileViewModel.maritalStatus)
        jsonRoot.put("religion", religion)
        jsonRoot.put("mobile", mobile)
        jsonRoot.put("flexi_id", userDetails.flexiId)
        jsonRoot.put("custom_emp_code", userDetails.empCode)
        jsonRoot.put("device_type", "android")
        jsonRoot.put("app_key", AppConstants.APP_SEC_KEY)
        jsonRoot.put("access_token", userDetails.accessToken)

        val app = profileViewModel.getApplication<Application>()
        val cm = app.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
        val activeNetwork = cm.activeNetworkInfo
        // A null activeNetworkInfo counts as offline.
        val isConnected = activeNetwork != null && activeNetwork.isConnected

        if (isConnected) {
            val api = ApiClient().apiService

            val headerMap = HashMap<String, String>()
            headerMap["X-API-KEY"] = AppConstants.apiKey
            val jsonBody: String = jsonRoot.toString()

            // The JSON string is sent with a text/plain media type. Basic-auth credentials are
            // passed as a separate argument from the X-API-KEY header map.
            val body = RequestBody.create(MediaType.parse("text/plain"), jsonBody)
            val credentials: String = Credentials.basic(AppConstants.auth_username, AppConstants.auth_password)
            val call = api.postData(headerMap, body, credentials)
            // The response is handled asynchronously. The callback gets the view model, the value
            // 1000 and the application, and the outcome reaches the screen through the view
            // model's LiveData.
            call.enqueue(
                ServerResponseCallback(
                    profileViewModel,
                    1000,
                    app
                )
            )

        }
        else {
            // Setting failureMessage fires showMessage, which dismisses the progress dialog just
            // shown and locks the form.
            profileViewModel.failureMessage.value = "No network available, please check your WiFi or data connection"
        }

        // The confirmation dialog is closed whether or not the request was sent.
        dialog.dismiss()

    }


    private fun bindUserDetails(userDetails: UserDetails?) {
        // A null emission is ignored, so the screen keeps whatever it showed before.
        if (userDetails == null) {
            return
        }

        this.userDetails = userDetails
        binding.userDetails = userDetails

        val roles = userDetails.roles
        // The update button is made visible only when roles contains the key "926". Nothing here
        // hides it, so its visibility otherwise comes from the layout.
        for ((key, _) in roles) {
            if (key == "926") {
                binding.btnUpdate.visibility = View.VISIBLE
            }
        }

        // The date is reformatted, for example "2019-03-05" becomes "05-Mar-2019". On a parse
        // failure the stack trace is printed and the field shows an empty string.
        val doj = userDetails.dOJ!!
        val inputPatternDate = "yyyy-MM-dd"
        val outputPatternDate = "dd-MMM-yyyy"
        val inputFormatDate = SimpleDateFormat(inputPatternDate, Locale.US)
        val outputFormatDate = SimpleDateFormat(outputPatternDate, Locale.US)

        var formattedDoj = ""
        try {
            val date = inputFormatDate.parse(doj)
            formattedDoj = outputFormatDate.format(date)
        }
        catch (e : Exception) {
            e.printStackTrace()
        }

        binding.tvDateOfJoining.text = formattedDoj

        val currentReligion: String = userDetails.religion.toString()
        // The spinner is filled whenever religions emits. A new observer is added each time this
        // method runs.
        profileViewModel.religions.observe(viewLifecycleOwner) { populateReligionSpinner(currentReligion, it) }

        val currentMaritalStatus = userDetails.maritalStatus.toString()
        // Matching against the first four array entries ignores case. If none matches, position
        // stays 4, the fifth entry.
        var position = 4
        val maritalStatusArray = requireContext().resources.getStringArray(R.array.marital_status_arr)

        when {
            currentMaritalStatus.equals(maritalStatusArray[0], ignoreCase = true) -> {
                position = 0
            }
            currentMaritalStatus.equals(maritalStatusArray[1], ignoreCase = true) -> {
                position = 1
            }
            currentMaritalStatus.equals(maritalStatusArray[2], ignoreCase = true) -> {
                position = 2
            }
            currentMaritalStatus.equals(maritalStatusArray[3], ignoreCase = true) -> {
                position = 3
            }
        }

        binding.spinnerMaritalStatus.setSelection(position)

        // When a user image is set, it loads with the profile icon as a placeholder. Otherwise the
        // icon itself is loaded.
        var requestBuilder = if(userDetails.userImage != null){
            Glide.with(requireContext()).load(userDetails.userImage)
                .placeholder(R.drawable.profie_icon)
        }else{
            Glide.with(requireContext()).load(R.drawable.profie_icon)
        }
        requestBuilder.into(binding.profileImage)

    }

    private fun populateReligionSpinner(
        currentReligion: String,
        religionList: List<Religion>) {

        // The selected index is the last title that matches currentReligion ignoring case, and 0
        // when none does. For example, with titles [A, B, C] and "b" the index is 1.
        var i = 0
        var selectedItemPosition = 0
        val titles: MutableList<String> = mutableListOf()
        for (religion in religionList) {
            if (currentReligion.equals(religion.title, true)) {
                selectedItemPosition = i
            }
            i++
            titles.add(religion.title.toString())
        }

        val adapter = ArrayAdapter(requireContext(), R.layout.spinner_item, titles)
        binding.spinnerReligion.adapter = adapter
        binding.spinnerReligion.setSelection(selectedItemPosition)
    }


    /**
     * This handles both success and failure messages. Either result ends the submit, so the
     * progress dialog closes and editing is switched off.
     */
    private fun showMessage(message: String) {
        dismissProgressDialog()
        disableEditing()
        Toast.makeText(requireContext(), message, Toast.LENGTH_LONG).show()
    }

    /**
     * This assumes the host activity is a DashboardActivity. Any other host makes the cast throw a
     * ClassCastException.
     */
    private fun onSessionExpiredConfirmed(dialog: DialogInterface, which: Int) {
        (requireActivity() as DashboardActivity).logout()
    }

    private fun onCancelDialog(dialog: DialogInterface, which: Int) {
        dialog.dismiss()
    }

    /**
     * It runs at start-up and after every server message. It resets the editing flag, so the next
     * tap unlocks the form again.
     */
    fun disableEditing() {
        editing = false
        binding.spinnerMaritalStatus.isEnabled = false
        binding.spinnerMaritalStatus.isClickable = false
        binding.spinnerReligion.isEnabled = false
        binding.spinnerReligion.isClickable = false
        binding.etResidenceAddress.isEnabled = false
        binding.etMobile.isEnabled = false

        binding.btnUpdate.text = getString(R.string.edit_profile)
        binding.btnUpdate.background = ContextCompat.getDrawable(requireContext(), R.drawable.bg_selector_round_corner_white)
        binding.btnUpdate.setTextColor(ContextCompat.getColor(requireContext(), R.color.colorPrimary))
    }
}
