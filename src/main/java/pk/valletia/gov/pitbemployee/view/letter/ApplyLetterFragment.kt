/*
 * Lets an employee send a letter request: pick a subject from loaded templates, type a message,
 * optionally attach a file, and submit it as a multipart POST. onViewCreated wires the click
 * listeners and the LiveData observers, then starts loading the user details and the templates,
 * which the observers store in userDetails and letterTemplates. The apply button reads those
 * fields and selectedFile, shows a spinner dialog and enqueues the request with request code 1000.
 * ApplyLetterViewModel turns the reply into submitResult, errorMessage or authFailed, and each
 * observer of these closes the dialog before showing its outcome.
 */
package pk.valletia.gov.pitbemployee.view.letter

import android.app.Application
import android.app.ProgressDialog
import android.content.Context
import android.net.ConnectivityManager
import android.net.Uri
import android.os.Bundle
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Toast
import androidx.appcompat.app.AlertDialog
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.launch
import pk.valletia.gov.pickerutility.file.ImagePicker
import pk.valletia.gov.pitbemployee.utils.AppConstants
import pk.valletia.gov.pitbemployee.utils.DisclosureDialogHelper
import pk.valletia.gov.pitbemployee.utils.SubjectAdapter
import app.ui.binding.ApplyLetterBinding
import app.network.callback.ApiClient
import app.network.callback.ApiService
import app.network.callback.ApiResponse
import app.network.callback.ServerResponseCallback
import app.letter.template.ApplyLetterDialogListener
import app.letter.template.LetterTemplatesFetcher
import retrofit2.Call
import okhttp3.Credentials
import okhttp3.MediaType
import okhttp3.MultipartBody
import okhttp3.RequestBody
import pk.valletia.gov.pitbemployee.R
import pk.valletia.gov.pitbemployee.activity.DashboardActivity
import pk.valletia.gov.pitbemployee.model.UserDetails
import pk.valletia.gov.pitbemployee.model.config.LetterTemplate
import pk.valletia.gov.pitbemployee.view.BaseMediaFragment
import java.io.File

class ApplyLetterFragment : BaseMediaFragment(), ImagePicker.ImagePickedListener {
    /**
     * Set by onImageFileSelected and cleared by resetForm; while null, the request is sent with no
     * file part.
     */
    private var selectedFile: File? = null
    private lateinit var binding: ApplyLetterBinding
    private lateinit var viewModel: ApplyLetterViewModel
    private lateinit var userDetails: UserDetails
    /**
     * Assigned only from a non-empty template list; the spinner adapter is built from the same
     * list in the same order, so a spinner position indexes it directly.
     */
    private lateinit var letterTemplates: List<LetterTemplate>

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // ViewModelProvider(this) scopes the view model to this fragment, so its LiveData survives
        // configuration changes.
        viewModel = (ViewModelProvider(this)[ApplyLetterViewModel::class.java])
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // binding is lateinit, so nothing may touch it before this inflation runs.
        binding = DataBindingUtil.inflate(
            inflater, R.layout.apply_letter_fragment, container, false
        )
        return binding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        binding.messageEdit.setSingleLine(false)

        // The picked file comes back through onImageFileSelected.
        binding.attachmentLayout.setOnClickListener { initImagePicker() }

        binding.applyButton.setOnClickListener {
            val message = binding.messageEdit.text.toString()
            // No subject to send until the templates have loaded; there may be none.
            if (!::letterTemplates.isInitialized) {
                Toast.makeText(requireContext(), "Select a subject", Toast.LENGTH_SHORT).show()
                return@setOnClickListener
            }
            // Only an empty string is rejected; a message of spaces passes.
            if (message.isEmpty()) {
                Toast.makeText(requireContext(), "Message field is empty", Toast.LENGTH_SHORT)
                    .show()
                return@setOnClickListener
            } ; ProgressDialog(requireActivity()).apply {
                setMessage("Submitting request...")
                isIndeterminate = true
                setProgressStyle(ProgressDialog.STYLE_SPINNER)
                setCancelable(false)
                show()
                this@ApplyLetterFragment.progressDialog = this
            }
            // Works because the spinner's items come from letterTemplates in the same order, so
            // position 2 is letterTemplates[2].
            val title = letterTemplates[binding.subjectSpinner.selectedItemPosition].title!!
            val details = userDetails
            val file = selectedFile
            try {
                val ctx: Context = viewModel.getApplication()
                val connectivityManager =
                    ctx.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
                // With no active network activeNetworkInfo is null, so isConnected falls back to
                // false.
                val activeNetwork = connectivityManager.activeNetworkInfo
                val isConnected = activeNetwork?.isConnected ?: false
                if (isConnected) {
                    // Each form field becomes a text/plain part keyed by the name the server
                    // reads.
                    val partMap: MutableMap<String, RequestBody> = HashMap()
                    val emp_cod = RequestBody.create(MediaType.parse("text/plain"), details.empCode)
                    partMap["custom_emp_code"]=emp_cod
                    val sub = RequestBody.create(MediaType.parse("text/plain"), message)
                    partMap["LetterMessage"]=sub
                    val title = RequestBody.create(MediaType.parse("text/plain"), title)
                    partMap["LetterSubject"]=title
                    val deviceType = RequestBody.create(MediaType.parse("text/plain"), "android")
                    partMap["device_type"]=deviceType
                    val app_key = RequestBody.create(MediaType.parse("text/plain"), AppConstants.APP_SEC_KEY)
                    partMap["app_key"]=app_key
                    val access_token = RequestBody.create(MediaType.parse("text/plain"), details.accessToken)
                    partMap["access_token"]=access_token
                    val client = ApiClient()
                    val service: ApiService = client.apiService
                    val header = HashMap<String, String>()
                    header["X-API-KEY"] = AppConstants.apiKey
                    // Credentials.basic encodes the name and password into a Basic authorization
                    // header value.
                    val credential: String = Credentials.basic(
                        AppConstants.auth_username,
                        AppConstants.auth_password)

                    // With a file, it goes as a part named "uploadFile" under the file's own name
                    // through postWithFile; otherwise post sends only the text parts.
                    val call: Call<ApiResponse> = if (file != null) {
                        val fileName = file.getName()
                        val requestFile = RequestBody.create(MediaType.parse("multipart/form-data"), file)
                        val fileToUpload = MultipartBody.Part.createFormData("uploadFile", fileName, requestFile)
                        service.postWithFile(header, credential, partMap, fileToUpload)

                    } else {
                        service.post(header, credential, partMap)
                    }
                    // The view model, a ResponseListener, is handed over with code 1000, the only
                    // request code its onSuccess and onError act on.
                    call.enqueue(ServerResponseCallback(viewModel, 1000,ctx))


                } else {
                    // Going through errorMessage lets its observer close the dialog shown above
                    // and toast the text.
                    viewModel.errorMessage.setValue("No network available, please check your WiFi or data connection")
                }

            } catch (e: Exception) {
                e.printStackTrace();

            }
        }

        // Returning false leaves the touch unconsumed, so the multi-line EditText still scrolls
        // and places its cursor.
        binding.messageEdit.setOnTouchListener { v, event ->
            disallowParentIntercept(v, event)
            false
        }

        // A null value is ignored and any earlier details are kept.
        viewModel.userDetails.observe(viewLifecycleOwner) { details ->
            if (details != null) userDetails = details
        }

        // An empty list leaves the spinner and letterTemplates unset, so the apply button keeps
        // asking for a subject.
        viewModel.templates.observe(viewLifecycleOwner) { items ->
            if (items.isNotEmpty()) {
                letterTemplates = items
                binding.subjectSpinner.adapter = SubjectAdapter(
                    requireContext(),
                    letterTemplates.mapTo(ArrayList()) { it.title!! })
            }
        }

        // Fires only for a reply whose status is true; the confirmation names the spinner's
        // current text, and its listener can clear the form through resetForm.
        viewModel.submitResult.observe(viewLifecycleOwner) {
            dismissProgressDialog()
            val customString = getString(R.string.your_letter_request_for)
            val selectedTemplate = binding.subjectSpinner.selectedItem.toString()
            val context = requireContext()
            DisclosureDialogHelper.showMessageBox(customString,selectedTemplate,context, ApplyLetterDialogListener(this))
        }

        // Shows both server error messages and the offline message set by the apply button.
        viewModel.errorMessage.observe(viewLifecycleOwner) {
            dismissProgressDialog()
            Toast.makeText(requireContext(), it, Toast.LENGTH_SHORT).show()
        }

        // Set by ApplyLetterViewModel on a 400 reply; only true opens the dialog.
        viewModel.authFailed.observe(viewLifecycleOwner) {
            dismissProgressDialog()
            if (it) {
                val activity = requireActivity()
                val sessionTitle = getString(R.string.session_expired_title)
                val sessionMessage = getString(R.string.session_expired_message)
                val positive = getString(R.string.ok)
                val builder = AlertDialog.Builder(activity)
                builder.setTitle(sessionTitle)
                builder.setMessage(sessionMessage)
                builder.setCancelable(false)
                builder.setPositiveButton(positive) { _, _ ->
                    (requireActivity() as DashboardActivity).logout()
                }
                builder.show()
            }
        }

        // Fills viewModel.userDetails, which the observer above copies into userDetails for the
        // apply button.
        viewModel.loadUserData()
        // The fetcher sets the templates on the main thread, where the templates observer fills
        // the spinner.
        viewModel.viewModelScope.launch {
            LetterTemplatesFetcher(viewModel).fetch()
        }
    }

    /**
     * Returns the spinner to its first subject and clears the attachment, its label and the
     * message.
     */
    private fun resetForm() {
        binding.subjectSpinner.setSelection(0)
        selectedFile = null
        binding.fileNameText.setText(R.string.add_a_file)
        binding.messageEdit.text!!.clear()
    }

    /**
     * Only forwards to the base class; the file itself arrives through onImageFileSelected.
     */
    override fun onImagePicked(path: String?, type: Int, uri: Uri?) {
        super.onImagePicked(path, type, uri)
    }
    override fun onImageFileSelected(file: File) {
        // Replaces any earlier attachment; only one file is sent per request.
        selectedFile = file
        binding.fileNameText.text = selectedFile?.name

        Log.d("Path: ", file.absolutePath);

    }

    companion object {
        // ApplyLetterDialogListener resets the form through this.
        @JvmStatic
        fun resetForm(fragment: ApplyLetterFragment) = fragment.resetForm()
    }
}
