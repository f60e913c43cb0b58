/*
 * Runs the splash screen: it starts a 1.5 s fade-in on the root layout with an
 * AnimationEndListener attached, and registers a Firebase instance-ID callback. SplashViewModel
 * LiveData drive the rest through the companion functions. Each userDetails emission goes to
 * updateDeviceToken, which sends one token-update request. Each statusLiveData value picks between
 * an update dialog and moving to the next activity, and an authFailed value of true shows a
 * session-expired dialog. The companion functions take the activity as a parameter, so helper
 * classes such as DisclosureDialogListener and the coroutine classes can call back into it; they
 * read viewModel, which onCreate must have assigned first.
 */
package pk.valletia.gov.pitbemployee.activity

import android.app.Application
import android.content.ActivityNotFoundException
import android.content.Context
import android.content.DialogInterface
import android.content.Intent
import android.content.SharedPreferences
import android.net.ConnectivityManager
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.text.Html
import android.text.method.LinkMovementMethod
import android.util.Log
import android.view.LayoutInflater
import android.view.ViewGroup
import android.view.animation.Animation
import android.view.animation.AnimationUtils
import androidx.appcompat.app.AlertDialog
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import androidx.preference.PreferenceManager
import pk.valletia.gov.pitbemployee.utils.AppConstants
import pk.valletia.gov.pitbemployee.utils.DisclosureDialogHelper
import app.helper.UpdateDialogHelper
import app.network.callback.ApiClient
import app.network.callback.ServerResponseCallback
import app.splash.AnimationEndListener
import app.splash.DisclosureDialogListener
import app.splash.InitUserDetailsCoroutine
import app.splash.ProceedToNextActivityCoroutine
import app.ui.binding.CheckBoxScrollBinding
import app.ui.binding.LoadingOverlayBinding
import com.google.android.gms.tasks.OnSuccessListener
import com.google.android.gms.tasks.TaskExecutors
import com.google.firebase.iid.FirebaseInstanceId
import kotlinx.coroutines.launch
import okhttp3.Credentials
import okhttp3.MediaType
import okhttp3.RequestBody
import org.json.JSONObject
import pk.valletia.gov.pitbemployee.R
import pk.valletia.gov.pitbemployee.model.UserDetails
import pk.valletia.gov.pitbemployee.viewmodel.SplashViewModel

class SplashActivity : BaseLocationActivity() {

    /**
     * Inflated by DataBindingUtil.setContentView in onCreate, so it must not be read before that
     * call.
     */
    lateinit var binding: LoadingOverlayBinding
    /**
     * Read by every companion function that touches state, so those functions must only run after
     * onCreate has assigned it.
     */
    lateinit var viewModel: SplashViewModel

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        val applicationContext = applicationContext
        // The success callback runs on the main thread and captures only the application context,
        // so the pending Firebase task does not hold a reference to this activity.
        FirebaseInstanceId.getInstance().instanceId.addOnSuccessListener(
            TaskExecutors.MAIN_THREAD,
            OnSuccessListener { UpdateDialogHelper.onInstanceIdSuccess(applicationContext, it) }
        )

        binding = DataBindingUtil.setContentView(this, R.layout.activity_splash)
        viewModel = ViewModelProvider(this, viewModelProviderFactory).get(SplashViewModel::class.java)

        val animation: Animation =
            AnimationUtils.loadAnimation(this, R.anim.custom_fadein_translation)
        // Overrides whatever duration the animation resource declares, so the fade-in always lasts
        // 1500 ms.
        animation.setDuration(1500)
        binding.rootLayout.startAnimation(animation)
        // Attaching the listener just after startAnimation still catches the end, because the
        // animation only advances on later frames.
        animation.setAnimationListener(AnimationEndListener(this))

        // Every emission is forwarded, but updateDeviceToken only acts on the first one while
        // viewModel.isLoading is still true.
        viewModel.userDetails.observe(this, androidx.lifecycle.Observer { userDetails: UserDetails? ->
            SplashActivity.updateDeviceToken(
                this@SplashActivity,
                userDetails
            )
        })

        // Every value is forwarded; showSessionExpired ignores anything but true.
        viewModel.authFailed.observe(
            this,
            androidx.lifecycle.Observer { authFailed: Boolean ->
                SplashActivity.showSessionExpired(
                    this@SplashActivity,
                    authFailed
                )
            })
    }

    override fun onResume() {
        super.onResume()
        // One observer for the activity's life: a second one would be handed the same status again.
        if (!viewModel.statusLiveData.hasObservers())
        viewModel.statusLiveData.observe(this, androidx.lifecycle.Observer{ status: Int? ->
            SplashActivity.onUpdateStatusChanged(
                this@SplashActivity,
                status
            )
        })
    }

    companion object {
        // Function to show the disclosure dialog
        @JvmStatic
        fun showDisclosure(activity: SplashActivity) {
            // Starts as false, so if reading the preference throws, the disclosure dialog is shown
            // rather than skipped.
            var isDisclosureAccepted = false
            try {
                val prefs = activity.getSharedPreferences("disclosure", Context.MODE_PRIVATE)
                isDisclosureAccepted = prefs.getBoolean("isDisclosure", false)
            } catch (e: Exception) {
                e.printStackTrace()
            }

            if (!isDisclosureAccepted) {
                val disclosureDialogListener = DisclosureDialogListener(activity)
                // When the activity is finishing, neither the dialog nor the user-details
                // coroutine is started.
                if (!activity.isFinishing) {
                    val rootView = activity.findViewById<ViewGroup>(android.R.id.content)
                    // Inflated against the content view so the layout params resolve, but not
                    // attached to it; the dialog owns the view.
                    val dialogView = DataBindingUtil.inflate<CheckBoxScrollBinding>(
                        LayoutInflater.from(activity),
                        R.layout.dialog_app_disclosure, rootView, false
                    )

                    val dialogBuilder = AlertDialog.Builder(activity, R.style.CustomAlertDialog)
                    dialogBuilder.setView(dialogView.root)

                    val alertDialog = dialogBuilder.create()
                    // The dialog takes 80% of the screen width and 90% of its height, e.g. 864 x
                    // 1728 px on a 1080 x 1920 display.
                    val width = (activity.resources.displayMetrics.widthPixels * 0.8).toInt()
                    val height = (activity.resources.displayMetrics.heightPixels * 0.9).toInt()

                    // Not cancelable: the accept button is the only way out, so the flow cannot
                    // continue without it.
                    alertDialog.setCancelable(false)
                    alertDialog.show()

                    val window = alertDialog.window
                    // The size is applied after show(), once the dialog's window has been created.
                    window!!.setLayout(width, height)

                    try {
                        // API 24 and later take the compact-mode overload; older versions use the
                        // single-argument form.
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                            dialogView.tvDisclosure.text = Html.fromHtml(
                                "It is important that you note that, No information you share will be used for commercial purposes." +
                                        "Your <b>privacy</b> is important so we've developed a <a href=\"https://agency.example/privacy_policy\">Privacy Policy</a> that covers how we collect, use and store your personal information.",
                                Html.FROM_HTML_MODE_COMPACT
                            )
                        } else {
                            dialogView.tvDisclosure.text = Html.fromHtml(
                                "It is important that you note that, No information you share will be used for commercial purposes." +
                                        "Your <b>privacy</b> is important so we've developed a <a href=\"https://agency.example/privacy_policy\">Privacy Policy</a> that covers how we collect, use and store your personal information."
                            )
                        }
                        // Without LinkMovementMethod the privacy-policy anchor would be styled
                        // like a link but could not be tapped.
                        dialogView.tvDisclosure.movementMethod = LinkMovementMethod.getInstance()
                    } catch (e: Exception) {
                        e.printStackTrace()
                    }

                    // DisclosureDialogHelper receives the dialog and the listener, so it can close
                    // the dialog and hand control back to this activity.
                    dialogView.btnAccept.setOnClickListener {
                        DisclosureDialogHelper.onAcceptClick(
                            alertDialog,
                            disclosureDialogListener,
                            it
                        )
                    }
                }
            } else {
                // If the disclosure was already accepted, user details are loaded at once;
                // lifecycleScope cancels the coroutine if the activity is destroyed.
                activity.lifecycleScope.launch { InitUserDetailsCoroutine(activity).init() }
            }
        }

        @JvmStatic
        fun startCheckLogin(activity: SplashActivity) {
            // Starts the same coroutine as the already-accepted branch of showDisclosure.
            activity.lifecycleScope.launch { InitUserDetailsCoroutine(activity).init() }
        }

        fun startNavigation(activity: SplashActivity) {
            activity.lifecycleScope.launch { ProceedToNextActivityCoroutine(activity).run() }
        }

        /**
         * Status 1 shows a non-cancelable dialog with only an Update button, and status 2 adds a
         * Cancel button that retries the token update. Any other value, and null, move on to the
         * next activity. For example, the value 3 set when there is no network goes to the else
         * branch, so the app continues offline.
         */
        fun onUpdateStatusChanged(activity: SplashActivity, status: Int?) {
            if (status != null) {
                when (status) {
                    1 -> {
                        val msg = activity.getString(R.string.update_msg)
                        val btnListener =
                            DialogInterface.OnClickListener { dialog, which ->
                                UpdateDialogHelper.onUpdateClick(
                                    activity,
                                    dialog,
                                    which
                                )
                            }
                        val alertDialogBuilder = AlertDialog.Builder(activity)
                        alertDialogBuilder.setTitle("Update Application")
                        alertDialogBuilder.setMessage(msg)
                        alertDialogBuilder.setCancelable(false)
                        alertDialogBuilder.setPositiveButton(
                            "Update",
                            btnListener
                        )
                        alertDialogBuilder.show()
                    }
                    2 -> {
                        val msg = activity.getString(R.string.update_msg)
                        val btnText = activity.getString(R.string.update_app)
                        val btnListener =
                            DialogInterface.OnClickListener { dialog, which ->
                                openPlayStore(activity, dialog, which)
                            }
                        val cancelText = activity.getString(R.string.cancel)
                        val cancelBtnListener =
                            DialogInterface.OnClickListener { dialog, which ->
                                retryTokenUpdate(activity, dialog, which)
                            }

                        val alertDialogBuilder = AlertDialog.Builder(activity)
                        alertDialogBuilder.setTitle("Update Application")
                        alertDialogBuilder.setMessage(msg)
                        alertDialogBuilder.setCancelable(false)
                        alertDialogBuilder.setPositiveButton(btnText, btnListener)
                        alertDialogBuilder.setNegativeButton(cancelText, cancelBtnListener)
                        alertDialogBuilder.show()
                    }
                    else -> {
                        activity.lifecycleScope.launch {
                            ProceedToNextActivityCoroutine(activity).run()
                        }
                    }
                }
            } else {
                activity.lifecycleScope.launch { ProceedToNextActivityCoroutine(activity).run() }
            }
        }

        /**
         * Tries the market: scheme first; if no installed app handles it,
         * ActivityNotFoundException falls through to the Play web URL.
         */
        fun openPlayStore(activity: SplashActivity, dialog: DialogInterface?, which: Int) {
            val appPackageName = activity.packageName
            try {
                activity.startActivity(
                    Intent(
                        Intent.ACTION_VIEW,
                        Uri.parse("market://details?id=$appPackageName")
                    )
                )
            } catch (anfe: ActivityNotFoundException) {
                activity.startActivity(
                    Intent(
                        Intent.ACTION_VIEW,
                        Uri.parse(
                            "https://play.google.com/store/apps/details?id=$appPackageName"
                        )
                    )
                )
            }
        }

        fun retryTokenUpdate(
            activity: SplashActivity,
            dialog: DialogInterface,
            which: Int
        ) {
            dialog.dismiss()
            // Requires userDetails to already hold a value; it does once the observer has
            // delivered details, but a null value would throw here.
            activity.viewModel.fetchProfileDetails(activity.viewModel.userDetails.value!!)
        }

        fun updateDeviceToken(activity: SplashActivity, details: UserDetails?) {
            // A one-shot gate: it is cleared before anything else, so later userDetails emissions
            // are ignored unless something sets isLoading back to true.
            if (activity.viewModel.isLoading) {
                activity.viewModel.isLoading = false
                // Without an empCode nothing is sent and statusLiveData is left unchanged, so no
                // dialog or navigation is triggered from here.
                if (details?.empCode != null) {
                    activity.viewModel.fetchConfig(details, activity.viewModel)
                    val viewModel = activity.viewModel
                    val sharedPreferences: SharedPreferences? =
                        PreferenceManager.getDefaultSharedPreferences(activity)
                    // A missing stored token is sent as an empty string rather than being omitted.
                    val deviceToken = sharedPreferences?.getString("fcm_token_key", null) ?: ""
                    val tokenReqParams = JSONObject()
                    tokenReqParams.apply {
                        put("custom_emp_code", details.empCode)
                        put("device_gsm", deviceToken)
                        put("device_type", "android")
                        put("app_key", AppConstants.APP_SEC_KEY)
                        put("access_token", details.accessToken)
                    }
                    // Reads connectivity through the application context held by the view model,
                    // not through the activity.
                    val connectivityManager = viewModel.getApplication<Application>()
                        .getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
                    val activeNetworkInfo = connectivityManager.activeNetworkInfo
                    // Only an active, connected network counts; a network that is still connecting
                    // takes the offline branch.
                    if (activeNetworkInfo != null && activeNetworkInfo.isConnected) {
                        val apiClient = ApiClient().apiService
                        val headers = HashMap<String, String>()
                        headers.put("X-API-KEY", AppConstants.API_KEY)
                        // Produces a Basic authorization header value from the configured username
                        // and password.
                        val credentials = Credentials.basic(AppConstants.auth_username, AppConstants.auth_password)
                        // The JSON parameters are serialised and sent as a text/plain body, not as
                        // form fields.
                        val body = RequestBody.create(MediaType.parse("text/plain"), tokenReqParams.toString())
                        apiClient.updateToken(headers, credentials, body)
                            .enqueue(ServerResponseCallback(viewModel, 2000, viewModel.getApplication<Application>()))
                    } else {
                        // Status 3 falls into the else branch of onUpdateStatusChanged, so a
                        // missing network still leads on to the next activity.
                        viewModel.statusLiveData.value = 3
                        Log.e("update Token", "No network available, please check your WiFi or data connection")
                    }
                }
            }
        }

        /**
         * Does nothing for null or false.
         */
        fun showSessionExpired(activity: SplashActivity, isExpired: Boolean?) {
            if (isExpired == true) {
                val title = activity.getString(R.string.session_expired_title)
                val msg = activity.getString(R.string.session_expired_message)
                val btnText = activity.getString(R.string.ok)
                val btnListener = DialogInterface.OnClickListener { dialog, which ->
                    onSessionExpiredConfirmed(activity, dialog, which)
                }
                val alertDialogBuilder = AlertDialog.Builder(activity)
                alertDialogBuilder.setTitle(title)
                alertDialogBuilder.setMessage(msg)
                alertDialogBuilder.setCancelable(false)
                alertDialogBuilder.setPositiveButton(btnText, btnListener)
                alertDialogBuilder.show()
            }
        }

        /**
         * The session is logged out first, and then the stored user is removed through the view
         * model.
         */
        fun onSessionExpiredConfirmed(activity: SplashActivity, dialog: DialogInterface, which: Int) {
            activity.logout()
            activity.viewModel.deleteUser()
        }
    }
}
