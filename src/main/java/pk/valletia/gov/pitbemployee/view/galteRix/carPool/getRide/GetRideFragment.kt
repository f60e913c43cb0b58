/*
 * Collects a ride search from the user and posts it: a route tag picked from or added to a server
 * list, a home address, a date range, a time and three yes/no preferences. The returned rides go
 * to the previous navigation destination. Setup registers observers on the GetRideViewModel
 * LiveData, then calls loadUserData, which leads through onUserDetailsLoaded to loadRouteTags and
 * onRouteTagsLoaded. Button handlers build JSON bodies and enqueue requests whose outcomes return
 * through those same observers. The date and time sheets share one bottomSheetDialog field and
 * store their picks in startDate, endDate and selectedTime, which onSubmitClick reads.
 */
package pk.valletia.gov.pitbemployee.view.galteRix.carPool.getRide

import android.app.Application
import android.app.ProgressDialog
import android.content.Context
import android.content.DialogInterface
import android.net.ConnectivityManager
import android.os.Bundle
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.AdapterView
import android.widget.ArrayAdapter
import android.widget.NumberPicker
import androidx.appcompat.app.AlertDialog
import androidx.lifecycle.ViewModelProvider
import androidx.navigation.fragment.NavHostFragment
import com.google.android.material.bottomsheet.BottomSheetDialog
import okhttp3.Credentials
import okhttp3.MediaType
import okhttp3.RequestBody
import org.json.JSONObject
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Locale
import pk.valletia.gov.pitbemployee.R
import pk.valletia.gov.pitbemployee.activity.AvailableRidesActivity
import pk.valletia.gov.pitbemployee.database.tables.carPoolSetting.route.AddRouteResponse
import pk.valletia.gov.pitbemployee.database.tables.carPoolSetting.route.RouteTag
import app.ui.binding.DatePickerSheetBinding
import pk.valletia.gov.pitbemployee.databinding.FragmentGetRideBinding
import app.ui.binding.TimePickerBinding
import pk.valletia.gov.pitbemployee.model.UserDetails
import pk.valletia.gov.pitbemployee.model.availableRides.AvailableRidesResponse
import app.network.callback.ApiClient
import app.network.callback.ServerResponseCallback
import pk.valletia.gov.pitbemployee.utils.AppConstants
import pk.valletia.gov.pitbemployee.view.BaseFragment
import pk.valletia.gov.pitbemployee.widgets.CustomAutoCompleteTextView

class GetRideFragment : BaseFragment() {

    /**
     * Set when onUserDetailsLoaded gets a non-null value; its empCode and accessToken go into both
     * request bodies, and the add-tag button does nothing while it is null.
     */
    private var userDetails: UserDetails? = null
    /**
     * Assigned on each route-tag load and handed to the dropdown adapter; as a lateinit field it
     * throws if read before the first load.
     */
    private lateinit var routeTags: List<RouteTag>
    /**
     * The route tag the search uses. A dropdown pick or a successful add sets it, reset or the
     * chip's close icon clears it, and it must be non-null before a search is sent.
     */
    private var selectedRouteTag: RouteTag? = null
    lateinit var binding: FragmentGetRideBinding
    lateinit var arrayAdapter: ArrayAdapter<RouteTag>
    /**
     * Shared by the date and time sheets; each show call replaces it, so the OK and cancel
     * handlers dismiss whichever sheet was opened last.
     */
    private var bottomSheetDialog: BottomSheetDialog?=null
    private lateinit var bottomSheetbinding: DatePickerSheetBinding
    private lateinit var bottomSheetTimePickerbinding: TimePickerBinding
    /**
     * Holds text such as "9:05 pm" built in onTimeConfirmed; startDate and endDate below hold
     * dd-MMM-yyyy strings from onDatesSelected and are equal when a single day is picked.
     */
    private var selectedTime = ""
    private var startDate = ""
    private var endDate = ""
    private lateinit var viewModel: GetRideViewModel

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        viewModel = ViewModelProvider(this, viewModelProviderFactory).get(GetRideViewModel::class.java)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = FragmentGetRideBinding.inflate(layoutInflater, container, false)
        return binding.root
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {

        super.onActivityCreated(savedInstanceState)

        viewModel = ViewModelProvider(this).get(GetRideViewModel::class.java)

        // The observers are bound to viewLifecycleOwner, so LiveData delivers to these handlers
        // only while the fragment's view is at least started, and drops them when the view is
        // destroyed.
        viewModel.userDetails.observe(viewLifecycleOwner){
            onUserDetailsLoaded(it)

        }

        // Observe route tags
        viewModel.routeTags.observe(viewLifecycleOwner) {
            onRouteTagsLoaded(it)

        }

        // Observe add route result
        viewModel.addRouteResult.observe(viewLifecycleOwner) {
            onAddRouteResponse(it)

        }

        // Observe rides response
        viewModel.availableRides.observe(viewLifecycleOwner) {
            onRidesResponse(it)

        }

        // Observe error message
        viewModel.errorMessage.observe(viewLifecycleOwner) {
            onError(it)

        }
        // A true authFailed value brings up the blocking session dialog; onSessionExpired ignores
        // false values.
        viewModel.authFailed.observe(viewLifecycleOwner){
            onSessionExpired(it)
        }

        binding.btnAddTag.setOnClickListener {
            onAddTagClick(it)
        }
        binding.etRoute.setOnItemClickListener { parent, view, position, id ->
            onRouteTagItemClick(parent,view,position,id)
        }
        binding.btnReset.setOnClickListener {
            onResetClick(it)
        }
        binding.btnSubmit.setOnClickListener {
            onSubmitClick(it)
        }
        binding.rlDatePicker.setOnClickListener {
            showDatePicker(it)
        }
        binding.rlTimePicker.setOnClickListener {
            showTimePicker(it)
        }
        binding.chip.setOnCloseIconClickListener {
            onClearRouteClick(it)
        }

        // This dialog stays up until onRouteTagsLoaded, onError, onSessionExpired or no user closes it.
        // loadUserData reaches loadRouteTags through onUserDetailsLoaded.
        val progressDialog = showProgressDialog(requireActivity(),"Getting Routes...")
        this@GetRideFragment.progressDialog = progressDialog

        viewModel.loadUserData()
    }

    /**
     * Needs non-empty dropdown text and loaded user details, and the click is ignored without a
     * toast when the details are missing. The typed text is sent as a new tag, and the result
     * comes back through addRouteResult into onAddRouteResponse, which dismisses the spinner shown
     * here.
     */
    private fun onAddTagClick(view: View) {
        val tagRouteLength = binding.etRoute.text.toString().length
        if (tagRouteLength > 0) {
            val currentUser = userDetails
            if (currentUser != null) {
                // Show progress dialog
                val progressDialog = showProgressDialog(requireActivity(), "Adding Tag...")
                this@GetRideFragment.progressDialog = progressDialog

                // Prepare the tag name and request body
                val tagName = binding.etRoute.text.toString()
                val apiService = ApiClient("api").apiService
                val jsonObject = JSONObject().apply {
                    put("tag_name", tagName)
                    put("custom_emp_code", currentUser.empCode)
                    put("device_type", "android")
                    put("app_key", AppConstants.APP_SEC_KEY)
                    put("access_token", currentUser.accessToken)
                }
                val application = viewModel.getApplication<Application>()
                if (isNetworkAvailable(application)) {
                    val headers = HashMap<String, String>()
                    headers["X-API-KEY"] = AppConstants.API_KEY
                    val credentials = Credentials.basic(AppConstants.auth_username, AppConstants.auth_password)
                    // The JSON travels as a text/plain body, along with an X-API-KEY header and
                    // basic-auth credentials built from AppConstants values.
                    val body = RequestBody.create(MediaType.parse("text/plain"), jsonObject.toString())
                    // The call runs asynchronously. ServerResponseCallback gets the view model and
                    // the ADD_ROUTE code, and this fragment sees the outcome only through the
                    // observers registered in onActivityCreated.
                    apiService.addRouteTag(headers, credentials, body)
                        .enqueue(ServerResponseCallback(viewModel, GetRideViewModel.ADD_ROUTE, application))
                } else {
                    Log.e("CarPoolSettings", "No network available, please check your WiFi or data connection")
                    viewModel.errorMessage.value = "No network available, please check your WiFi or data connection"
                }

                // Clears the typed text at once, whether or not a request was sent.
                binding.etRoute.setText("")
            }
        } else {
            // If the tag name is empty, show a toast message
            showToast(requireActivity(), "Enter Route Tag")
        }
    }

    /**
     * Clears the form fields and the selected tag. selectedTime, startDate and endDate keep their
     * old values, but tvTime and tvDate are emptied, so onSubmitClick refuses to send until a new
     * time and date are picked.
     */
    private fun onResetClick(view:View){
        binding.chip.setText("")
        binding.chip.visibility = View.GONE
        binding.etRoute.setText("")
        binding.rbOneWay.isChecked = false
        binding.rbRound.isChecked = false
        binding.switchSameGender.isChecked = false
        binding.switchTimeRelaxation.isChecked = false
        binding.switchTimeSmoking.isChecked = false
        binding.tvTime.setText("")
        binding.tvDate.setText("")
        binding.etAddress.setText("")
        selectedRouteTag = null
    }
    /**
     * Checks the form in a fixed order (address, route tag, time, date) and shows a toast only for
     * the first gap. With an address but no tag, for example, the user sees "Add Route Tag to
     * Proceed" even if the time and date are also empty.
     */
    private fun onSubmitClick(view:View){

        val address = binding.etAddress.text.toString()
        if (address.isEmpty()){
            showToast(requireActivity(),"Enter Address Tag to Proceed")
        }else if (selectedRouteTag==null){
            showToast(requireActivity(),"Add Route Tag to Proceed")
        }
        else if(binding.tvTime.text.toString().isEmpty()){
            showToast(requireActivity(),"Select Time to Proceed")
        }
        else if(binding.tvDate.text.toString().isEmpty()){
            showToast(requireActivity(),"Select Date to Proceed")
        }
        else {
            // Each switch becomes a 1 or 0 flag in the request body.
            val timeRelaxation = if (binding.switchTimeRelaxation.isChecked) 1 else 0
            val smoking = if (binding.switchTimeSmoking.isChecked) 1 else 0
            val gender = if (binding.switchSameGender.isChecked) 1 else 0

            val homeAddress = binding.etAddress.text.toString()
            val user = userDetails!!
            val routeTagId = selectedRouteTag!!.id

            val jsonObject = JSONObject()
            jsonObject.put("home_address", homeAddress)
            jsonObject.put("custom_emp_code", user.empCode)
            jsonObject.put("search_type", 2)
            jsonObject.put("home_address_tag_id", routeTagId)
            // The dates and time sent come from the picker fields; tvDate and tvTime only gate the
            // checks above.
            jsonObject.put("end_date", endDate)
            jsonObject.put("start_date", startDate)
            jsonObject.put("time", selectedTime)
            jsonObject.put("time_relaxation", timeRelaxation)
            jsonObject.put("smoking", smoking)
            jsonObject.put("same_gander", gender)
            jsonObject.put("device_type", "android")
            jsonObject.put("app_key", AppConstants.APP_SEC_KEY)
            jsonObject.put("access_token", user.accessToken)

            val application = viewModel.getApplication<Application>()
            if (isNetworkAvailable(application)) {
                val apiService = ApiClient().apiService
                val headers = HashMap<String, String>()
                headers["X-API-KEY"] = AppConstants.API_KEY
                val credentials = Credentials.basic(AppConstants.auth_username, AppConstants.auth_password)
                val body = RequestBody.create(MediaType.parse("text/plain"), jsonObject.toString())
                // No progress dialog is shown on this path; the result reaches onRidesResponse
                // through availableRides.
                apiService.getAvailableRides(headers, credentials, body)
                    .enqueue(ServerResponseCallback(viewModel, GetRideViewModel.GET_RIDES, application))
                // Returning here leaves the message below for the offline case only, where onError
                // shows it as a toast.
                return
            }
            viewModel.errorMessage.value = "No network available, please check your WiFi or data connection"

        }


    }
    /**
     * Opens a fresh cancelable date sheet on each click and inflates a new binding, which
     * onDatesSelected later reads. OK and cancel both close the sheet.
     */
    private fun showDatePicker(view: View) {
        bottomSheetDialog = BottomSheetDialog(requireActivity(), R.style.AppBottomSheetDialogThemePickers)
        bottomSheetbinding = DatePickerSheetBinding.inflate(layoutInflater)
        bottomSheetDialog?.setContentView(bottomSheetbinding.root)
        bottomSheetDialog?.setCancelable(true)


        bottomSheetbinding.tvCancel.setOnClickListener(::onDatePickerCancel)
        bottomSheetbinding.tvOk.setOnClickListener(::onDatesSelected)
        if (!requireActivity().isFinishing) {
            bottomSheetDialog?.show()
        }

    }
    /**
     * Builds a 12-hour picker: hours run 1 to 12, minutes 0 to 59, and an am/pm wheel whose value
     * of 0 or 1 indexes its displayedValues array.
     */
    private fun showTimePicker(view: View){
        bottomSheetDialog = BottomSheetDialog(requireActivity(), R.style.AppBottomSheetDialogThemePickers)
        bottomSheetTimePickerbinding = TimePickerBinding.inflate(layoutInflater)
        bottomSheetDialog?.setContentView(bottomSheetTimePickerbinding.root)
        bottomSheetDialog?.setCancelable(true)

        val amPm = arrayOf("am","pm")
        bottomSheetTimePickerbinding.pickerAmPm.displayedValues = amPm
        bottomSheetTimePickerbinding.pickerAmPm.minValue = 0
        bottomSheetTimePickerbinding.pickerAmPm.maxValue = 1

        bottomSheetTimePickerbinding.pickerHour.minValue = 1
        bottomSheetTimePickerbinding.pickerHour.maxValue = 12

        bottomSheetTimePickerbinding.pickerMinutes.minValue = 0
        bottomSheetTimePickerbinding.pickerMinutes.maxValue = 59

        // Pads minutes to two digits on the wheel, so 5 shows as "05", matching the padding that
        // onTimeConfirmed applies to the saved string.
        bottomSheetTimePickerbinding.pickerMinutes.setFormatter { i -> String.format("%02d", i)

        }
        bottomSheetTimePickerbinding.tvCancel.setOnClickListener(::onTimePickerCancel)
        bottomSheetTimePickerbinding.tvOk.setOnClickListener(::onTimeConfirmed)

        // The sheet is shown only while the activity is not finishing.
        if (!requireActivity().isFinishing) {
            // Makes the sheet container transparent when that view is found in the dialog window;
            // otherwise the sheet keeps its default background.
            bottomSheetDialog?.window?.let {
                it.findViewById<View>(R.id.ll_bottom_sheet_container)
                    ?.setBackgroundResource(
                        R.color.transparent
                    )
            }
            bottomSheetDialog?.show()
        }


    }

    /**
     * Clears only the chosen tag and its chip and leaves the rest of the form unchanged.
     */
    private fun onClearRouteClick(view:View){
        binding.chip.text = ""
        binding.chip.visibility = View.GONE
        selectedRouteTag = null
    }
    /**
     * On a true status, stores availableRides under the "rides" key in the previous back-stack
     * entry's SavedStateHandle, where that destination can read it, then goes back to it.
     * Otherwise the server message is shown and the form stays as it is.
     */
    private fun onRidesResponse(response: AvailableRidesResponse) {
        if (response.status as Boolean) {
            val navController = NavHostFragment.findNavController(this@GetRideFragment)
            // With no previous entry, the ?. calls skip the store, but navigateUp still runs.
            navController.previousBackStackEntry?.savedStateHandle?.set("rides", response.availableRides)
            navController.navigateUp()
        }else{
            showToast(requireActivity(),response.message.toString())

        }


    }


    /**
     * A true flag closes any spinner and shows a dialog that cannot be cancelled, so the only way
     * forward is OK, which logs out.
     */
    private fun onSessionExpired(error: Boolean) {
      if (error==true){
          dismissProgressDialog()
          val builder = AlertDialog.Builder(requireActivity())
          builder.setTitle(getString(R.string.session_expired_title))
          builder.setMessage(getString(R.string.session_expired_message))
          builder.setCancelable(false)
          builder.setPositiveButton(getString(R.string.ok)) { dialogInterface, i -> onSessionDialogOk(dialogInterface, i) }
          builder.show()

      }
    }

    /**
     * Ends the spinner from onActivityCreated or from the add-tag flow. The adapter is rebuilt on
     * every load so a newly added tag appears, and ArrayAdapter shows each RouteTag by its
     * toString().
     */
    private fun onRouteTagsLoaded(tags: List<RouteTag>) {
        dismissProgressDialog()
        routeTags = tags
        arrayAdapter = ArrayAdapter(requireActivity(), R.layout.support_simple_spinner_dropdown_item, routeTags)
        val autoCompleteText = requireView().findViewById<CustomAutoCompleteTextView>(R.id.etRoute)
        autoCompleteText.setAdapter(arrayAdapter)
    }

    /**
     * Uses the first and last entries of the calendar's selected list as the range. One day shows
     * a single dd-MMM-yyyy string, and several show two joined by " to ". With nothing selected,
     * tvDate is cleared, which blocks submit, while startDate and endDate keep their old values.
     */
    private fun onDatesSelected(view: View) {
        val dates: List<Calendar> = bottomSheetbinding.calendarView.selectedDates
        var first = ""
        var last = ""
        var dateDisplay = ""
        if (dates.size > 0){
            val dateFirst = dates[0]
            val dateLast = dates[dates.size - 1]

            val dateFormat = "dd-MMM-yyyy"

            val date1 = dateFirst.time

            try {
                // Locale.US keeps the month abbreviations in English whatever the device language.
                val sdf = SimpleDateFormat(dateFormat, Locale.US)
                first = sdf.format(date1)
            } catch (e: Exception) {
                e.printStackTrace()
            }

            val date2 = dateLast.time

            try {
                val sdf = SimpleDateFormat(dateFormat, Locale.US)
                last = sdf.format(date2)
            } catch (e: Exception) {
                e.printStackTrace()
            }

            dateDisplay = if (first == last) first else first + " to " + last
            startDate = first
            endDate = last

        }
        binding.tvDate.text = dateDisplay
        bottomSheetDialog?.dismiss()


    }

    private fun onDatePickerCancel(view: View) {
        bottomSheetDialog?.dismiss()
    }

    private fun onTimePickerCancel(view: View) {
        bottomSheetDialog?.dismiss()
    }

    /**
     * Joins the hour, the zero-padded minute and the am/pm label. Hour 9, minute 5 and am/pm value
     * 1 give "9:05 pm".
     */
    private fun onTimeConfirmed(view: View) {
        selectedTime = "${bottomSheetTimePickerbinding.pickerHour.value}:${String.format("%02d",
            bottomSheetTimePickerbinding.pickerMinutes.value)} ${
            bottomSheetTimePickerbinding.pickerAmPm.displayedValues[bottomSheetTimePickerbinding.pickerAmPm.value]
        }"
        binding.tvTime.text = selectedTime
        bottomSheetDialog?.dismiss()
    }

    private fun showRouteTag(tagName: String) {
        binding.chip.visibility = View.VISIBLE
        binding.chip.text = tagName
    }

    /**
     * Casts the picked item to RouteTag and shows it in the chip, then clears the input so the
     * field is empty for typing a new tag.
     */
    private fun onRouteTagItemClick(parent: AdapterView<*>, view: View, position: Int, id: Long) {
        val route = parent.getItemAtPosition(position) as RouteTag

        // Show the selected route tag
        selectedRouteTag = route
        showRouteTag(route.tagName)

        // Clear focus from the AutoCompleteTextView
        binding.etRoute.clearFocus()

        // Clear the text in the AutoCompleteTextView
        binding.etRoute.setText("")

    }

    /**
     * Always closes the add-tag spinner, and nothing else changes when the response has no
     * routeTag. Otherwise the new tag becomes the selection and the tag list is reloaded, which
     * runs onRouteTagsLoaded again.
     */
    private fun onAddRouteResponse(response: AddRouteResponse) {
        dismissProgressDialog()
        val newRouteTag = response.routeTag
        if (null != newRouteTag) {
            selectedRouteTag = response.routeTag!!
            showRouteTag(newRouteTag.tagName)
            binding.etRoute.clearFocus()
            viewModel.loadRouteTags()
        }
    }

    /**
     * Closes any open spinner before showing the message; the offline branches of both requests
     * also end here.
     */
    private fun onError(s: String?) {
        dismissProgressDialog()

        showToast(requireActivity(), s.toString())
    }

    /**
     * Requires the host activity to be an AvailableRidesActivity, because the cast throws
     * ClassCastException for any other host.
     */
    private fun onSessionDialogOk(dialogInterface: DialogInterface, i: Int) {
        (requireActivity() as AvailableRidesActivity).logout()
    }

    /**
     * A null value ends the initial load with a toast and no tag list. A non-null value is kept
     * and starts the route-tag load, which later closes the spinner.
     */
    private fun onUserDetailsLoaded(it: UserDetails?) {
        if (it != null) {
            userDetails = it
            viewModel.loadRouteTags()
        } else {
            dismissProgressDialog()
            showToast(requireActivity(), "No user Details found")
        }
    }

    /**
     * Shows a non-cancelable, indeterminate spinner and returns it so the caller can keep a
     * reference to it.
     */
    private fun showProgressDialog(mContext: Context, text: String): ProgressDialog {
        val progressDialog = ProgressDialog(mContext)
        progressDialog.setMessage(text)
        progressDialog.isIndeterminate = true
        progressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER)
        progressDialog.setCancelable(false)
        progressDialog.show()
        return progressDialog
    }

    /**
     * Counts the device as online only when an active network exists and reports itself connected;
     * missing network info counts as offline.
     */
    private fun isNetworkAvailable(mContext: Context): Boolean {
        val connectivityManager = mContext.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
        val activeNetworkInfo = connectivityManager.activeNetworkInfo
        return activeNetworkInfo != null && activeNetworkInfo.isConnected
    }

}
