/*
 * Binds the forgot-password layout to a ForgotPassViewModel through Android data binding and sends
 * a reset request when submitText is tapped. Text typed into inputField flows into emailInput
 * through emailCallback. Changes to emailInput flow back into the field through a LiveData
 * registration made in executeBindings. mDirtyFlags records what changed: init, setViewModel,
 * invalidateAll and onFieldChange set bits, and executeBindings takes and clears them under the
 * same lock before it touches the views. onClick validates the address, checks connectivity and
 * queues the API call, reporting any failure through errorMessage.
 */
package app.ui.binding

import android.app.Application
import android.content.Context
import android.net.ConnectivityManager
import android.util.SparseIntArray
import android.view.View
import android.widget.LinearLayout
import androidx.databinding.DataBindingComponent
import androidx.databinding.InverseBindingListener
import androidx.databinding.ViewDataBinding
import androidx.databinding.adapters.TextViewBindingAdapter
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import app.binding.listener.BindingClickListener
import app.network.callback.ApiClient
import app.network.callback.ApiResponse
import app.network.callback.ServerResponseCallback
import pk.valletia.gov.pitbemployee.utils.AppConstants
import java.util.regex.Pattern
import okhttp3.Credentials
import okhttp3.MediaType
import okhttp3.RequestBody
import org.json.JSONObject
import pk.valletia.gov.pitbemployee.R
import pk.valletia.gov.pitbemployee.viewmodel.ForgotPassViewModel
import pk.valletia.gov.pitbemployee.widgets.CustomEditText
import pk.valletia.gov.pitbemployee.widgets.CustomTextView

/**
 * The 1 passed to the base class is the number of observable slots this binding uses, and slot 0
 * holds emailInput. Array positions 0–2 hold the tagged views and position 3 holds the view found
 * through sViewsWithIds.
 */
class ActivityForgotPassBinding private constructor(
    bindingComponent: DataBindingComponent?,
    view: View,
    bindings: Array<Any?>,
) : ForgotPasswordBinding(
    bindingComponent,
    view,
    1,
    bindings[1] as CustomEditText,
    bindings[3] as LinearLayout,
    bindings[0] as LinearLayout,
    bindings[2] as CustomTextView
), BindingClickListener.Listener {
    /**
     * This is the view-to-model half of the email binding: on each text change it copies the
     * field's text into emailInput, and the text is dropped while viewModel is null.
     */
    val emailCallback = object : InverseBindingListener {
        override fun onChange() {
            val textString =
                TextViewBindingAdapter.getTextString(this@ActivityForgotPassBinding.inputField)
            val viewModel = this@ActivityForgotPassBinding.viewModel
            viewModel?.emailInput?.setValue(textString)
        }
    }

    // 0x1: emailInput changed, 0x2: viewModel changed, 0x4: listeners not yet bound
    var mDirtyFlags = -1L

    /**
     * This is the single listener that the first executeBindings pass sets on submitText, and it
     * routes taps to onClick.
     */
    val mCallback: View.OnClickListener

    init {
        // The tags only served to locate these views during mapBindings, so they are cleared here.
        this.inputField.tag = null
        this.buttonLayout.tag = null
        this.submitText.tag = null
        // Tagging the root view lets this binding be looked up later from that view.
        view.setTag(androidx.databinding.library.R.id.dataBinding, this)
        mCallback = BindingClickListener(this, 1)
        synchronized(this) {
            // Only the listener bit is set, so the first pass attaches the watcher and click
            // listener and also pushes the current emailInput value into the field.
            mDirtyFlags = 0x4L
        }
        requestRebind()
    }

    companion object {
        /**
         * ll_mobile has no binding expression but still gets slot 3, so it can be handed to the
         * base class.
         */
        val sViewsWithIds: SparseIntArray = SparseIntArray().apply {
            put(R.id.ll_mobile, 3)
        }

        private fun mapBindings(bindingComponent: DataBindingComponent?, view: View): Array<Any?> =
            ViewDataBinding.mapBindings(bindingComponent, view, 4, null, sViewsWithIds)
    }

    constructor(bindingComponent: DataBindingComponent?, view: View) : this(
        bindingComponent,
        view,
        mapBindings(bindingComponent, view)
    )

    /**
     * fieldId 0 means the LiveData's value changed; it sets the email bit and returns true. Any
     * other id is ignored.
     */
    private fun onChangeViewModelEmailInput(ViewModelEmailInput: MutableLiveData<*>?, fieldId: Int): Boolean {
        when (fieldId) {
            0 -> {
                synchronized(this) {
                    mDirtyFlags = mDirtyFlags or 0x1L
                }
                return true
            }
        }
        return false
    }

    /**
     * localFieldId matches the slot that executeBindings passes to updateLiveDataRegistration, and
     * a true result makes the base class schedule a rebind.
     */
    override fun onFieldChange(localFieldId: Int, observable: Any?, fieldId: Int): Boolean {
        when (localFieldId) {
            0 -> {
                return onChangeViewModelEmailInput(observable as MutableLiveData<*>?, fieldId)
            }
        }
        return false
    }

    override fun executeBindings() {
        val dirtyFlags: Long
        // Taking a snapshot and clearing it under the lock means a change raised during the view
        // update sets fresh bits for another pass instead of being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags
            mDirtyFlags = 0
        }
        val viewModel = this.viewModel
        var viewModelEmailInputGet: String? = null

        // Any of the three bits re-reads emailInput. Re-registering slot 0 moves the observer
        // after setViewModel swaps models, and a null model or value leaves the text null.
        if (dirtyFlags and 0x7L != 0L) {
            val viewModelEmailInput: LiveData<String>? = viewModel?.emailInput

            this.updateLiveDataRegistration(0, viewModelEmailInput)

            if (viewModelEmailInput != null) {
                viewModelEmailInputGet = viewModelEmailInput.value as String?
            }
        }
        if (dirtyFlags and 0x7L != 0L) {
            TextViewBindingAdapter.setText(this.inputField, viewModelEmailInputGet)
        }
        // The watcher and click listener are attached only on the first pass or after
        // invalidateAll, not on ordinary value changes.
        if (dirtyFlags and 0x4L != 0L) {
            TextViewBindingAdapter.setTextWatcher(
                this.inputField, null,
                null, null,
                emailCallback
            )
            this.submitText.setOnClickListener(this.mCallback)
        }
    }

    override fun hasPendingBindings(): Boolean {
        synchronized(this) {
            return mDirtyFlags != 0L
        }
    }

    /**
     * Setting the model bit and requesting a rebind makes the next pass register and show the new
     * model's emailInput.
     */
    override fun setViewModel(viewModel: ForgotPassViewModel?) {
        this.viewModel = viewModel
        synchronized(this) {
            mDirtyFlags = mDirtyFlags or 0x2L
        }
        notifyPropertyChanged(7)
        super.requestRebind()
    }

    /**
     * This resets to the listener bit alone, which under the 0x7 mask also refreshes the field
     * text.
     */
    override fun invalidateAll() {
        synchronized(this) {
            mDirtyFlags = 0x4L
        }
        requestRebind()
    }

    /**
     * 7 is the viewModel variable id that setViewModel notifies.
     */
    override fun setVariable(variableId: Int, variable: Any?): Boolean {
        if (variableId != 7) return false
        setViewModel(variable as ForgotPassViewModel?)
        return true
    }

    /**
     * Neither sourceId nor callbackArg is read, and the tap does nothing while there is no view
     * model.
     */
    override fun onClick(sourceId: Int, callbackArg: View?) {
        val viewModel = this.viewModel
        if (viewModel != null) {
            val email = viewModel.emailInput.value!!

            var emailPassError = MutableLiveData<String>()
            val isEmailValid: Boolean
            val regex = "^[\\w\\.-]+@([\\w\\-]+\\.)+[A-Z]{2,4}$"
            val pattern = Pattern.compile(regex, Pattern.CASE_INSENSITIVE)
            val matcher = pattern.matcher(email)
            isEmailValid = matcher.matches()
            // An empty message means the address is valid, and only that case goes on to build the
            // request.
            emailPassError.setValue(if (isEmailValid) "" else "Invalid Email")
            if (emailPassError.value?.isEmpty() == true) {
                viewModel.stopSignal.setValue("start")
                val api = ApiClient("api").apiService
                val jObj = JSONObject()
                jObj.put("forgot_password_identity", viewModel.emailInput.value)
                jObj.put("device_type", "android")
                jObj.put("app_key", AppConstants.APP_SEC_KEY)
                // Connectivity is checked only after validation passes, so an invalid address is
                // reported even when offline.
                val cm = viewModel.getApplication<Application>()
                    .getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
                // Currently active default data network, or null if there is none
                val activeNetwork = cm.activeNetworkInfo

                val isConnected = activeNetwork?.isConnected == true

                if (isConnected) {
                    val headers = HashMap<String, String>()

                    headers["X-API-KEY"] = AppConstants.apiKey

                    // The JSON string is sent as a text/plain body.
                    val body = RequestBody.create(
                        MediaType.parse("text/plain"),
                        jObj.toString()
                    )

                    // This builds an HTTP Basic Authorization value that is sent together with the
                    // X-API-KEY header.
                    val basicAuth: String =
                        Credentials.basic(
                            AppConstants.auth_username,
                            AppConstants.auth_password
                        )

                    val call = api.forgotPassword(headers, body, basicAuth)
                    // The call runs asynchronously, and its result goes to ServerResponseCallback
                    // along with the view model, 1000 and the application.
                    call.enqueue(
                        ServerResponseCallback<ApiResponse>(
                            viewModel,
                            1000,
                            viewModel.getApplication<Application>()
                        )
                    )
                } else {

                    viewModel.errorMessage.setValue(
                        "No network available, please check your WiFi or data connection"
                    )
                }
            } else {
                // Here the message is always "Invalid Email".
                viewModel.errorMessage.setValue(emailPassError.value)
            }
        }
    }
}
