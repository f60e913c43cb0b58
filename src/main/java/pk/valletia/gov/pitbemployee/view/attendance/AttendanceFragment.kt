/*
 * Shows one month of the signed-in employee's attendance as summary counts plus a two-column grid
 * of records, lets the user step between months, and marks attendance with the device location.
 * Requests are sent from this fragment, but their results come back through the view model's
 * LiveData: the userDetails observer starts fetchAttendance, and attendanceResult,
 * attendanceMessage, authFailed, markAttendanceResult and markAttendanceMessage each drive one UI
 * handler. Marking runs as a chain: confirm dialog, then location permission and fetch, then
 * markAttendance, then onMarkAttendanceSuccess patching the loaded list. The calendar, month and
 * userDetails fields tie the steps together, and one progressDialog property is shown before each
 * request and dismissed by whichever handler answers it.
 */
package pk.valletia.gov.pitbemployee.view.attendance

import android.app.Application
import android.app.ProgressDialog
import android.content.Context
import android.content.DialogInterface
import android.location.Location
import android.net.ConnectivityManager
import android.os.Build
import android.os.Bundle
import android.text.Html
import android.text.Spanned
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Toast

import androidx.appcompat.app.AlertDialog
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.GridLayoutManager

import app.location.LocationListener
import app.location.LocationPicker
import app.location.LocationFetcher
import app.location.PermissionListener
import pk.valletia.gov.pitbemployee.utils.AppConstants
import app.adapters.AttendanceAdapter
import app.ui.binding.AttendanceSummaryBinding
import app.network.callback.ApiClient
import app.network.callback.ServerResponseCallback

import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.HashMap
import java.util.Locale

import okhttp3.Credentials
import okhttp3.MediaType
import okhttp3.RequestBody

import org.json.JSONObject

import pk.valletia.gov.pitbemployee.R
import pk.valletia.gov.pitbemployee.activity.DashboardActivity
import pk.valletia.gov.pitbemployee.model.UserDetails
import pk.valletia.gov.pitbemployee.model.attendance.AttendanceResponse
import pk.valletia.gov.pitbemployee.model.attendance.markAttendance.MarkAttendanceResponse
import pk.valletia.gov.pitbemployee.view.BaseFragment

/**
 * The fragment is the PermissionListener handed to LocationPicker, so permission results arrive in
 * onPermissionChanged.
 */
class AttendanceFragment : BaseFragment(), PermissionListener {

    lateinit var binding: AttendanceSummaryBinding
    lateinit var viewModel: AttendanceViewModel
    /**
     * Stays null until a response with a non-empty attendance list arrives; a null adapter also
     * means the grid layout manager has not been set yet.
     */
    var attendanceAdapter: AttendanceAdapter? = null
    /**
     * The month being viewed, created once per fragment instance; the navigation buttons move it
     * and updateNavigationButtons compares against it.
     */
    val calendar = Calendar.getInstance()
    /**
     * Sent as calendar_month. It starts as the full English month name, for example "March", and
     * after any navigation click becomes the calendar's date as yyyy-MM-dd, for example
     * "2024-02-15".
     */
    lateinit var month: String
    private lateinit var locationPickerHelper: LocationPicker
    /**
     * Stored by fetchAttendance and read by markAttendance, so marking before any user-details
     * emission throws UninitializedPropertyAccessException.
     */
    lateinit var userDetails: UserDetails


    fun onAttendanceLoaded(attendanceResponse: AttendanceResponse) {
        // Also called for the summary after a month change, so every field is rewritten rather
        // than only the non-empty ones.
        dismissProgressDialog()
        //1st layer attendance info

            if (attendanceResponse.presents.isNullOrEmpty()) {
                binding.footerText.text = "N/A"
            } else {
                binding.footerText.text = attendanceResponse.presents
            }
            if (attendanceResponse.absents.isNullOrEmpty()) {
                binding.headingText.text = "N/A"
            } else {
                binding.headingText.text = attendanceResponse.absents
            }
            if (attendanceResponse.lateArrivals.isNullOrEmpty()) {
                binding.tertiaryText.text = "N/A"
            } else {
                binding.tertiaryText.text = attendanceResponse.lateArrivals
            }
            if (attendanceResponse.monthName.isNullOrEmpty()) {
                binding.detailText.text = "N/A"
            } else {
                binding.detailText.text = attendanceResponse.monthName
            }


        // Html.fromHtml with flags exists only from API 24, so older devices use the one-argument
        // form; both wrap the time loss in bold with a small HRS suffix.
        val html: Spanned = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            // A response without data shows "N/A", as the counts above do.
            Html.fromHtml("<b>" + (attendanceResponse.data?.totalTimeLoss ?: "N/A") + "</b> <small>HRS</small>", Html.FROM_HTML_MODE_LEGACY)
        } else {
            Html.fromHtml("<b>" + (attendanceResponse.data?.totalTimeLoss ?: "N/A") + "</b> <small>HRS</small>")
        }
        binding.primaryText.text = html

        //2nd layer attendanceDataList
        if (attendanceAdapter == null) {
            // Set only while no adapter exists, so the layout manager is attached once, on the
            // first response.
            binding.recyclerView.layoutManager = GridLayoutManager(requireContext(), 2)
        }
        val attendanceDataList = attendanceResponse.data?.attendance
        // With a null list nothing changes here, and the line below re-attaches the previous
        // adapter, which may be null or still hold an earlier month's records.
        if (attendanceDataList != null) {
            if(attendanceDataList.size > 0) {
                showMessage(false,"")
                // Each non-empty response gets a fresh adapter instead of updating the old one.
                attendanceAdapter = AttendanceAdapter(attendanceDataList)
            }else{
                showMessage(true,"Attendance Record not found!!")
            }

        }
        binding.recyclerView.adapter = attendanceAdapter
    }

    /**
     * The list and secondaryText are toggled as a pair; the message is ignored when hiding.
     */
    private fun showMessage(show:Boolean,message:String){
        if(show){
            binding.recyclerView.visibility = View.GONE
            binding.secondaryText.visibility = View.VISIBLE
            binding.secondaryText.text = message
        }else{
            binding.recyclerView.visibility = View.VISIBLE
            binding.secondaryText.visibility = View.GONE
        }

    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Scoped to this fragment, so the LiveData observed in onViewCreated outlives view
        // recreation within the same fragment.
        viewModel = ViewModelProvider(this, viewModelProviderFactory).get(AttendanceViewModel::class.java)
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        binding = DataBindingUtil.inflate(inflater, R.layout.attendance_fragment, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {

        // Formatting uses Locale.US so the month name is English whatever the device language is.
        month = String.format(Locale.US, "%tB", Calendar.getInstance())
        updateNavigationButtons()


        // Must be created here because onResume calls into it and fetchLocationAndMark needs it.
        locationPickerHelper = LocationPicker(requireContext(), this)

        // rightIcon steps back and leftIcon steps forward; updateNavigationButtons only ever
        // disables leftIcon.
        binding.rightIcon.setOnClickListener { onPreviousMonthClick(it) }
        binding.leftIcon.setOnClickListener { onNextMonthClick(it) }
        binding.titleView.setOnClickListener { onMarkClick(it) }


        // Observers are attached after this call; LiveData hands its latest value to an observer
        // once it becomes active, so a value set here is still delivered.
        viewModel.loadUserData()

        // Every userDetails emission triggers a fetch using the current month, which is how month
        // navigation reloads data.
        viewModel.userDetails.observe(viewLifecycleOwner, Observer {
             fetchAttendance(it)
        })

        viewModel.attendanceResult.observe(viewLifecycleOwner, Observer {
            onAttendanceLoaded(it)
        })
        viewModel.markAttendanceResult.observe(viewLifecycleOwner, Observer {
            onMarkAttendanceSuccess(it)
        })
        viewModel.attendanceMessage.observe(viewLifecycleOwner, Observer {
            onErrorMessage(it)
        })
        viewModel.authFailed.observe(viewLifecycleOwner, Observer {
            showSessionExpiredDialog(it)
        })
        viewModel.markAttendanceMessage.observe(viewLifecycleOwner, Observer {
            showMarkAttendanceError(it)
        })
        (requireActivity() as DashboardActivity).locationLiveData.observe(viewLifecycleOwner, Observer {
            onLocationUpdate(it)
        })
    }

    private fun onLocationUpdate(location: Location?) {

    }

    override fun onResume() {
        // Runs after onViewCreated, so locationPickerHelper is already initialized.
        locationPickerHelper.onResume()
        super.onResume()
    }

    /**
     * Also receives the no-network messages from both fetchAttendance and markAttendance, so an
     * offline mark shows its message in place of the list rather than in a dialog.
     */
    fun onErrorMessage(message: String) {
        dismissProgressDialog()
        showMessage(true,message)

    }

    fun showSessionExpiredDialog(shouldShow: Boolean) {
        dismissProgressDialog()
        if (shouldShow) {
            val builder = AlertDialog.Builder(requireActivity())
            builder.setTitle(getString(R.string.session_expired_title))
            builder.setMessage(getString(R.string.session_expired_message))
            builder.setCancelable(false)
            // Non-cancelable, so the only way out is OK, which logs out through the host activity;
            // the cast requires the host to be DashboardActivity.
            builder.setPositiveButton(getString(R.string.ok)) { dialog, which -> (requireActivity() as DashboardActivity).logout() }
            builder.show()
        }
    }

    fun showMarkAttendanceError(message: String) {
        dismissProgressDialog()
        val listener = DialogInterface.OnClickListener { dialog, which ->
            dialog.dismiss()
            // Retry restarts the whole flow, including a new location fetch, rather than resending
            // the last coordinates.
            fetchLocationAndMark()
        }
        val cancelListener = DialogInterface.OnClickListener { dialog, which ->
            dialog.dismiss()
        }

        val builder = AlertDialog.Builder(requireActivity())
        builder.setTitle(getString(R.string.mark_attendance_error_title))
        builder.setMessage(message)
        builder.setCancelable(false)
        builder.setPositiveButton(getString(R.string.str_retry), listener)
        builder.setNegativeButton(getString(R.string.cancel), cancelListener)
        builder.show()
    }

    override fun onPermissionChanged(status: Boolean) {
        if(!status)
            // Denial ends the mark flow, so the location spinner opened by fetchLocationAndMark is
            // closed here; a grant leaves it up until the location listener answers.
            progressDialog.dismiss()
    }

    /**
     * Patches the on-screen data in place from the mark response instead of reloading the month.
     */
    fun onMarkAttendanceSuccess(markAttendanceResponse: MarkAttendanceResponse) {
        dismissProgressDialog()
        val builder = AlertDialog.Builder(requireActivity())
        builder.setTitle(getString(R.string.dialog_heading))
        builder.setMessage("Attendance marked successfully")
        builder.setCancelable(false)
        builder.setPositiveButton("Ok") { dialog, which -> dialog.dismiss() }
        builder.show()
        //update adapter on success of mark attendance
        val attendanceResponse = viewModel.attendanceResult.value
        if(attendanceResponse != null){
            //update summary
            if(markAttendanceResponse.data?.totalPresent != null){
                val attendanceSummary = markAttendanceResponse.data
                if(attendanceSummary!= null){
                    binding.footerText.text = attendanceSummary.totalPresent.toString()
                    binding.headingText.text = attendanceSummary.totalAbsent.toString()
                    binding.tertiaryText.text = attendanceSummary.totalLateArrival.toString()
                    val html: Spanned = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                        Html.fromHtml("<b>" + attendanceSummary.totalTimeLoss + "</b> <small>HRS</small>", Html.FROM_HTML_MODE_LEGACY)
                    } else {
                        Html.fromHtml("<b>" + attendanceSummary.totalTimeLoss + "</b> <small>HRS</small>")
                    }
                    binding.primaryText.text = html
                }
            }
            //update recyclerview
            val attendanceData = attendanceResponse.data
            if(attendanceData!= null && attendanceData.attendance != null){
                val attendanceList = attendanceData.attendance
                // Every item whose id matches the returned record gets clone called with that
                // record, and only its position is redrawn.
                for( (attendanceListIndex, item) in attendanceList!!.withIndex()){
                    if(item.id == markAttendanceResponse.data?.attendance?.id){
                        item.clone(markAttendanceResponse.data?.attendance!!)
                        if(attendanceAdapter!= null){
                            attendanceAdapter!!.attendanceList = attendanceList
                            // A range of one item starting at the match redraws just that cell.
                            attendanceAdapter!!.notifyItemRangeChanged(attendanceListIndex,1,null)
                        }
                    }
                }
            }
        }
    }

    private fun dismissDialog(dialog: DialogInterface) {
        dialog.dismiss()
    }

    // The next-month button is disabled while the current month or the first month of the year is shown
    fun updateNavigationButtons() {
        // Only month names are compared, never years, so the same month of another year counts as
        // the current month.
        val currentMonth = String.format(Locale.US, "%tB", calendar)
        val todayCal = Calendar.getInstance()
        val currentYearCalendarMonth = String.format(Locale.US, "%tB", todayCal)
        if (currentMonth != currentYearCalendarMonth) {
            // Rewinds todayCal to January of this year: in June, "06" gives 6 - 1 = 5, and
            // subtracting 5 months lands on January.
            val todayCalCurrentMonthNumber = SimpleDateFormat("MM", Locale.US).format(todayCal.getTime())
            val todayCalFirstMonthNumber: Int = 1
            todayCal.add(Calendar.MONTH, -(todayCalCurrentMonthNumber.toInt() - todayCalFirstMonthNumber))
            val currentYearCalendarMonthFirstMonth = SimpleDateFormat("MMMM", Locale.US).format(todayCal.getTime())
            // Example with today in June: viewing March enables the button, while viewing January
            // or June disables it.
            if (currentMonth != currentYearCalendarMonthFirstMonth) {
                binding.leftIcon.alpha = 1F
                binding.leftIcon.isClickable = true
                binding.leftIcon.isEnabled = true
            } else {
                binding.leftIcon.alpha = 0.5f
                binding.leftIcon.isClickable = false
                binding.leftIcon.isEnabled = false
            }
        } else {
            binding.leftIcon.alpha = 0.5f
            binding.leftIcon.isClickable = false
            binding.leftIcon.isEnabled = false
        }
    }

    fun onPreviousMonthClick(view: View) {
        calendar.add(Calendar.MONTH, -1)
        // The string is built after the calendar moves, so the request asks for the new month.
        month = SimpleDateFormat("yyyy-MM-dd", Locale.US).format(calendar.getTime())
        updateNavigationButtons()
        // Reload goes through the userDetails observer, which calls fetchAttendance with the
        // updated month.
        viewModel.loadUserData()
    }

    /**
     * No bound check here; going past the current month is prevented only by leftIcon being
     * disabled.
     */
    fun onNextMonthClick(view: View) {
        calendar.add(Calendar.MONTH, 1)
        month = SimpleDateFormat("yyyy-MM-dd", Locale.US).format(calendar.getTime())
        updateNavigationButtons()
        viewModel.loadUserData()
    }

    // Ask for confirmation before marking attendance
    fun onMarkClick(view: View) {
        val builder = AlertDialog.Builder(requireActivity())
        builder.setTitle("Mark Attendance")
        builder.setMessage("Are you sure ?")
        builder.setCancelable(false)
        builder.setPositiveButton("Yes") { dialog, which -> onMarkConfirmed(dialog) }
        builder.setNegativeButton("No") { dialog, which -> dismissDialog(dialog) }
        builder.show()
    }

    private fun onMarkConfirmed(dialog: DialogInterface) {
        dialog.dismiss()
        fetchLocationAndMark()
    }

    // Non-cancelable spinner dialog shown while a request is running
    private fun showProgress(context: Context, text: String): ProgressDialog {
        val dialog = ProgressDialog(context)
        dialog.setMessage(text)
        dialog.isIndeterminate = true
        dialog.setProgressStyle(ProgressDialog.STYLE_SPINNER)
        dialog.setCancelable(false)
        dialog.show()
        return dialog
    }

    /**
     * Every outcome closes the spinner: location found, location null, mock provider, permission
     * denied, or SecurityException.
     */
    fun fetchLocationAndMark() {
        // The spinner is stored in progressDialog so the listener callbacks and
        // onPermissionChanged can dismiss it.
        progressDialog = showProgress(requireActivity(), "Fetching Location...Please wait")

        val locationListener = object : LocationListener {
            override fun onLocationChanged(location: Location?) {
                progressDialog.dismiss()
                location?.let {
                    markAttendance(it)
                } ?: run {
                    Toast.makeText(requireContext(), "Location not found", Toast.LENGTH_LONG).show()
                }
            }
            // When a mock location provider is reported, a warning is shown and nothing is sent.
            override fun onEnabledChanged(isMockEnabled: Boolean) {
                progressDialog.dismiss()
                val builder = AlertDialog.Builder(requireActivity())
                builder.setTitle("Mock Location Detected!!")
                builder.setMessage("Mock location provider is detected\nKindly disable the mock location or Uninstall the app that using it.")
                builder.setCancelable(false)
                builder.setPositiveButton("Ok") { dialog, which -> dialog.dismiss() }
                builder.show()
            }
        }
        try {
            // The fetcher receives both the picker and the listener, so the location result
            // reaches markAttendance only through locationListener.
            locationPickerHelper.requestLocationPermission(LocationFetcher(locationPickerHelper, locationListener))
        } catch (e: SecurityException) {
            Log.e(locationPickerHelper.tag, "Lost location permission." + e)
            // A lost permission is handled like a missing fix: spinner dismissed and "Location not
            // found" shown.
            locationListener.onLocationChanged(null)
        }
    }

    /**
     * A null userDetails sends nothing and shows no spinner. The stored value is what
     * markAttendance later reads, so marking needs at least one user-details emission
     * first.
     */
    fun fetchAttendance(userDetails: UserDetails?) {

        userDetails?.let {
            this.userDetails = it
            progressDialog = showProgress(requireActivity(), "Fetching Attendance...")
            val jsonObject = JSONObject()
            jsonObject.put("custom_emp_code", it.empCode)
            jsonObject.put("calendar_month", month)
            jsonObject.put("device_type", "android")
            jsonObject.put("app_key", AppConstants.APP_SEC_KEY)
            jsonObject.put("access_token", it.accessToken)
            val application = viewModel.getApplication<Application>()
            // Connectivity is checked before sending; offline, the message goes through
            // attendanceMessage, whose observer dismisses the spinner shown above.
            val connectivityManager = application.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
            val activeNetworkInfo = connectivityManager.activeNetworkInfo
            if (activeNetworkInfo != null && activeNetworkInfo.isConnected) {
                val apiService = ApiClient().apiService
                val headers = HashMap<String, String>()
                headers["X-API-KEY"] = AppConstants.API_KEY
                val credentials = Credentials.basic(AppConstants.auth_username, AppConstants.auth_password)
                // The JSON is sent as a text/plain body, alongside the X-API-KEY header and
                // basic-auth credentials.
                val body = RequestBody.create(MediaType.parse("text/plain"), jsonObject.toString())
                val call = apiService.getAttendance(headers, credentials, body)
                // The two requests differ in the number passed to the callback, 1000 here and 2000
                // in markAttendance, and both report back through the view model's LiveData.
                call.enqueue(ServerResponseCallback(viewModel, 1000, application))
            } else {
                viewModel.attendanceMessage.value = "No network available, please check your WiFi or data connection"
            }
        }


    }
    /**
     * Called only from the location listener with a non-null fix; it reads the stored userDetails
     * rather than taking them as an argument.
     */
    fun markAttendance(location: Location) {
        progressDialog = showProgress(requireActivity(), "Please wait...")
        val jsonObject = JSONObject()
        jsonObject.put("custom_emp_code", userDetails.empCode)
        // Coordinates are sent as their decimal strings under lat and long.
        jsonObject.put("lat", location.latitude.toString())
        jsonObject.put("long", location.longitude.toString())
        jsonObject.put("device_type", "android")
        jsonObject.put("app_key", AppConstants.APP_SEC_KEY)
        jsonObject.put("access_token", userDetails.accessToken)
        val application = viewModel.getApplication<Application>()
        val connectivityManager = application.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
        val activeNetworkInfo = connectivityManager.activeNetworkInfo
        if (activeNetworkInfo != null && activeNetworkInfo.isConnected) {
            val apiService = ApiClient().apiService
            val headers = HashMap<String, String>()
            headers["X-API-KEY"] = AppConstants.API_KEY
            val credentials = Credentials.basic(AppConstants.auth_username, AppConstants.auth_password)
            val body = RequestBody.create(MediaType.parse("text/plain"), jsonObject.toString())
            val call = apiService.markAttendance(headers, credentials, body)
            // A success arrives at onMarkAttendanceSuccess and a failure at
            // showMarkAttendanceError, both through the view model.
            call.enqueue(ServerResponseCallback(viewModel, 2000, application))
        } else {
            // This uses the fetch-error LiveData, so the mark spinner is dismissed by
            // onErrorMessage.
            viewModel.attendanceMessage.value = "No network available, please check your WiFi or data connection"
        }
    }
}
