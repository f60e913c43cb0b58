/*
 * Presents a feedback form where the user picks a subject, writes a message, optionally attaches a
 * picked image, and submits it as a multipart request. The fragment observes FeedbackViewModel's
 * LiveData for user details, subjects, results, messages and session expiry. Submitting enqueues a
 * call with ServerResponseCallback tagged 1000, which hands the response back to the view model,
 * whose LiveData then drive the UI here. A progress dialog opens on submit, and every result
 * handler dismisses it.
 */
package pk.valletia.gov.pitbemployee.view.feedback

import android.app.Application
import android.app.ProgressDialog
import android.content.Context
import android.net.ConnectivityManager
import android.os.Bundle
import android.util.Log
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.widget.Toast
import androidx.appcompat.app.AlertDialog
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.launch
import okhttp3.Credentials
import okhttp3.MediaType
import okhttp3.MultipartBody
import okhttp3.RequestBody
import pk.valletia.gov.pitbemployee.R
import pk.valletia.gov.pitbemployee.activity.DashboardActivity
import app.ui.binding.FeedbackBinding
import pk.valletia.gov.pitbemployee.model.UserDetails
import app.network.callback.ApiClient
import app.network.callback.ApiResponse
import app.network.callback.ServerResponseCallback
import pk.valletia.gov.pitbemployee.utils.AppConstants
import pk.valletia.gov.pitbemployee.utils.DisclosureDialogHelper
import pk.valletia.gov.pitbemployee.utils.SubjectAdapter
import pk.valletia.gov.pitbemployee.view.BaseMediaFragment
import java.io.File
import app.feedback.subjects.GetFeedbackSubjectsContinuation

class FeedbackFragment : BaseMediaFragment() {

    /**
     * Set by onImageFileSelected and cleared by clearForm; when non-null, submit uses the
     * file-upload endpoint instead of the plain one.
     */
    private var selectedFile: File? = null
    /**
     * Filled by the userDetails observer; submitFeedback reads empCode and accessToken from it.
     */
    private lateinit var userDetails: UserDetails
    private lateinit var binding: FeedbackBinding
    /**
     * Server subjects with the prompt inserted at index 0, so spinner positions index straight
     * into this list.
     */
    private lateinit var feedbackSubjects: List<String>
    private lateinit var viewModel: FeedbackViewModel

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val factory = defaultViewModelProviderFactory
        // Scoped to this fragment, so the same view model and its LiveData survive view
        // recreation.
        viewModel = ViewModelProvider(this, factory)[FeedbackViewModel::class.java]
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = FeedbackBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {

        binding.message.setSingleLine(false)
        binding.selectFile.setOnClickListener(::onAttachClick)
        binding.send.setOnClickListener(::submitFeedback)
        // Lets the multi-line message box receive its own scroll gestures through onBindingTouch.
        binding.message.setOnTouchListener(::onBindingTouch)

        val owner = viewLifecycleOwner

        viewModel.apply {

            // Observers are tied to viewLifecycleOwner so they stop with the view and are not
            // stacked when the view is recreated.
            userDetails.observe(owner, ::onUserDetailsChanged)
            subjectsLiveData.observe(owner, ::onSubjectsLoaded)
            responseLiveData.observe(owner, ::onFeedbackResponse)
            messageLiveData.observe(owner, ::showToast)
            authFailed.observe(owner, ::onSessionExpired)
        }

        viewModel.loadUserData()
        val viewScope = viewModel.viewModelScope
        // Runs in the view model's scope, so the subject fetch is not cancelled when the view is
        // destroyed.
        viewScope.launch {
            // The subjects arrive through subjectsLiveData; onSubjectsLoaded then fills the spinner.
            GetFeedbackSubjectsContinuation(viewModel).run()
        }
    }

    private fun onBindingTouch(view: View, motionEvent: MotionEvent): Boolean {

        // Returning false afterwards still lets the EditText handle the event itself.
        disallowParentIntercept(view, motionEvent)
        // return false to indicate that touch has not been handled by
        // this callback and should be passed to another
        return false
    }

    private fun onUserDetailsChanged(data: UserDetails?) {

        // Null updates are ignored, keeping the last known details.
        data?.let { userDetails = it }
    }

    private fun onSubjectsLoaded(data: List<String>) {

        // An empty list leaves the spinner without an adapter; its selected position is then
        // negative and submit stops at the subject check.
        if (data.isNotEmpty()) {

            // For example, ["Salary", "Leave"] becomes [prompt, "Salary", "Leave"], so spinner
            // position 2 maps to "Leave".
            feedbackSubjects = data.toMutableList().apply {

                val message = getString(R.string.please_select)
                add(0, message)
            }.toList()

            val context = requireContext()
            binding.subjectSpinner.adapter = SubjectAdapter(context, feedbackSubjects as ArrayList<String>)
        }
    }

    private fun showToast(message: String) {

        // Also receives offline and server error messages, so it closes the progress dialog opened
        // by submitFeedback.
        dismissProgressDialog()
        Toast.makeText(requireContext(), message, Toast.LENGTH_SHORT).show()
    }

    private fun onFeedbackResponse(response: ApiResponse) {

        // Only responses whose status is true reach here, because the view model filters the rest
        // into messageLiveData.
        dismissProgressDialog()

        val message = getString(R.string.your_feedback_for)
        // Read before clearForm resets the spinner, since clearForm runs only from the disclosure
        // callback.
        val subject = binding.subjectSpinner.selectedItem.toString()
        val context = requireContext()

        DisclosureDialogHelper.showDisclosure(message, subject, context) { clearForm() }
    }

    private fun onSessionExpired(expired: Boolean) {

        dismissProgressDialog()
        if (expired) {

            val activity = requireActivity()

            val builder = AlertDialog.Builder(activity)
            builder.setTitle(getString(R.string.session_expired_title))
            builder.setMessage(getString(R.string.session_expired_message))
            // Not cancelable, so the only way out is OK, which logs out through the hosting
            // DashboardActivity.
            builder.setCancelable(false)
            builder.setPositiveButton(getString(R.string.ok)) { _, _ ->

                (requireActivity() as DashboardActivity).logout()
            }
            builder.show()
        }
    }

    private fun onAttachClick(view: View) {

        initImagePicker()
    }

    private fun submitFeedback(view: View) {

        // position 0 is the "please select" entry, a negative one means nothing is selected
        if (binding.subjectSpinner.selectedItemPosition <= 0) {

            val context = requireContext()
            Toast.makeText(context, "Please Select Subject", Toast.LENGTH_SHORT).show()
            return
        }

        val activity = requireActivity()
        val dialog = ProgressDialog(activity)
        dialog.setMessage("Submitting feedback...")
        dialog.isIndeterminate = true
        dialog.setProgressStyle(ProgressDialog.STYLE_SPINNER)
        dialog.setCancelable(false)
        dialog.show()
        // Stored so dismissProgressDialog in each observer can close it when the result arrives.
        progressDialog = dialog

        val comments = binding.message.text.toString()
        // Position is at least 1 here, so the prompt text is never sent as a subject.
        val subject = feedbackSubjects[binding.subjectSpinner.selectedItemPosition]
        val details = userDetails
        try {
            val application = viewModel.getApplication<Application>()
            val systemService = application.getSystemService(Context.CONNECTIVITY_SERVICE)
            val cm = systemService as ConnectivityManager
            val activeNetworkInfo = cm.activeNetworkInfo
            // A null activeNetworkInfo means there is no default network.
            val isConnected = activeNetworkInfo != null && activeNetworkInfo.isConnected

            if (!isConnected) {
                // Posted through messageLiveData so showToast both shows the text and dismisses
                // the open progress dialog.
                viewModel.messageLiveData.postValue("No network available, please check your WiFi or data connection")
                return
            }

            // Every field goes as a text/plain part keyed by the server's field name.
            val requestBodyMap = HashMap<String, RequestBody>()
            requestBodyMap["custom_emp_code"] = RequestBody.create(MediaType.parse("text/plain"), details.empCode)
            requestBodyMap["userSubject"] = RequestBody.create(MediaType.parse("text/plain"), subject)
            requestBodyMap["template_message"] = RequestBody.create(MediaType.parse("text/plain"), comments)
            requestBodyMap["device_type"] = RequestBody.create(MediaType.parse("text/plain"), "android")
            requestBodyMap["app_key"] = RequestBody.create(MediaType.parse("text/plain"), AppConstants.APP_SEC_KEY)
            requestBodyMap["access_token"] = RequestBody.create(MediaType.parse("text/plain"), details.accessToken)

            val apiService = ApiClient().apiService
            val headers = HashMap<String, String>()
            headers["X-API-KEY"] = AppConstants.apiKey
            // Builds an HTTP Basic authorization value from the constant username and password.
            val authorization = Credentials.basic(AppConstants.auth_username, AppConstants.auth_password)

            // With an attachment the file goes as an "uploadFile[]" form part to
            // postFeedbackWithFile; without one, postFeedback is used.
            val call = selectedFile?.let {

                val fileName = it.name
                val fileBody = RequestBody.create(MediaType.parse("multipart/form-data"), it)
                val part = MultipartBody.Part.createFormData("uploadFile[]", fileName, fileBody)
                apiService.postFeedbackWithFile(headers, authorization, requestBodyMap, part)

            } ?: apiService.postFeedback(headers,authorization, requestBodyMap)

            // Asynchronous; request code 1000 is the only one FeedbackViewModel's onSuccess and
            // onError act on.
            call.enqueue(ServerResponseCallback(viewModel, 1000, application))
        }
        catch (ex: Exception) {
            ex.printStackTrace()
        }
    }

    private fun clearForm() {

        // Position 0 is the prompt, matching the unselected state.
        binding.subjectSpinner.setSelection(0)
        selectedFile = null
        binding.fileNameText.setText(R.string.add_a_file)
        binding.message.text!!.clear()
    }

    override fun onImageFileSelected(file: File) {

        // Replaces any earlier attachment.
        selectedFile = file
        binding.fileNameText.text = file.name
        Log.d("Path: ", file.absolutePath)
    }
}
