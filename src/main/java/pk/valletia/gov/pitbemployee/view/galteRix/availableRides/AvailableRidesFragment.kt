/*
 * Shows the employee's list of available rides and lets them narrow it with a bottom-sheet filter
 * that holds a route tag, a date range, pick and drop times, a trip type and three switches.
 * onCreate gets the view model, and onViewCreated subscribes to its LiveData results before
 * starting one of three loads: a list handed back through the navigation saved state, a rerun of
 * the filtered search, or the default load. The default load runs as loadUserData, then
 * onUserDetailsLoaded, then searchAvailableRides, then onRidesLoaded. The filtered path reads the
 * shared fields userDetails, selectedRouteTag, startDate and endDate together with the sheet's
 * widgets. userDetails must arrive before rides are shown or searched, and the filter sheet must
 * be built before any route tag callback touches filtersBinding.
 */
package pk.valletia.gov.pitbemployee.view.galteRix.availableRides

import android.app.Application
import android.content.Context
import android.content.DialogInterface
import android.net.ConnectivityManager
import android.os.Bundle
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.View.GONE
import android.view.View.VISIBLE
import android.view.ViewGroup
import android.view.inputmethod.InputMethodManager
import android.widget.AdapterView
import android.widget.ArrayAdapter
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RadioGroup
import android.widget.RelativeLayout
import android.widget.TextView

import androidx.appcompat.app.AlertDialog
import androidx.lifecycle.ViewModelProvider
import androidx.navigation.fragment.NavHostFragment
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.github.ybq.android.spinkit.SpinKitView
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.android.material.chip.Chip
import com.google.android.material.floatingactionbutton.FloatingActionButton
import com.suke.widget.SwitchButton

import app.util.AppUtils
import app.adapters.AvailableRideAdapter
import app.ui.binding.AvailableRidesFiltersBinding
import app.ui.binding.DatePickerSheetBinding
import app.ui.binding.FragmentAvailableRidesBinding
import app.ui.binding.LoadingViewBinding
import app.ui.binding.TimePickerBinding
import app.network.callback.ApiClient
import app.network.callback.ApiResponse
import app.network.callback.ServerResponseCallback
import pk.valletia.gov.pitbemployee.utils.AppConstants

import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Locale

import retrofit2.Call

import okhttp3.Credentials
import okhttp3.MediaType
import okhttp3.RequestBody

import org.json.JSONObject

import pk.valletia.gov.pitbemployee.R
import pk.valletia.gov.pitbemployee.activity.AvailableRidesActivity
import pk.valletia.gov.pitbemployee.database.tables.carPoolSetting.route.AddRouteResponse
import pk.valletia.gov.pitbemployee.database.tables.carPoolSetting.route.RouteTag
import pk.valletia.gov.pitbemployee.model.UserDetails
import pk.valletia.gov.pitbemployee.model.availableRides.AvailableRide
import pk.valletia.gov.pitbemployee.model.availableRides.AvailableRidesResponse
import pk.valletia.gov.pitbemployee.view.BaseFragment
import pk.valletia.gov.pitbemployee.widgets.CustomAutoCompleteTextView
import pk.valletia.gov.pitbemployee.widgets.CustomButton
import pk.valletia.gov.pitbemployee.widgets.CustomEditText
import pk.valletia.gov.pitbemployee.widgets.CustomRadioButton
import pk.valletia.gov.pitbemployee.widgets.CustomTextView

/**
 * The fragment's fields outlive its view. When the view is destroyed and recreated, for example on
 * returning from another destination, the filter sheet, the chosen tag, the dates and isFiltering
 * are kept, while binding is rebuilt.
 */
class AvailableRidesFragment : BaseFragment(){

    /**
     * Built by hand in onCreateView and replaced each time the view is recreated.
     */
    lateinit var binding: FragmentAvailableRidesBinding
    lateinit  var viewModel: AvailableRidesViewModel

    /**
     * Replaced by a new adapter on every onRidesLoaded. onRideDeleted edits the list this adapter
     * currently holds.
     */
    var adapter: AvailableRideAdapter? = null

    var userDetails: UserDetails? = null

    /**
     * Null means no sheet has been built yet. showFilterSheet builds one and keeps it. clearSearch
     * sets this back to null.
     */
    var filtersDialog: BottomSheetDialog? = null

    /**
     * Assigned only when showFilterSheet first builds the sheet. Code that runs earlier must check
     * isInitialized, as onErrorMessage does, or it throws.
     */
    lateinit var  filtersBinding: AvailableRidesFiltersBinding

    /**
     * Decides in onViewCreated whether to rerun the filtered search or the default load.
     * searchRides sets it to true and clearSearch sets it back to false.
     */
    var isFiltering: Boolean = false

    /**
     * Position in the adapter's current list of the ride whose removal onRideDeleted applies. It
     * is cleared once that removal is done.
     */
    var selectedRideIndex: Int? = null

    /**
     * Filled by onRouteTagsLoaded from the view model's tag list and used as the backing list of
     * the route dropdown.
     */
    lateinit var routeTags: List<RouteTag?>

    /**
     * Chosen from the dropdown or set from a newly added tag. Its id becomes the route filter and
     * its tagName labels the chip and the search field.
     */
    var selectedRouteTag: RouteTag? = null

    var routeTagAdapter: ArrayAdapter<RouteTag?>? = null

    /**
     * Shared by the date picker and the time picker. Each open builds a new dialog and replaces
     * this reference, so Cancel and OK dismiss whichever picker opened last.
     */
    var datePickerDialog: BottomSheetDialog? = null

    /**
     * Inflated again on every date-picker open. confirmDateSelection reads the calendar from the
     * most recent inflation.
     */
    lateinit var datePickerBinding: DatePickerSheetBinding

    /**
     * Inflated again on every time-picker open. confirmTimeSelection reads its three pickers.
     */
    lateinit  var timePickerBinding: TimePickerBinding

    /**
     * Both hold "dd-MMM-yyyy" text in US English once a date range is confirmed. Until then they
     * are empty, and an empty calendar selection, Reset or clearing the search empties them.
     */
    var startDate = ""
    var endDate = ""

    /**
     * Inflates the layout and assembles the binding by hand. Each required view is looked up by
     * id, and a missing one throws a NullPointerException naming that resource. The layout root
     * must be a LinearLayout, or the cast throws.
     */
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?): View? {
        val view: View = inflater.inflate(R.layout.fragment_available_rides, container, false)

        val btn_add_offer: FloatingActionButton = view.findViewById<FloatingActionButton>(R.id.btn_add_offer)
            ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(R.id.btn_add_offer))
        val etGetARide: CustomEditText = view.findViewById<CustomEditText>(R.id.etGetARide)
            ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(R.id.etGetARide))
        val iv_clear_search: ImageView = view.findViewById<ImageView>(R.id.iv_clear_search)
            ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(R.id.iv_clear_search))
        val rl_ride_filter: RelativeLayout = view.findViewById<RelativeLayout>(R.id.rl_ride_filter)
            ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(R.id.rl_ride_filter))
        val rv_available_Rides: RecyclerView = view.findViewById<RecyclerView>(R.id.rv_available_Rides)
            ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(R.id.rv_available_Rides))
        val tvError: CustomTextView = view.findViewById<CustomTextView>(R.id.tvError)
            ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(R.id.tvError))

        // The arguments must follow the constructor's parameter order. Two views of the same type
        // swapped here would compile but bind to the wrong fields.
        this.binding =
            FragmentAvailableRidesBinding((view as LinearLayout), btn_add_offer, etGetARide, iv_clear_search, rl_ride_filter, rv_available_Rides, tvError)
        return binding.getRoot()
    }


    /**
     * The view model comes from this fragment's own viewModelStore, so it lives as long as the
     * fragment and not its view. Its LiveData values therefore survive view recreation.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        viewModel = ViewModelProvider(viewModelStore, viewModelProviderFactory).get(AvailableRidesViewModel::class.java)
    }

    /**
     * Observers are tied to viewLifecycleOwner, so they are removed when the view is destroyed. A
     * new observer is handed the last value each LiveData holds once the view starts, which is why
     * onUserDetailsLoaded guards against rerunning the default search.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        //Observers:
        viewModel.userDetails.observe(this@AvailableRidesFragment.viewLifecycleOwner, this@AvailableRidesFragment::onUserDetailsLoaded)
        viewModel.availableRides.observe(this@AvailableRidesFragment.viewLifecycleOwner, this@AvailableRidesFragment::onRidesLoaded)
        viewModel.requestResult.observe(this@AvailableRidesFragment.viewLifecycleOwner, this@AvailableRidesFragment::onRideDeleted)
        viewModel.routeTags.observe(this@AvailableRidesFragment.viewLifecycleOwner, this@AvailableRidesFragment::onRouteTagsLoaded)
        viewModel.addRouteResult.observe(this@AvailableRidesFragment.viewLifecycleOwner, this@AvailableRidesFragment::onRouteTagAdded)
        viewModel.errorMessage.observe(this@AvailableRidesFragment.viewLifecycleOwner, this@AvailableRidesFragment::onErrorMessage)
        viewModel.authFailed.observe(this@AvailableRidesFragment.viewLifecycleOwner,this@AvailableRidesFragment::onSessionExpired)

        //Click Listener:
        val found = NavHostFragment.findNavController(this).currentBackStackEntry?.savedStateHandle?.remove<List<AvailableRide>>("rides")
        // The "rides" entry is removed as it is read, so a returned list is shown only once. Given
        // a returned list, the clear icon is shown and the list is pushed into availableRides,
        // which calls onRidesLoaded. Without one, an active filter is rerun and otherwise the
        // default load starts.
        if (found != null) { binding.ivClearSearch.visibility = VISIBLE; viewModel.availableRides.value = AvailableRidesResponse(found) } else if (isFiltering) searchRides() else loadAvailableRides()
        binding.etGetARide.setOnClickListener(this@AvailableRidesFragment::showFilterSheet)
        // Returning true consumes the long press, so the click listener does not also open the
        // filter sheet.
        binding.etGetARide.setOnLongClickListener { NavHostFragment.findNavController(this).navigate(R.id.action_availableRidesFragment_to_getARideFragment); true }
        binding.ivClearSearch.setOnClickListener(this@AvailableRidesFragment::clearSearch)
        binding.btnAddOffer.setOnClickListener(this@AvailableRidesFragment::openOfferRide)
    }

    /**
     * A null message shows as an empty text. The loader is hidden only if
     * the filter sheet was ever built.
     */
    private fun onErrorMessage(errorMessage:String?){
        // Clears any progress dialog left by loadAvailableRides or searchRides.
        dismissProgressDialog()

        if(::filtersBinding.isInitialized){
            filtersBinding.loader.rootLayout.visibility = GONE
        }
        showEmptyMessage(errorMessage)
    }

    /**
     * Acts only on true. The progress dialog and an open filter sheet are closed first so the
     * alert does not sit beneath them. The alert cannot be cancelled, so OK is the only way out,
     * and OK logs out.
     */
    private fun onSessionExpired(expired:Boolean){
        if(expired ) {
            dismissProgressDialog()
            if (filtersDialog != null && filtersDialog!!.isShowing())
                filtersDialog!!.dismiss()

            val builder = AlertDialog.Builder(requireActivity())
            builder.setTitle(getString(R.string.session_expired_title))
            builder.setMessage(getString(R.string.session_expired_message))
            builder.setCancelable(false)
            builder.setPositiveButton(getString(R.string.ok)) { dialog, which ->
                onSessionExpiredConfirmed(dialog, which)
            }
            builder.show()
        }
    }
    /**
     * The cast requires the host activity to be AvailableRidesActivity, or a ClassCastException is
     * thrown.
     */
    private fun onSessionExpiredConfirmed(dialog: DialogInterface?, which: Int) {
        (requireActivity() as AvailableRidesActivity).logout()
    }


    /**
     * The progress dialog stays up until onRidesLoaded, onRideDeleted or onErrorMessage dismisses
     * it. The rides themselves are requested only after the user details arrive in
     * onUserDetailsLoaded.
     */
    private fun loadAvailableRides() {
        progressDialog = (
            AppUtils.showProgressDialog(requireActivity(), "Getting Available Rides...", true, 0, false))
        viewModel.loadUserData()
    }

    private fun onUserDetailsLoaded(userDetails: UserDetails?){
        if (userDetails != null) {
            this@AvailableRidesFragment.userDetails = userDetails
            // The user details stored here are needed later by onRidesLoaded and searchRides. The
            // last four int arguments are 1, 0, 1 and 1, where the filtered search passes its
            // switch values and 2.
            if (binding.ivClearSearch.visibility != VISIBLE) viewModel.searchAvailableRides(userDetails, "", "", "1", "", "", "", "", 1, 0, 1, 1)
        } else showEmptyMessage("No User Details Found")
    }

    /**
     * Builds a fresh adapter and layout manager on each result and gives both click listeners this
     * fragment. The response must not be null. An empty or null ride list shows "No Record Found"
     * instead of the list.
     */
    private fun onRidesLoaded(response: AvailableRidesResponse?){
        dismissProgressDialog()
        // userDetails must already be set by onUserDetailsLoaded, or the !! throws.
        adapter = AvailableRideAdapter(requireContext(), userDetails!!)
        val recyclerView = binding.rvAvailableRides
        recyclerView.setLayoutManager(
            LinearLayoutManager(
                requireContext(),
                RecyclerView.VERTICAL,
                false
            )
        )
        recyclerView.setAdapter(adapter)
        if (adapter != null) {
            adapter!!.onDetailsClickListener = DetailsClickListener(this@AvailableRidesFragment)
            adapter!!.onRideClickListener = RideClickListener(this@AvailableRidesFragment)
        }
        if (!response!!.availableRides.isNullOrEmpty()) {
            binding.rvAvailableRides.setVisibility(VISIBLE)
            binding.tvError.setVisibility(GONE)
            adapter?.let { it.submitList(response.availableRides) }
        } else showEmptyMessage("No Record Found")
    }

    /**
     * Swaps the list for the message text. A null message shows an empty text.
     */
    private fun showEmptyMessage(str: String?) {
        binding.rvAvailableRides.setVisibility(GONE)
        binding.tvError.setVisibility(VISIBLE)
        binding.tvError.setText(str)
    }

    /**
     * The response body is not inspected. Only selectedRideIndex decides what changes, and with no
     * index set the call just closes the progress dialog.
     */
    private fun onRideDeleted(response: ApiResponse?) {
        dismissProgressDialog()
        val index = selectedRideIndex
        if (index != null) {
            // Example: with three rides and index 1, the copy drops the second ride and the two
            // that remain are submitted. If none remain, the empty message is shown. The index
            // must lie within the current list, or removeAt throws.
            val currentList: MutableList<AvailableRide>? = adapter?.currentList?.toMutableList()
            currentList?.removeAt(index)
            adapter?.let { it.submitList(currentList) }
            if (currentList == null || currentList.isEmpty())
                showEmptyMessage("No Record Found")

            selectedRideIndex = null
        }
    }

    /**
     * The sheet is built once and reused. Later opens only rebind listeners and show it, so
     * entered filter values stay between opens. clearSearch drops it, so the next open builds
     * a fresh sheet and reloads route tags.
     */
    private fun showFilterSheet(v: View?) {
        if (filtersDialog == null) {
            filtersDialog = BottomSheetDialog(requireActivity(), R.style.AppBottomSheetDialogTheme)
            // Inflated with no parent and cast to RelativeLayout. The !! throws if the root is not
            // one.
            val root =
                (layoutInflater.inflate(R.layout.bottomsheet_available_ride_filters, null as ViewGroup?, false) as RelativeLayout?)!!

            // Every lookup below throws a NullPointerException naming the resource if the sheet
            // layout lacks that id.
            val bottomSheetGrapple: ImageView = root.findViewById<ImageView>(R.id.bottomSheetGrapple)
                ?: throw NullPointerException("Missing required view with ID: " + root.resources.getResourceName(R.id.bottomSheetGrapple))
            val btn_add_tag: CustomButton = root.findViewById<CustomButton>(R.id.btn_add_tag)
                ?: throw NullPointerException("Missing required view with ID: " + root.resources.getResourceName(R.id.btn_add_tag))
            val btn_reset: CustomTextView = root.findViewById<CustomTextView>(R.id.btn_reset)
                ?: throw NullPointerException("Missing required view with ID: " + root.resources.getResourceName(R.id.btn_reset))
            val btnSubmit: CustomTextView = root.findViewById<CustomTextView>(R.id.btnSubmit)
                ?: throw NullPointerException("Missing required view with ID: " + root.resources.getResourceName(R.id.btnSubmit))
            val chip: Chip = root.findViewById<Chip>(R.id.chip)
                ?: throw NullPointerException("Missing required view with ID: " + root.resources.getResourceName(R.id.chip))
            val etAddress: CustomEditText = root.findViewById<CustomEditText>(R.id.etAddress)
                ?: throw NullPointerException("Missing required view with ID: " + root.resources.getResourceName(R.id.etAddress))
            val etRoute: CustomAutoCompleteTextView  = root.findViewById<CustomAutoCompleteTextView >(R.id.etRoute)
                ?: throw NullPointerException("Missing required view with ID: " + root.resources.getResourceName(R.id.etRoute))
            val ic_time: ImageView = root.findViewById<ImageView>(R.id.ic_time)
                ?: throw NullPointerException("Missing required view with ID: " + root.resources.getResourceName(R.id.ic_time))
            val ic_time1: ImageView = root.findViewById<ImageView>(R.id.ic_time1)
                ?: throw NullPointerException("Missing required view with ID: " + root.resources.getResourceName(R.id.ic_time1))
            val ic_time2: ImageView = root.findViewById<ImageView>(R.id.ic_time2)
                ?: throw NullPointerException("Missing required view with ID: " + root.resources.getResourceName(R.id.ic_time2))
            val icon: ImageView = root.findViewById<ImageView>(R.id.icon)
                ?: throw NullPointerException("Missing required view with ID: " + root.resources.getResourceName(R.id.icon))
            val layoutLoader: RelativeLayout = root.findViewById<RelativeLayout>(R.id.layout_loader)
                ?: throw NullPointerException("Missing required view with ID: " + root.resources.getResourceName(R.id.layout_loader))
            // The spinner is looked up inside the loader container, not the sheet root.
            val spinKit: SpinKitView = layoutLoader.findViewById<SpinKitView>(R.id.spin_kit)
                ?: throw NullPointerException("Missing required view with ID: " + layoutLoader.resources.getResourceName(R.id.spin_kit))
            // The container serves as both the root and rootLayout of the loader binding.
            // rootLayout is the view that the route tag callbacks show and hide.
            val loaderBinding = LoadingViewBinding(layoutLoader, layoutLoader, spinKit)
            val llChildContainer: LinearLayout = root.findViewById<LinearLayout>(R.id.ll_child_container)
                ?: throw NullPointerException("Missing required view with ID: " + root.resources.getResourceName(R.id.ll_child_container))
            val llDropTime: LinearLayout = root.findViewById<LinearLayout>(R.id.ll_drop_time)
                ?: throw NullPointerException("Missing required view with ID: " + root.resources.getResourceName(R.id.ll_drop_time))
            val rbOneWay: CustomRadioButton = root.findViewById<CustomRadioButton>(R.id.rbOneWay)
                ?: throw NullPointerException("Missing required view with ID: " + root.resources.getResourceName(R.id.rbOneWay))
            val rbRound: CustomRadioButton = root.findViewById<CustomRadioButton>(R.id.rbRound)
                ?: throw NullPointerException("Missing required view with ID: " + root.resources.getResourceName(R.id.rbRound))
            val rgTripType: RadioGroup = root.findViewById<RadioGroup>(R.id.rgTripType)
                ?: throw NullPointerException("Missing required view with ID: " + root.resources.getResourceName(R.id.rgTripType))
            val rlDatePicker: RelativeLayout = root.findViewById<RelativeLayout>(R.id.rlDatePicker)
                ?: throw NullPointerException("Missing required view with ID: " + root.resources.getResourceName(R.id.rlDatePicker))
            val rlDropTime: RelativeLayout = root.findViewById<RelativeLayout>(R.id.rl_drop_time)
                ?: throw NullPointerException("Missing required view with ID: " + root.resources.getResourceName(R.id.rl_drop_time))
            val rlPickTime: RelativeLayout = root.findViewById<RelativeLayout>(R.id.rl_pick_time)
                ?: throw NullPointerException("Missing required view with ID: " + root.resources.getResourceName(R.id.rl_pick_time))
            val switchSameGender: SwitchButton = root.findViewById<SwitchButton>(R.id.switch_same_gender)
                ?: throw NullPointerException("Missing required view with ID: " + root.resources.getResourceName(R.id.switch_same_gender))
            val switchTimeRelaxation: SwitchButton = root.findViewById<SwitchButton>(R.id.switch_time_relaxation)
                ?: throw NullPointerException("Missing required view with ID: " + root.resources.getResourceName(R.id.switch_time_relaxation))
            val switchTimeSmoking: SwitchButton = root.findViewById<SwitchButton>(R.id.switch_time_smoking)
                ?: throw NullPointerException("Missing required view with ID: " + root.resources.getResourceName(R.id.switch_time_smoking))
            val tvDate: CustomTextView = root.findViewById<CustomTextView>(R.id.tvDate)
                ?: throw NullPointerException("Missing required view with ID: " + root.resources.getResourceName(R.id.tvDate))
            val tvDropTime: CustomTextView = root.findViewById<CustomTextView>(R.id.tv_drop_time)
                ?: throw NullPointerException("Missing required view with ID: " + root.resources.getResourceName(R.id.tv_drop_time))
            val tvPickTime: CustomTextView = root.findViewById<CustomTextView>(R.id.tv_pick_Time)
                ?: throw NullPointerException("Missing required view with ID: " + root.resources.getResourceName(R.id.tv_pick_Time))


            // The arguments must follow the constructor's parameter order. Several of them share a
            // type, such as the image views and the switches, so a swap would compile silently.
            filtersBinding = AvailableRidesFiltersBinding(
                root,
                bottomSheetGrapple,
                btn_add_tag,
                btn_reset,
                btnSubmit,
                chip,
                etAddress,
                etRoute,
                ic_time,
                ic_time1,
                ic_time2,
                icon,
                loaderBinding,
                llChildContainer,
                llDropTime,
                rbOneWay,
                rbRound,
                rgTripType,
                rlDatePicker,
                rlDropTime,
                rlPickTime,
                switchSameGender,
                switchTimeRelaxation,
                switchTimeSmoking,
                tvDate,
                tvDropTime,
                tvPickTime
            )


            filtersDialog!!.setContentView(filtersBinding.root)
            filtersDialog!!.setCancelable(true)
            setupBottomSheetListeners()
            // Not shown while the activity is finishing. The loader and the tag request still go
            // ahead.
            if (!requireActivity().isFinishing()) filtersDialog!!.show()
            // The loader stays visible until onRouteTagsLoaded or onErrorMessage hides it.
            filtersBinding.loader.rootLayout.setVisibility(VISIBLE)
            viewModel.loadRouteTags()
        } else {
            // On reuse the widgets keep their state. Only the listeners are set again before the
            // sheet is shown.
            setupBottomSheetListeners()
            if (!requireActivity().isFinishing()) filtersDialog!!.show()
        }
    }

    /**
     * Each setter replaces the widget's previous listener, so calling this on every open does not
     * stack duplicate handlers.
     */
    private fun setupBottomSheetListeners() {
        filtersBinding.btnAddTag.setOnClickListener(this@AvailableRidesFragment::submitRouteTag)

        filtersBinding.btnReset.setOnClickListener(this@AvailableRidesFragment::resetFilters)
        filtersBinding.btnSubmit.setOnClickListener(this@AvailableRidesFragment::onApplyFilters)

        filtersBinding.etRoute.setOnItemClickListener { parent, view, position, id ->
            this@AvailableRidesFragment.onRouteItemSelected(parent, view, position, id)
        }

        filtersBinding.rlDatePicker.setOnClickListener(this@AvailableRidesFragment::showDatePicker)
        filtersBinding.rlPickTime.setOnClickListener(this@AvailableRidesFragment::showPickTimeDialog)
        filtersBinding.rlDropTime.setOnClickListener(this@AvailableRidesFragment::showDropTimeDialog)

        filtersBinding.chip.setOnCloseIconClickListener(this@AvailableRidesFragment::clearRouteTag)

        filtersBinding.rgTripType.setOnCheckedChangeListener(this@AvailableRidesFragment::onTripTypeChanged)
    }

    /**
     * Runs on the first sheet build and again after a tag is added, so the dropdown is rebuilt
     * with the new tag. The tag list must not be null, and filtersBinding must already exist.
     */
    private fun onRouteTagsLoaded(tags: List<RouteTag?>?){
        this.filtersBinding.loader.rootLayout.visibility = GONE
        routeTags = tags!!
        routeTagAdapter = ArrayAdapter<RouteTag?>(
            requireActivity(),
            R.layout.support_simple_spinner_dropdown_item,
            routeTags
        )
        filtersBinding.etRoute.setAdapter(routeTagAdapter)
    }

    /**
     * Sends a new route tag straight to the server instead of through the view model. An empty
     * field shows a toast. Missing user details make it do nothing, and the text stays.
     */
    private fun submitRouteTag(v: View?) {
        val str = filtersBinding.etRoute.getText().toString()
        if (str.length > 0) {
            val userDetails = userDetails
            if (userDetails != null) {
                filtersBinding.loader.rootLayout.visibility = VISIBLE
                val tagName = filtersBinding.etRoute.getText().toString()

                // Post the new route tag to the server
                val apiService = ApiClient("api").apiService
                // The body is this JSON object sent as text/plain, with the employee code and
                // access token taken from the loaded user details.
                val jsonObject = JSONObject()
                jsonObject.put("tag_name", tagName)
                jsonObject.put("custom_emp_code", userDetails.empCode)
                jsonObject.put("device_type", "android")
                jsonObject.put("app_key", AppConstants.APP_SEC_KEY)
                jsonObject.put("access_token", userDetails.accessToken)
                val application = viewModel.getApplication<Application>()
                val connectivityManager =
                    application.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
                val activeNetworkInfo = connectivityManager.activeNetworkInfo
                // Without an active connection the request is skipped. The failure is only logged
                // and the loader is hidden, so the user sees no message.
                if (activeNetworkInfo != null && activeNetworkInfo.isConnected) {
                    val headers = HashMap<String, String>()
                    headers["X-API-KEY"] = AppConstants.API_KEY
                    // The request carries two credentials: an X-API-KEY header and an HTTP Basic
                    // authorization value built from the configured user name and password.
                    val authorization = Credentials.basic(AppConstants.auth_username, AppConstants.auth_password)
                    val body = RequestBody.create(MediaType.parse("text/plain"), jsonObject.toString())
                    val call: Call<AddRouteResponse> = apiService.addRouteTag(headers, authorization, body)
                    // Sent asynchronously. ServerResponseCallback is given the view model and the
                    // ADD_ROUTE key for handling the reply.
                    call.enqueue(ServerResponseCallback(viewModel, AvailableRidesViewModel.ADD_ROUTE, application))
                } else {
                    Log.e("CarPoolSettings", "No network available, please check your WiFi or data connection")
                    filtersBinding.loader.rootLayout.visibility = GONE
                }

                // The field is cleared right after sending, before any reply, and also in the
                // no-network case.
                filtersBinding.etRoute.setText("")
            }
        } else showToast(requireActivity(), "Enter Route Tag")
    }

    /**
     * The result must not be null. When it carries a tag, that tag becomes the selected filter, is
     * shown on the chip, and the tag list is reloaded. A null tag only hides the loader.
     */
    private fun onRouteTagAdded(result: AddRouteResponse?) {
        filtersBinding.loader.rootLayout.visibility = GONE
        if (result!!.routeTag != null) {
            selectedRouteTag = result.routeTag
            showRouteTag(selectedRouteTag!!.tagName)
            filtersBinding.etRoute.clearFocus()
            viewModel.loadRouteTags()
        }
    }

    /**
     * Removes the route filter. The next search labels itself from the address field or "Filtered
     * Search".
     */
    private fun clearRouteTag(v: View?) {
        filtersBinding.chip.setText("")
        filtersBinding.chip.setVisibility(GONE)

        selectedRouteTag = null
    }

    /**
     * The chip is the only place the chosen tag is shown, because the route field is emptied after
     * each choice.
     */
    private fun showRouteTag(item: String?) {
        filtersBinding.chip.setVisibility(VISIBLE)
        filtersBinding.chip.setText(item)
    }

    /**
     * The dropdown holds RouteTag items, so the cast matches onRouteTagsLoaded's adapter. The
     * chosen tag becomes the filter and is shown on the chip.
     */
    private fun onRouteItemSelected(
        parent: AdapterView<*>?,
        v: View?,
        pos: Int,
        l: Long
    ) {
        val item = parent!!.getItemAtPosition(pos) as RouteTag

        selectedRouteTag = item

        showRouteTag(item.tagName)

        // Hide the keyboard
        val activity = requireActivity()
        val imm = activity.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
        // With nothing focused, a fresh unattached View is used. Its window token is null, and
        // hideSoftInputFromWindow takes no action with a null token.
        val view = activity.getCurrentFocus() ?: View(activity)
        imm.hideSoftInputFromWindow(view.windowToken, 0)

        filtersBinding.etRoute.clearFocus()
        // Emptied so the field is ready for another choice or a new tag name.
        filtersBinding.etRoute.setText("")
    }

    /**
     * Both trip-type buttons are unchecked, so a later search falls back to rbOneWay's label.
     * startDate and endDate are cleared with the date label.
     */
    private fun resetFilters(v: View?) {
        filtersBinding.chip.setText("")
        filtersBinding.chip.setVisibility(GONE)
        filtersBinding.etRoute.setText("")
        filtersBinding.rbOneWay.setChecked(false)
        filtersBinding.rbRound.setChecked(false)
        filtersBinding.switchSameGender.setChecked(false)
        filtersBinding.switchTimeRelaxation.setChecked(false)
        filtersBinding.switchTimeSmoking.setChecked(false)
        filtersBinding.tvPickTime.setText("")
        filtersBinding.tvDropTime.setText("")
        filtersBinding.tvDate.setText("")
        filtersBinding.etAddress.setText("")
        selectedRouteTag = null
        startDate = ""
        endDate = ""
    }

    /**
     * A new dialog and calendar are inflated on each open. The earlier calendar selection is not
     * carried over, though the confirmed label and dates stay until changed.
     */
    private fun showDatePicker(view: View?) {
        datePickerDialog = BottomSheetDialog(requireActivity(), R.style.AppBottomSheetDialogThemePickers)
        datePickerBinding = DatePickerSheetBinding.inflate(layoutInflater)

        datePickerDialog!!.setContentView(datePickerBinding.getRoot())

        datePickerDialog!!.setCancelable(true)

        datePickerBinding.tvCancel.setOnClickListener(this@AvailableRidesFragment::closeDatePicker)
        datePickerBinding.tvOk.setOnClickListener(this@AvailableRidesFragment::confirmDateSelection)

        if (!requireActivity().isFinishing()) {
            datePickerDialog!!.show()
        }
    }

    /**
     * Dismisses the last-opened picker without touching the label or the dates.
     */
    private fun closeDatePicker(view: View?) {
        datePickerDialog?.dismiss()
    }

    private fun confirmDateSelection(view: View?) {
        val tvDate = filtersBinding.tvDate

        var displayText: String? = ""
        // The first and last selected dates form the range. With an empty selection the label is
        // cleared and so are startDate and endDate.
        startDate = ""
        endDate = ""
        if (datePickerBinding.calendarView.selectedDates.isNotEmpty()) {
            val firstDate: Calendar = datePickerBinding.calendarView.selectedDates.get(0)
            val lastDate: Calendar = datePickerBinding.calendarView.selectedDates.get(
                datePickerBinding.calendarView.selectedDates.size - 1)

            val dateFirst = firstDate.time
            var firstDateStr = ""
            try {
                // Locale.US keeps the month abbreviation in English whatever the device locale is.
                firstDateStr = SimpleDateFormat("dd-MMM-yyyy", Locale.US).format(dateFirst)
            } catch (e: Exception) {
                e.printStackTrace()
            }

            val dateLast = lastDate.time
            var lastDateStr = ""
            try {
                lastDateStr = SimpleDateFormat("dd-MMM-yyyy", Locale.US).format(dateLast)
            } catch (e: Exception) {
                e.printStackTrace()
            }

            // Comparing formatted strings treats the first and last selections as one day when
            // they fall on the same calendar day. In that case the label shows a single date
            // instead of a range.
            if (firstDateStr == lastDateStr) {
                // Only 1 date selected
                displayText = firstDateStr
            } else {
                // Multiple days selected
                displayText = firstDateStr + " to " + lastDateStr
            }
            startDate = firstDateStr
            this.endDate = lastDateStr
        }
        // With no selection this writes an empty label, matching the emptied dates.
        tvDate.setText(displayText)

        datePickerDialog?.dismiss()
    }

    /**
     * The same picker serves pick and drop times. The target view decides which label receives the
     * result.
     */
    private fun showPickTimeDialog(v: View?) {
        showTimePicker(filtersBinding.tvPickTime)
    }

    private fun showDropTimeDialog(v: View?) {
        showTimePicker(filtersBinding.tvDropTime)
    }

    /**
     * The picker starts at the current time on a 12-hour clock. Calendar.HOUR gives 0 to 11, so
     * noon and midnight become 12. Example: 14:30 gives hour 2, minute 30 and pm, and 00:07 gives
     * 12, 07 and am.
     */
    private fun showTimePicker(targetTextView: TextView) {
        datePickerDialog = BottomSheetDialog(requireActivity(), R.style.AppBottomSheetDialogThemePickers)
        timePickerBinding  = TimePickerBinding.inflate(layoutInflater)

        datePickerDialog!!.setContentView(timePickerBinding.getRoot())

        datePickerDialog!!.setCancelable(true)

        // Index 0 is am and index 1 is pm, matching Calendar.AM (0) and Calendar.PM (1) in the
        // check below.
        val amPmValues = arrayOf<String?>("am", "pm")

        val currentTime = Calendar.getInstance()
        val hour = currentTime.get(Calendar.HOUR)
        val minute = currentTime.get(Calendar.MINUTE)
        val amPm = currentTime.get(Calendar.AM_PM)

        timePickerBinding.pickerAmPm.displayedValues = amPmValues
        timePickerBinding.pickerAmPm.minValue = 0
        timePickerBinding.pickerAmPm.maxValue = 1
        if (amPm == Calendar.AM) timePickerBinding.pickerAmPm.value = 0
        else timePickerBinding.pickerAmPm.value = 1

        timePickerBinding.pickerHour.minValue = 1
        timePickerBinding.pickerHour.maxValue = 12
        timePickerBinding.pickerHour.value = if (hour == 0) 12 else hour


        timePickerBinding.pickerMinutes.minValue = 0
        timePickerBinding.pickerMinutes.maxValue = 59
        timePickerBinding.pickerMinutes.value = minute
        // Makes the minute wheel show single-digit values with a leading zero, so 5 appears as 05.
        timePickerBinding.pickerMinutes.setFormatter(this@AvailableRidesFragment::formatTwoDigits)

        timePickerBinding.tvCancel.setOnClickListener(this@AvailableRidesFragment::closeTimePicker)
        // The target view is captured here, so OK writes to the label that opened this picker.
        timePickerBinding.tvOk.setOnClickListener { v: View? ->
            this@AvailableRidesFragment.confirmTimeSelection(targetTextView, v)
        }

        if (!requireActivity().isFinishing()) {
            if (datePickerDialog == null) return

            val window = datePickerDialog!!.getWindow()
            if (window != null) {
                // Makes the sheet container's background transparent when the window holds that
                // view.
                val view = window.findViewById<View?>(R.id.ll_bottom_sheet_container)
                if (view != null) {
                    view.setBackgroundResource(R.color.transparent)
                }
            }
            datePickerDialog?.show()
        }
    }

    private fun formatTwoDigits(i: Int): String? {
        return String.format("%02d", i)
    }

    private fun closeTimePicker(view: View?) {
        datePickerDialog?.dismiss()
    }

    /**
     * Writes "hour:minutes am/pm" with the hour unpadded. Example: hour 9, minute 5, pm gives
     * "9:05 pm". searchRides sends this text as it stands.
     */
    private fun confirmTimeSelection(targetTextView: TextView, view: View?) {
        val minutes = String.format(
            "%02d",
            timePickerBinding.pickerMinutes.value
        )
        val amPm =
            timePickerBinding.pickerAmPm.getDisplayedValues()[timePickerBinding.pickerAmPm.value]

        targetTextView.setText(timePickerBinding.pickerHour.value.toString() + ":" + minutes + " " + amPm)

        datePickerDialog?.dismiss()
    }

    /**
     * Needs the filter sheet and the user details to exist, since it reads the sheet's widgets and
     * uses userDetails!!. It also runs from onViewCreated when isFiltering is set, reusing the
     * kept sheet's values.
     */
    private fun searchRides() {
        // The search field shows the tag name first, then the address, and "Filtered Search" when
        // neither is set.
        if (selectedRouteTag != null) binding.etGetARide.setText(selectedRouteTag!!.tagName)
        else {
            val text = if (filtersBinding.etAddress.getText().toString()
                    .isNotEmpty()
            )
                filtersBinding.etAddress.getText().toString()
            else "Filtered Search"
            binding.etGetARide.setText(text)
        }

        binding.ivClearSearch.setVisibility(VISIBLE)
        isFiltering = true

        if (filtersDialog != null && filtersDialog!!.isShowing()) filtersDialog!!.dismiss()

        progressDialog = (
            AppUtils.showProgressDialog(requireActivity(), "Searching Rides...", true, 0, false))

        // Starts from rbOneWay's label, so one-way is sent both when it is checked and when no
        // trip type is checked.
        var tripType = filtersBinding.rbOneWay.getText().toString()
        if (filtersBinding.rbRound.isChecked) {
            tripType = filtersBinding.rbRound.getText().toString()
        }

        // Each switch maps to 1 when on and 0 when off. Example: relaxation on, smoking off and
        // same gender on send 1, 0 and 1.
        val timeRelaxation:Int = if (filtersBinding.switchTimeRelaxation.isChecked) 1 else 0
        val timeSmoking:Int = if (filtersBinding.switchTimeSmoking.isChecked) 1 else 0
        val sameGender:Int = if (filtersBinding.switchSameGender.isChecked()) 1 else 0
        val address = filtersBinding.etAddress.getText().toString()
        // With no tag chosen the route filter is sent as an empty string.
        val routeTagId = if ((selectedRouteTag != null)) selectedRouteTag!!.id else ""
        val pickTime = filtersBinding.tvPickTime.getText().toString()
        val dropTime = filtersBinding.tvDropTime.getText().toString()

        // Values are passed by position, so this order must match the parameter order of
        // searchAvailableRides. The final 2 sets this call apart from the default load, which
        // passes 1.
        viewModel.searchAvailableRides(
            userDetails!!,
            address,
            tripType,
            routeTagId,
                endDate,
                startDate,
            pickTime,
            dropTime,
            timeRelaxation,
            timeSmoking,
            sameGender,
            2
        )
    }

    /**
     * The sheet's submit button runs the search with the sheet's current values.
     */
    private fun onApplyFilters(view: View?) {
        searchRides()
    }

    /**
     * Returns to the default list and drops the sheet, so the next open starts from blank filters.
     * The route tag and the dates go with it.
     */
    private fun clearSearch(view: View?) {
        // The icon is hidden before loadAvailableRides runs, because onUserDetailsLoaded starts
        // the default search only while it is not visible.
        binding.ivClearSearch.visibility = GONE
        binding.etGetARide.setText("")
        loadAvailableRides()
        isFiltering = false
        // The widgets' values are not cleared here. The next showFilterSheet builds a fresh sheet,
        // which starts from the layout defaults and reloads the tag list.
        filtersDialog = null
        selectedRouteTag = null
        startDate = ""
        endDate = ""
    }

    /**
     * Opens the offer-ride screen with no arguments or navigation options.
     */
    private fun openOfferRide(v: View?) {
        NavHostFragment.findNavController(this@AvailableRidesFragment)
            .navigate(R.id.action_availableRidesFragment_to_offerRideFragment, null, null)
    }

    /**
     * Round trip reveals the extra container. Any other choice hides it and clears the drop time,
     * so a stale drop time is not sent by searchRides.
     */
    private fun onTripTypeChanged(group: RadioGroup?, checkedId: Int) {
        if (group!!.getCheckedRadioButtonId() == R.id.rbRound) {
            filtersBinding.llChildContainer.setVisibility(VISIBLE)
        } else {
            filtersBinding.llChildContainer.setVisibility(GONE)
            filtersBinding.tvDropTime.setText("")
        }
    }

}
