/*
 * Drives a screen where a logged-in employee offers a ride by entering an address, route tags,
 * vehicle, passenger count, trip type, times, dates and preference switches, then posting them as
 * JSON. Loading runs as a chain of observers: onViewCreated shows a progress dialog and calls
 * loadUserData, a non-null user triggers getRouteTags, and the route tag list fills the
 * autocomplete and runs GetVehicleTypesContinuation. The vehicleTypes observer fills the spinner
 * and closes the dialog. Chips mirror selectedRouteTags, which submission reads. Both requests
 * report back only through the view model's LiveData observers.
 */
package pk.valletia.gov.pitbemployee.view.galteRix.offerRide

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
import android.view.inputmethod.InputMethodManager
import android.widget.ArrayAdapter
import android.widget.Button
import android.widget.LinearLayout
import android.widget.RadioButton
import android.widget.RelativeLayout
import android.widget.Spinner
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.widget.AppCompatImageView
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.viewModelScope
import androidx.navigation.fragment.NavHostFragment
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.android.material.chip.Chip
import com.google.android.material.chip.ChipGroup
import com.suke.widget.SwitchButton
import kotlinx.coroutines.launch
import okhttp3.Credentials
import okhttp3.MediaType
import okhttp3.RequestBody
import org.json.JSONObject
import pk.valletia.gov.pitbemployee.R
import pk.valletia.gov.pitbemployee.activity.AvailableRidesActivity
import pk.valletia.gov.pitbemployee.database.tables.carPoolSetting.VehicleType
import pk.valletia.gov.pitbemployee.database.tables.carPoolSetting.route.RouteTag
import app.ui.binding.DatePickerSheetBinding
import app.ui.binding.OfferRideBinding
import app.ui.binding.TimePickerBinding
import pk.valletia.gov.pitbemployee.model.UserDetails
import app.network.callback.ApiClient
import app.network.callback.ServerResponseCallback
import pk.valletia.gov.pitbemployee.utils.AppConstants
import pk.valletia.gov.pitbemployee.utils.DisclosureDialogHelper as DialogUtils
import pk.valletia.gov.pitbemployee.view.BaseFragment
import pk.valletia.gov.pitbemployee.widgets.CustomAutoCompleteTextView
import pk.valletia.gov.pitbemployee.widgets.CustomEditText
import pk.valletia.gov.pitbemployee.widgets.CustomTextView
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date
import java.util.Locale
import app.galterix.ride.GetVehicleTypesContinuation
import app.galterix.ride.OfferRideMessageBoxListener
import app.galterix.ride.OfferRideSpinnerListener

/**
 * Holds screen state between callbacks: the user from the userDetails observer, adapters rebuilt
 * on each list emission, and the chosen route tags and dates that btnSubmit reads.
 */
class OfferRideFragment : BaseFragment() {
    private lateinit var viewModel: OfferRideViewModel
    /**
     * Set only by the userDetails observer; until then the add-tag click does nothing, and
     * submission asserts it is not null, so the user must have loaded first.
     */
    var userDetails: UserDetails? = null
    private lateinit var routeTags: List<RouteTag>
    private var selectedRouteTag: RouteTag? = null
    private lateinit var routeTagAdapter: ArrayAdapter<RouteTag>
    private lateinit var vehicleTypeAdapter: ArrayAdapter<VehicleType>
    /**
     * Shared by the date and time pickers; each picker click builds a new BottomSheetDialog and
     * overwrites this reference, so Cancel and OK close whichever sheet was opened last.
     */
    private var dialog: BottomSheetDialog? = null
    lateinit var binding: OfferRideBinding
    private lateinit var bottomSheetBinding: DatePickerSheetBinding
    private lateinit var timePickerBinding: TimePickerBinding
    /**
     * Formatted as dd-MMM-yyyy by the date picker's OK handler and sent as start_date and
     * end_date; a one-day selection sets both to the same value. Submission validates tvDate, not
     * these fields.
     */
    private var startDate: String = ""
    private var endDate: String = ""
    /**
     * Route tags shown as chips, in the order added; addRouteChip keeps duplicates out and a
     * chip's close icon removes its entry. Submission requires it to be non-empty and sends only
     * the ids.
     */
    private val selectedRouteTags: MutableList<RouteTag> = mutableListOf()


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Taken from the fragment's own viewModelStore with the factory from BaseFragment, so the
        // view model is scoped to this fragment rather than the activity.
        viewModel = ViewModelProvider(viewModelStore, viewModelProviderFactory).get(
            OfferRideViewModel::class.java
        )
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = OfferRideBinding.inflate(layoutInflater, container, false)
        return binding.root
    }


    override fun onDestroyView() {
        super.onDestroyView()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {


        // Last step of the loading chain: builds the spinner adapter from the emitted list and
        // closes the progress dialog opened at the end of onViewCreated. The adapter and the
        // selection listener are replaced on every emission.
        viewModel.vehicleTypes.observe(viewLifecycleOwner) {
            VehicleType().vehicleName = "Select Vehicle"
            this.dismissProgressDialog()
            vehicleTypeAdapter = ArrayAdapter(
                requireActivity(),
                R.layout.vehicle_spinner_item,
                it
            )

            binding.root.findViewById<Spinner>(R.id.spVehicleType).apply {
                adapter = vehicleTypeAdapter
                // ivPlus and submission read the spinner's selectedItem directly rather than a
                // stored selection.
                onItemSelectedListener =OfferRideSpinnerListener(this@OfferRideFragment)
            }
        }

        // A missing user stops the flow with a non-cancelable alert whose OK pops this fragment
        // off the back stack; a present one is stored and starts the route tag load.
        viewModel.userDetails.observe(viewLifecycleOwner) {
            if (it != null) {
                this.userDetails = it
                viewModel.getRouteTags()
            } else {
                showAlertDialog(requireActivity(),
                    getString(R.string.str_error),
                    "No user Details found",
                    getString(R.string.ok),
                    DialogInterface.OnClickListener { dialog, _ ->
                        dialog.dismiss()
                        NavHostFragment.findNavController(this).popBackStack()
                    })
            }
        }

        // Each emission replaces routeTags and the autocomplete adapter, then launches the vehicle
        // type step in viewModelScope, so the spinner is rebuilt whenever this observer fires
        // again.
        viewModel.routeTags.observe(viewLifecycleOwner) {
            routeTags = it
            routeTagAdapter = ArrayAdapter(
                requireActivity(),
                R.layout.support_simple_spinner_dropdown_item,
                routeTags
            )
            binding.root.findViewById<CustomAutoCompleteTextView>(R.id.etRoute)
                .setAdapter(routeTagAdapter)
            viewModel.viewModelScope.launch {
                GetVehicleTypesContinuation(viewModel).run()
            }
        }

        // Response to the add-tag request: the progress dialog closes in every case, but only a
        // non-null routeTag becomes a chip, the selected tag and a trigger to reload suggestions.
        viewModel.addRouteResult.observe(viewLifecycleOwner) {
            dismissProgressDialog()
            it.routeTag?.let { it1 ->
                this.selectedRouteTag = it.routeTag!!
                addRouteChip(it1)
                binding.root.findViewById<CustomAutoCompleteTextView>(R.id.etRoute).clearFocus()
                viewModel.getRouteTags()
            }
        }
        viewModel.successLiveData.observe(viewLifecycleOwner) {
            dismissProgressDialog()
            // status is cast to Boolean, so the response must carry a Boolean there; true shows
            // the custom success dialog, false shows the server message in a plain alert.
            val status = it.status as Boolean
            if (status) {
                val message = getString(R.string.your_ride_offer_for)
                val context = requireContext()
                val alertDialogCallback = OfferRideMessageBoxListener(this)
                val dialogView = LayoutInflater.from(context)
                    .inflate(R.layout.success_dialog_custom, null)
                val builder = AlertDialog.Builder(context, R.style.CustomAlertDialog)
                builder.setView(dialogView)
                // Of the success layout's text views only tv_request_name stays visible, showing
                // the your_ride_offer_for string; it is hidden too if that string is empty.
                dialogView.findViewById<CustomTextView>(R.id.tv_for_request).visibility = View.GONE
                if (message.isEmpty()) {
                    dialogView.findViewById<CustomTextView>(R.id.tv_request_name).visibility = View.GONE
                }
                dialogView.findViewById<CustomTextView>(R.id.tv_request_name).text = message
                dialogView.findViewById<CustomTextView>(R.id.tv_submitted).visibility = View.GONE
                // show() comes before the buttons are wired because both handlers need the
                // resulting dialog to close it.
                val successDialog = builder.show()
                // Close and Get Back both go through DialogUtils with the same
                // OfferRideMessageBoxListener, the shown dialog and the clicked view.
                dialogView.findViewById<AppCompatImageView>(R.id.close_iv).setOnClickListener { clicked ->
                    DialogUtils.onCloseClicked(alertDialogCallback, successDialog, clicked)
                }
                dialogView.findViewById<Button>(R.id.btnGetBack).setOnClickListener { clicked ->
                    DialogUtils.onGetBackClicked(alertDialogCallback, successDialog, clicked)
                }
            } else {
                showAlertDialog(
                    requireActivity(),
                    getString(R.string.str_error),
                    it.message.toString(),
                    getString(R.string.ok),
                    { dialog: DialogInterface, _: Int ->
                        dialog.dismiss()
                    }
                )
            }
        }
        // Shared error sink: the no-network branches of both requests set this, so it also closes
        // the progress dialog they opened before the check.
        viewModel.errorMessage.observe(viewLifecycleOwner) {
            dismissProgressDialog()
            showAlertDialog(
                requireActivity(),
                getString(R.string.str_error),
                it,
                getString(R.string.ok),
                { dialog: DialogInterface, _: Int ->
                    dialog.dismiss()
                }
            )
        }
        // Only a true value reacts; OK logs out through the host activity, which must be an
        // AvailableRidesActivity or the cast throws.
        viewModel.authFailed.observe(viewLifecycleOwner) {
            if (it) {
                dismissProgressDialog()
                showAlertDialog(
                    requireActivity(),
                    getString(R.string.session_expired_title),
                    getString(R.string.session_expired_message),
                    getString(R.string.ok),
                    { _: DialogInterface, _: Int ->
                        (requireActivity() as AvailableRidesActivity).logout()
                    }
                )
            }
        }

        // Creates a new route tag from the typed text: empty text shows a snackbar, a null user
        // does nothing, otherwise a non-cancelable progress dialog is stored in progressDialog so
        // the addRouteResult or errorMessage observer can close it.
        binding.btnAddTag.setOnClickListener {
            markClickTime()
            if (binding.root.findViewById<CustomAutoCompleteTextView>(R.id.etRoute).text.toString()
                    .isNotEmpty()
            ) {
                userDetails?.let {
                    val progressDialog = ProgressDialog(requireActivity())
                    progressDialog.setMessage("Adding Tag...")
                    progressDialog.isIndeterminate = true
                    progressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER)
                    progressDialog.setCancelable(false)
                    progressDialog.show()
                    this@OfferRideFragment.progressDialog = progressDialog
                    val value = binding.root.findViewById<CustomAutoCompleteTextView>(R.id.etRoute).text.toString()
                    val service = ApiClient("api").apiService
                    val jsonObject = JSONObject()
                    jsonObject.apply {
                        put("tag_name", value)
                        put("custom_emp_code", it.empCode)
                        put("device_type", "android")
                        put("app_key", AppConstants.APP_SEC_KEY)
                        put("access_token", it.accessToken)
                    }

                    // Connectivity is checked through the application held by the view model; with
                    // no active connected network the request is skipped and errorMessage carries
                    // the reason instead.
                    val connectivityManager =
                        viewModel.getApplication<Application>().getSystemService(
                            Context.CONNECTIVITY_SERVICE
                        ) as ConnectivityManager
                    val networkInfo = connectivityManager.activeNetworkInfo

                    if (networkInfo != null && networkInfo.isConnected) {
                        val headers = HashMap<String, String>()
                        headers["X-API-KEY"] = AppConstants.apiKey
                        val username = AppConstants.auth_username
                        val password = AppConstants.auth_password
                        // Credentials.basic builds the standard Basic authorization value from
                        // username and password; it is passed beside the X-API-KEY header map, and
                        // the body is the JSON text with a text/plain media type.
                        val credentials: String = Credentials.basic(username, password)
                        val requestBody: RequestBody = RequestBody.create(
                            MediaType.parse("text/plain"),
                            jsonObject.toString()
                        )
                        // The call is enqueued with ServerResponseCallback holding the view model
                        // and application; the fragment sees the outcome only through the view
                        // model observers registered above.
                        service.addRouteTag(
                            headers,
                            credentials,
                            requestBody
                        )
                            .enqueue(
                                ServerResponseCallback(
                                    viewModel,
                                    5000,
                                    viewModel.getApplication()
                                )
                            )
                    } else {
                        val errorMessage =
                            "No network available, please check your WiFi or data connection"
                        Log.e("CarPoolSettings", errorMessage)
                        viewModel.errorMessage.value = errorMessage
                    }
                    // The field is cleared right after enqueueing or failing, before any response
                    // arrives, so the typed text is gone even if the request later fails.
                    binding.root.findViewById<CustomAutoCompleteTextView>(R.id.etRoute).setText("")
                }
            } else {
                showSnackbar(
                    binding.root,
                    "Enter Route Tag"
                )
            }
        }

        // Picking a suggestion adds it as a chip, hides the keyboard and empties the field so the
        // next tag can be typed.
        binding.root.findViewById<CustomAutoCompleteTextView>(R.id.etRoute).setOnItemClickListener { parent, _, position, _ ->
            markClickTime()
            // This code will be executed when an item from the dropdown list is clicked
            val selectedTag = parent.getItemAtPosition(position) as RouteTag
            selectedRouteTag = selectedTag
            addRouteChip(selectedTag)
            val activity = requireActivity()
            val inputMethodManager = activity.getSystemService(
                Context.INPUT_METHOD_SERVICE
            ) as InputMethodManager
            // Falls back to a new View when the activity has no focused view.
            inputMethodManager.hideSoftInputFromWindow(
                (activity.currentFocus ?: View(activity)).windowToken,
                0
            )

            binding.root.findViewById<CustomAutoCompleteTextView>(R.id.etRoute).apply {
                clearFocus()
                setText("")
            }

        }

        // Checks run in a fixed order and only the first failure is reported: address, at least
        // one route tag, a passenger count other than "0", pick time, drop time when Round is
        // checked, then the date text. Passing all of them opens the progress dialog and sends the
        // ride.
        binding.btnSubmit.setOnClickListener {
            markClickTime()
            if (binding.root.findViewById<CustomEditText>(R.id.etAddress).text.toString()
                    .isEmpty()
            ){
                showSnackbar(
                    binding.root,
                    "Enter Address Tag to Proceed"
                )
            }else if(selectedRouteTags.takeIf { it.isEmpty() } != null) {
                showSnackbar(
                    binding.root,
                    "Add Route Tag to Proceed"
                )
            }else if(binding.root.findViewById<CustomTextView>(R.id.tvPassenger).text.toString()
                    .equals("0")
            )
            {
                showSnackbar(
                    binding.root,
                    "At Least Take 1 Passenger"
                )
            }else if (binding.root.findViewById<CustomTextView>(R.id.tv_pick_Time).text.toString()
                    .isEmpty()
            ) {
                showSnackbar(
                    binding.root,
                    "Select Pick Time to Proceed"
                )

            }else if (binding.root.findViewById<RadioButton>(R.id.rbRound).isChecked &&
                binding.root.findViewById<CustomTextView>(R.id.tv_drop_time).text.toString()
                    .isEmpty()
            ) {
                showSnackbar(
                    binding.root,
                    "Select Drop Time to Proceed"
                )
            }else if( binding.root.findViewById<CustomTextView>(R.id.tvDate).text.toString().isEmpty()){
            showSnackbar(
             binding.root,
             "Select Date to Proceed"
         )

     }
            else {
                val progressDialog = ProgressDialog(requireActivity())
                progressDialog.setMessage("Submitting Ride...")
                progressDialog.isIndeterminate = true
                progressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER)
                progressDialog.setCancelable(false)
                progressDialog.show()
                this@OfferRideFragment.progressDialog = progressDialog
                // trip_type is the label text of a radio button, rbOneWay's by default and
                // rbRound's when that one is checked, so changing those labels changes what is
                // sent.
                var tripType = binding.root.findViewById<RadioButton>(R.id.rbOneWay).text.toString()
                if (binding.root.findViewById<RadioButton>(R.id.rbRound).isChecked) {
                    tripType = binding.root.findViewById<RadioButton>(R.id.rbRound).text.toString()
                }
                // Only ids of the chip-backed tags are sent, kept in chip order.
                val routeTags = selectedRouteTags.map { it.id }
                // Each switch is sent as 1 when on and 0 when off.
                val timeRelaxation =
                    if (binding.root.findViewById<SwitchButton>(R.id.switch_time_relaxation).isChecked) 1 else 0
                val smoking =
                    if (binding.root.findViewById<SwitchButton>(R.id.switch_time_smoking).isChecked) 1 else 0
                val sameGender =
                    if (binding.root.findViewById<SwitchButton>(R.id.switch_same_gender).isChecked) 1 else 0

                // Submission relies on the userDetails observer having already stored a user.
                val user = userDetails!!
                val homeAddress = binding.root.findViewById<CustomEditText>(R.id.etAddress).text.toString()
                // The spinner must have a selected VehicleType here; its id is converted with
                // toInt before sending.
                val vehicleType = (binding.root.findViewById<Spinner>(R.id.spVehicleType).selectedItem as VehicleType).id
                // passenger_limit, time and drop_time are sent as the displayed text, for example
                // "2" and "9:05 pm"; drop_time is empty for one-way trips because switching to
                // one-way clears it.
                val passengerLimit = binding.root.findViewById<CustomTextView>(R.id.tvPassenger).text.toString()
                val pickTime = binding.root.findViewById<CustomTextView>(R.id.tv_pick_Time).text.toString()
                val dropTime = binding.root.findViewById<CustomTextView>(R.id.tv_drop_time).text.toString()
                val additionalInfo = binding.root.findViewById<CustomEditText>(R.id.etAdditionalInfo).text.toString()

                // Building JSONObject from a map wraps the routeTags list as a JSON array of ids;
                // the keys are sent exactly as spelled here.
                val jsonObject = JSONObject(
                    mapOf(
                        "device_type" to "android",
                        "app_key" to AppConstants.APP_SEC_KEY,
                        "access_token" to user.accessToken,
                        "custom_emp_code" to user.empCode,
                        "home_address" to homeAddress,
                        "trip_type" to tripType,
                        "vehicle_type" to vehicleType.toInt(),
                        "passenger_limit" to passengerLimit,
                        "end_date" to endDate,
                        "start_date" to startDate,
                        "time" to pickTime,
                        "drop_time" to dropTime,
                        "time_relaxation" to timeRelaxation,
                        "smoking" to smoking,
                        "same_gander" to sameGender,
                        "addition_info" to additionalInfo,
                        "route_tags" to routeTags
                    )
                )

                val connectivityManager =
                    viewModel.getApplication<Application>().getSystemService(
                        Context.CONNECTIVITY_SERVICE
                    ) as ConnectivityManager
                val networkInfo = connectivityManager.activeNetworkInfo

                // Same connectivity gate as add-tag; on failure errorMessage closes the Submitting
                // dialog and shows the reason.
                if (networkInfo != null && networkInfo.isConnected) {
                    val service = ApiClient().apiService
                    val headers = HashMap<String, String>()
                    headers["X-API-KEY"] = AppConstants.apiKey
                    val credentials: String =
                        Credentials.basic(AppConstants.auth_username, AppConstants.auth_password)
                    val requestBody: RequestBody = RequestBody.create(
                        MediaType.parse("text/plain"),
                        jsonObject.toString()
                    )
                    // The outcome reaches this screen only through the view model observers for
                    // success, error and auth failure.
                    service.submitRide(headers, credentials, requestBody)
                        .enqueue(
                            ServerResponseCallback(
                                viewModel,
                                7000,
                                viewModel.getApplication()
                            )
                        )
                } else {
                    viewModel.errorMessage.setValue("No network available, please check your WiFi or data connection")
                }
            }
        }

        // Opens a date sheet whose minimum date is one day before now, so days earlier than
        // yesterday cannot be chosen.
        binding.root.findViewById<RelativeLayout>(R.id.rlDatePicker).setOnClickListener {
            markClickTime()
            dialog =
                BottomSheetDialog(requireActivity(), R.style.AppBottomSheetDialogThemePickers)
            bottomSheetBinding = DatePickerSheetBinding.inflate(layoutInflater)
            dialog?.setContentView(bottomSheetBinding.root)
            dialog?.setCancelable(true)

            val minDate: Calendar = Calendar.getInstance()
            minDate.add(Calendar.DAY_OF_MONTH, -1)
            bottomSheetBinding.calendarView.setMinimumDate(minDate)

            bottomSheetBinding.tvCancel.setOnClickListener {
                dialog?.dismiss()
            }

            // The first and last entries of selectedDates become start and end; one day shows once
            // in tvDate, several show as "first to last". With nothing selected tvDate is cleared,
            // which makes submission ask for a date, while startDate and endDate keep their
            // previous values.
            bottomSheetBinding.tvOk.setOnClickListener {
                val selectedDates = bottomSheetBinding.calendarView.selectedDates
                var selectedDate = ""
                if (selectedDates.isNotEmpty()) {
                    val dateFirst = selectedDates[0]
                    val dateLast = selectedDates[selectedDates.size-1]
                    val dateFormat = "dd-MMM-yyyy"

                    val firstDate = formatDate(dateFirst.time, dateFormat)
                    val lastDate = formatDate(dateLast.time, dateFormat)

                    if (firstDate == lastDate) {
                        selectedDate = firstDate
                    } else {
                        selectedDate = "$firstDate to $lastDate"
                    }
                    startDate = firstDate
                    endDate = lastDate
                }
                binding.root.findViewById<CustomTextView>(R.id.tvDate).text = selectedDate

                dialog?.dismiss()
            }

            // The sheet is shown only while the activity is not finishing.
            if (!requireActivity().isFinishing) {
                dialog?.show()
            }
        }

        // Both time rows open the same picker, which writes straight into the text view passed in.
        binding.rlDropTime.setOnClickListener {
            markClickTime()
            showTimePicker(binding.tvDropTime)
        }
        binding.rlPickTime.setOnClickListener {
            markClickTime()
            showTimePicker(binding.tvPickTime)
        }
        binding.ivPlus.setOnClickListener {
            markClickTime()

            // Capacity comes from the selected VehicleType; with no selection nothing happens. For
            // capacity 4 and a count of 4, a press shows "maximum capacity is 4" and the count
            // stays at 4.
            val selectedVehicleType = binding.root.findViewById<Spinner>(R.id.spVehicleType).selectedItem as VehicleType?
            selectedVehicleType?.let {
                val maxCapacity = it.capacity.toInt()
                val currentCount = binding.root.findViewById<CustomTextView>(R.id.tvPassenger).text.toString().toInt()
                val newCount = currentCount + 1
                if(newCount<=maxCapacity){
                    binding.root.findViewById<CustomTextView>(R.id.tvPassenger).text = newCount.toString()
                }else{
                    showSnackbar(
                        binding.root,
                        "maximum capacity is $maxCapacity"
                    )
                }
            }
        }

        // Lowers the count but never below 0; a count of 0 is then rejected at submission.
        binding.ivMinus.setOnClickListener {
            markClickTime()
            val currentCount = binding.root.findViewById<CustomTextView>(R.id.tvPassenger).text.toString().toInt()
            val newCount = currentCount - 1
            if (newCount >= 0) {
                binding.root.findViewById<CustomTextView>(R.id.tvPassenger).text = newCount.toString()
            }
        }


        // Switching to Round reveals the drop time row; any other choice hides it and clears
        // tv_drop_time so a stale drop time is not sent.
        binding.rgTripType.setOnCheckedChangeListener { radioGroup, _ ->
            if (radioGroup.checkedRadioButtonId == R.id.rbRound) {
                binding.root.findViewById<LinearLayout>(R.id.ll_drop_time).visibility =
                    View.VISIBLE
            } else {
                binding.root.findViewById<LinearLayout>(R.id.ll_drop_time).visibility =
                    View.GONE
                binding.root.findViewById<CustomTextView>(R.id.tv_drop_time).text = ""
            }
        }
        // Shown last so every observer is registered before loadUserData starts the chain; the
        // vehicleTypes observer or an error observer closes it through BaseFragment's
        // progressDialog.
        val mProgressDialog = ProgressDialog(requireActivity())
        mProgressDialog.setMessage("Getting Routes...")
        mProgressDialog.isIndeterminate = true
        mProgressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER)
        mProgressDialog.setCancelable(false)
        mProgressDialog.show()
        progressDialog = mProgressDialog
        viewModel.loadUserData()
    }

    /**
     * Non-cancelable alert with one positive button; the passed listener decides what OK does, and
     * the title is set only when non-null.
     */
    private fun showAlertDialog(
        mContext: Context,
        title: String?,
        message: String?,
        positive: String,
        dialogInterfacePositive: DialogInterface.OnClickListener
    ) {
        val builder = AlertDialog.Builder(mContext)
        if (title != null) {
            builder.setTitle(title)
        }
        builder.setMessage(message)
        builder.setCancelable(false)
        builder.setPositiveButton(positive, dialogInterfacePositive)
        builder.show()
    }

    // Returns an empty string when the date cannot be formatted
    private fun formatDate(date: Date, dateFormat: String): String {
        return try {
            SimpleDateFormat(dateFormat, Locale.US).format(date)
        } catch (e: Exception) {
            e.printStackTrace()
            ""
        }
    }

    /**
     * Builds a 12-hour picker in a bottom sheet: hour 1 to 12, minutes 0 to 59 shown as two
     * digits, and am/pm, all preset to the current time.
     */
    private fun showTimePicker(textView: TextView) {
        dialog = BottomSheetDialog(requireActivity(), R.style.AppBottomSheetDialogThemePickers)
        timePickerBinding = TimePickerBinding.inflate(layoutInflater)
        dialog?.setContentView(timePickerBinding.root)
        dialog?.setCancelable(true)
        // Initialize the AM/PM options
        val amPmOptions = arrayOf("am", "pm")
        // Get the current hour, minute, and am/pm
        val calendar = Calendar.getInstance()
        val currentHour = calendar.get(Calendar.HOUR)
        val currentMinute = calendar.get(Calendar.MINUTE)
        val currentAmPm = calendar.get(Calendar.AM_PM)

        timePickerBinding.pickerAmPm.displayedValues = amPmOptions
        timePickerBinding.pickerAmPm.minValue = 0
        timePickerBinding.pickerAmPm.maxValue = amPmOptions.size - 1
        // AM_PM becomes an index into amPmOptions: 0 for am, 1 for pm.
        timePickerBinding.pickerAmPm.value = if (currentAmPm == Calendar.AM) 0 else 1
        timePickerBinding.pickerHour.minValue = 1
        timePickerBinding.pickerHour.maxValue = 12
        // Calendar.HOUR is 0 at twelve o'clock
        timePickerBinding.pickerHour.value = if (currentHour == 0) 12 else currentHour
        timePickerBinding.pickerMinutes.minValue = 0
        timePickerBinding.pickerMinutes.maxValue = 59
        timePickerBinding.pickerMinutes.value = currentMinute
        timePickerBinding.pickerMinutes.setFormatter { i ->
            String.format(
                "%02d",
                i
            )
        }
        timePickerBinding.tvCancel.setOnClickListener {
            dialog?.dismiss()
        }

        // Writes the hour unpadded, the minutes padded to two digits and the am/pm label: hour 9,
        // minute 5 and pm give "9:05 pm".
        timePickerBinding.tvOk.setOnClickListener {
            val hour: Int = timePickerBinding.pickerHour.value
            val minutes: Int = timePickerBinding.pickerMinutes.value
            val amPm: Int = timePickerBinding.pickerAmPm.value
            val selectedTime = StringBuilder()
                .append(hour)
                .append(':')
                .append(String.format("%02d", minutes))
                .append(' ')
                .append(timePickerBinding.pickerAmPm.displayedValues[amPm])
                .toString()

            textView.text = selectedTime
            dialog?.dismiss()
        }
        // The background of ll_bottom_sheet_container is made transparent through the dialog
        // window before showing; a missing window or view skips only that step.
        if (!requireActivity().isFinishing) {
            dialog?.let { sheet ->
                sheet.window?.findViewById<View>(R.id.ll_bottom_sheet_container)?.setBackgroundResource(R.color.transparent)
                dialog?.show()
            }
        }

    }

    /**
     * Adds a tag as a chip unless selectedRouteTags already contains an equal one, so picking the
     * same suggestion twice shows one chip. The close icon removes both the chip view and the list
     * entry, keeping the two in step.
     */
    private fun addRouteChip(routeTag: RouteTag) {
        if (!selectedRouteTags.contains(routeTag)) {
            selectedRouteTags.add(routeTag)

            val chipView = View.inflate(requireActivity(), R.layout.offer_ride_custom_chip, null)
            val chip = chipView as Chip
            chip.text = routeTag.tagName

            binding.root.findViewById<ChipGroup>(R.id.fl_routes).addView(chip)

            chip.setOnCloseIconClickListener {
                binding.root.findViewById<ChipGroup>(R.id.fl_routes).removeView(chip)
                selectedRouteTags.remove(routeTag)
            }
        }
    }

}
