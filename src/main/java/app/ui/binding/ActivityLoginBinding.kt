/*
 * Binds the login layout to a LoginViewModel with two-way Android data binding for the user-name
 * and password fields, and runs the login request when loginButton is tapped. Each field's text
 * watcher writes into its LiveData. Each LiveData sits in its own observable slot, so a value
 * change marks one bit in mDirtyFlags and leads to executeBindings. That method takes and clears
 * the bits under a lock, uses masks to refresh only the affected field, and attaches the listeners
 * on the first pass. onClick validates the user name as an e-mail address, builds a JSON body that
 * includes the stored FCM token, checks connectivity, and then either queues the API call or sets
 * errorMessage.
 */
package app.ui.binding

import android.app.Application
import android.content.Context
import android.net.ConnectivityManager
import android.util.SparseIntArray
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import androidx.databinding.DataBindingComponent
import androidx.databinding.InverseBindingListener
import androidx.databinding.ViewDataBinding
import androidx.databinding.adapters.TextViewBindingAdapter
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import app.binding.listener.BindingClickListener
import app.network.callback.ApiClient
import app.network.callback.ServerResponseCallback
import pk.valletia.gov.pitbemployee.utils.AppConstants
import java.util.regex.Pattern
import okhttp3.Credentials
import okhttp3.MediaType
import okhttp3.RequestBody
import org.json.JSONObject
import pk.valletia.gov.pitbemployee.R
import pk.valletia.gov.pitbemployee.model.UserDetails
import pk.valletia.gov.pitbemployee.viewmodel.LoginViewModel
import pk.valletia.gov.pitbemployee.widgets.CustomEditText
import pk.valletia.gov.pitbemployee.widgets.CustomTextView

/**
 * The 2 is the number of observable slots: slot 0 holds userName and slot 1 holds password.
 * Positions 0–3 hold the tagged views and positions 4–7 hold the views listed in sViewsWithIds.
 */
class ActivityLoginBinding private constructor(
    bindingComponent: DataBindingComponent?,
    view: View,
    bindings: Array<Any?>
) : LoginBinding(
    bindingComponent,
    view,
    2,
    bindings[1] as CustomEditText,
    bindings[2] as CustomEditText,
    bindings[7] as ImageView,
    bindings[5] as LinearLayout,
    bindings[6] as LinearLayout,
    bindings[4] as LinearLayout,
    bindings[3] as CustomTextView
), BindingClickListener.Listener {
    /**
     * On every change this copies the user-name field's text into userName, and nothing is stored
     * while viewModel is null.
     */
    val emailCallback = object : InverseBindingListener {
        override fun onChange() {
            val textString =
                TextViewBindingAdapter.getTextString(this@ActivityLoginBinding.usernameInput)
            val viewModel = this@ActivityLoginBinding.viewModel
            viewModel?.userName?.setValue(textString)
        }
    }
    /**
     * On every change this copies the password field's text into password, and likewise nothing is
     * stored without a view model.
     */
    val passwordCallback = object : InverseBindingListener {
        override fun onChange() {
            val textString =
                TextViewBindingAdapter.getTextString(this@ActivityLoginBinding.passwordInput)
            val viewModel = this@ActivityLoginBinding.viewModel
            viewModel?.password?.setValue(textString)
        }
    }

    // 0x1: userName changed, 0x2: password changed, 0x4: viewModel changed, 0x8: listeners not yet bound
    var mDirtyFlags = -1L

    /**
     * This is the root LinearLayout taken from slot 0, kept so its binding tag can be cleared.
     */
    val rootLayout: LinearLayout

    val mCallback: View.OnClickListener

    init {
        // The tags only served to locate these views during mapBindings, so they are cleared.
        this.passwordInput.tag = null
        this.usernameInput.tag = null
        this.loginButton.tag = null
        this.rootLayout = bindings[0] as LinearLayout
        this.rootLayout.tag = null
        // Tagging the root view lets this binding be looked up later from that view.
        view.setTag(androidx.databinding.library.R.id.dataBinding, this)
        mCallback = BindingClickListener(this, 1)
        synchronized(this) {
            // Only the listener bit is set, but it falls inside both the 0xd and 0xe masks, so the
            // first pass also fills both fields from the view model.
            mDirtyFlags = 0x8L
        }
        requestRebind()
    }

    companion object {
        /**
         * These views have no binding expressions, but they still need slots for the base class:
         * rl_root, ll_mobile, ll_password and iv_eye go to slots 4–7.
         */
        val sViewsWithIds: SparseIntArray = SparseIntArray().apply {
            put(R.id.rl_root, 4)
            put(R.id.ll_mobile, 5)
            put(R.id.ll_password, 6)
            put(R.id.iv_eye, 7)
        }

        private fun mapBindings(bindingComponent: DataBindingComponent?, view: View): Array<Any?> =
            ViewDataBinding.mapBindings(bindingComponent, view, 8, null, sViewsWithIds)
    }

    constructor(bindingComponent: DataBindingComponent?, view: View) : this(
        bindingComponent,
        view,
        mapBindings(bindingComponent, view)
    )

    /**
     * fieldId 0 means userName's value changed; it sets 0x1 and returns true so that a rebind is
     * requested.
     */
    private fun onChangeViewModelUserName(ViewModelUserName: MutableLiveData<*>?, fieldId: Int): Boolean {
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
     * fieldId 0 means password's value changed; it sets 0x2, and other ids return false.
     */
    private fun onChangeViewModelPassword(ViewModelPassword: MutableLiveData<*>?, fieldId: Int): Boolean {
        when (fieldId) {
            0 -> {
                synchronized(this) {
                    mDirtyFlags = mDirtyFlags or 0x2L
                }
                return true
            }
        }
        return false
    }

    /**
     * localFieldId is the slot given to updateLiveDataRegistration (0 for userName, 1 for
     * password), and any other slot returns false.
     */
    override fun onFieldChange(localFieldId: Int, observable: Any?, fieldId: Int): Boolean {
        when (localFieldId) {
            0 -> {
                return onChangeViewModelUserName(observable as MutableLiveData<*>?, fieldId)
            }
            1 -> {
                return onChangeViewModelPassword(observable as MutableLiveData<*>?, fieldId)
            }
        }
        return false
    }

    override fun executeBindings() {
        val dirtyFlags: Long
        // Taking a snapshot and clearing it under the lock means bits set while views update
        // trigger a later pass rather than being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags
            mDirtyFlags = 0
        }
        val viewModel = this.viewModel
        var viewModelUserNameGet: String? = null
        var viewModelPasswordGet: String? = null

        // 0xf covers every bit. 0xd selects the user-name, model and listener bits, and 0xe
        // selects the password, model and listener bits. For example, typing a password sets only
        // 0x2, and since 0xd & 0x2 is 0, only the password branch runs. setViewModel's 0x4 passes
        // both masks.
        if (dirtyFlags and 0xfL != 0L) {
            if (dirtyFlags and 0xdL != 0L) {
                val viewModelUserName: LiveData<String>? = viewModel?.userName

                // Re-registering moves the observer to the current model's LiveData, and a null
                // model leaves the text null.
                this.updateLiveDataRegistration(0, viewModelUserName)

                if (viewModelUserName != null) {
                    viewModelUserNameGet = viewModelUserName.value as String?
                }
            }
            if (dirtyFlags and 0xeL != 0L) {
                val viewModelPassword: LiveData<String>? = viewModel?.password

                this.updateLiveDataRegistration(1, viewModelPassword)

                if (viewModelPassword != null) {
                    viewModelPasswordGet = viewModelPassword.value as String?
                }
            }
        }
        if (dirtyFlags and 0xdL != 0L) {
            TextViewBindingAdapter.setText(this.usernameInput, viewModelUserNameGet)
        }
        // The watchers and click listener are attached only on the first pass or after
        // invalidateAll.
        if (dirtyFlags and 0x8L != 0L) {
            TextViewBindingAdapter.setTextWatcher(
                this.usernameInput, null,
                null, null,
                emailCallback
            )
            TextViewBindingAdapter.setTextWatcher(
                this.passwordInput, null,
                null, null,
                passwordCallback
            )
            this.loginButton.setOnClickListener(this.mCallback)
        }
        if (dirtyFlags and 0xeL != 0L) {
            TextViewBindingAdapter.setText(this.passwordInput, viewModelPasswordGet)
        }
    }

    override fun hasPendingBindings(): Boolean {
        synchronized(this) {
            return mDirtyFlags != 0L
        }
    }

    /**
     * Setting 0x4 and requesting a rebind makes the next pass re-register both slots against the
     * new model.
     */
    override fun setViewModel(viewModel: LoginViewModel?) {
        this.viewModel = viewModel
        synchronized(this) {
            mDirtyFlags = mDirtyFlags or 0x4L
        }
        notifyPropertyChanged(7)
        super.requestRebind()
    }

    /**
     * This resets to the listener bit alone, which by both masks also refreshes both fields.
     */
    override fun invalidateAll() {
        synchronized(this) {
            mDirtyFlags = 0x8L
        }
        requestRebind()
    }

    /**
     * 7 is the viewModel variable id that setViewModel notifies.
     */
    override fun setVariable(variableId: Int, variable: Any?): Boolean {
        if (variableId != 7) return false
        setViewModel(variable as LoginViewModel?)
        return true
    }

    /**
     * sourceId is not read, and the tap does nothing without a view model. loadingState is set to
     * "start" before any check runs.
     */
    override fun onClick(sourceId: Int, callbackArg: View?) {
        val viewModel = this.viewModel
        if (viewModel != null) {
            viewModel.loadingState.setValue("start")
            // Only the user name is matched against the pattern.
            val userNameInput = viewModel.userName.value!!
            // the password has to be set, but only the e-mail is validated
            viewModel.password.value!!

            var emailError = MutableLiveData<String>()
            val isEmailValid: Boolean
            val regex = "^[\\w\\.-]+@([\\w\\-]+\\.)+[A-Z]{2,4}\$"
            val pattern = Pattern.compile(regex, Pattern.CASE_INSENSITIVE)
            val matcher = pattern.matcher(userNameInput)
            isEmailValid = matcher.matches()
            emailError.setValue(if (isEmailValid) "" else "Invalid Email")

            // Only an empty message, meaning a valid address, continues to the request.
            if (emailError.value?.isEmpty() == true) {
                val api = ApiClient().apiService
                val jObj = JSONObject()
                jObj.put("login_identity", viewModel.userName.value)
                jObj.put("login_password", viewModel.password.value)
                val context = viewModel.getApplication<Application>().applicationContext
                val preferences = androidx.preference.PreferenceManager.getDefaultSharedPreferences(context)
                // The stored token goes into device_gsm, or an empty string if the key is missing.
                val fcmToken = preferences?.getString("fcm_token_key", null)
                jObj.put(
                    "device_gsm",
                    fcmToken ?: ""
                )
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

                    // This is an HTTP Basic Authorization value sent together with the X-API-KEY
                    // header.
                    val basicAuth: String =
                        Credentials.basic(AppConstants.auth_username, AppConstants.auth_password)

                    val call = api.login(headers, body, basicAuth)
                    // The call runs asynchronously, and the result is handled by
                    // ServerResponseCallback with the view model, 2000 and the application.
                    call.enqueue(
                        ServerResponseCallback<UserDetails>(
                            viewModel,
                            2000,
                            viewModel.getApplication<Application>()
                        )
                    )
                } else {

                    // This message is shown only for a valid address while there is no connected
                    // network.
                    viewModel.errorMessage.setValue(
                        "No network available, please check your WiFi or data connection"
                    )
                }
            } else {
                // Here the message is always "Invalid Email".
                viewModel.errorMessage.setValue(emailError.value)
            }
        }
    }
}
