package pk.valletia.gov.pitbemployee.view

import android.app.AlarmManager
import android.app.PendingIntent
import android.app.ProgressDialog
import android.content.Context
import android.content.Intent
import android.os.Build
import android.os.Bundle
import android.os.SystemClock
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.view.accessibility.AccessibilityManager
import android.widget.ImageView
import android.widget.Toast
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.Fragment
import com.google.android.material.snackbar.Snackbar
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Locale
import app.viewmodel.factory.AppViewModelFactory
import pk.valletia.gov.pitbemployee.R
import pk.valletia.gov.pitbemployee.base.BaseApplication
import pk.valletia.gov.pitbemployee.firebase.AlarmReceiver
import pk.valletia.gov.pitbemployee.model.AttendanceReminderModel
import pk.valletia.gov.pitbemployee.widgets.CustomTextView

open class BaseFragment : Fragment() {

    val viewCache = mutableMapOf<Int, View>()

    lateinit var viewModelProviderFactory: AppViewModelFactory
    lateinit var progressDialog: ProgressDialog


    /**
     * Elapsed realtime of the last registered click
     */
    private var lastClickTime: Long = 0

    /**
     * @param message Message to be displayed in snack bar
     * @param view layout to be shown with snack bar
     * Shows snackbar at the provided view
     */
    fun showSnackbar(view: View, message: String) {
        val snackbar = Snackbar.make(view, message, Snackbar.LENGTH_SHORT)
        // Hands the snackbar to the snackbar manager for display
        snackbar.show()
    }


    fun showToast(context: Context, message: String) {
        Toast.makeText(context, message, Toast.LENGTH_SHORT).show()
    }


    /**
     * @param id: string resource id of the message
     * Shows the coming soon dialog with the dialog heading and the given message
     */
    fun showComingSoonDialog(id: Int) {
        val heading = getString(R.string.dialog_heading)
        val message = getResources().getString(id)
        val activity = requireActivity()
        val dialogView = LayoutInflater.from(activity).inflate(R.layout.dialog_coming_soon, null)
        val builder: AlertDialog.Builder = AlertDialog.Builder(activity, R.style.CustomAlertDialog)
        builder.setView(dialogView)
        builder.setCancelable(true)
        if (heading.isEmpty()) {
            dialogView.findViewById<CustomTextView>(R.id.tv_heading).visibility = View.GONE
        }

        if (message.isEmpty()) {
            dialogView.findViewById<CustomTextView>(R.id.tv_message).visibility = View.GONE
        }
        dialogView.findViewById<CustomTextView>(R.id.tv_heading).text = heading
        dialogView.findViewById<CustomTextView>(R.id.tv_message).text = message
        val dialog = builder.show()
        dialogView.findViewById<ImageView>(R.id.iv_close).setOnClickListener { dialog.dismiss() }

    }

    fun findCachedViewById(id: Int): View? {
        var view = viewCache[id]
        if (view == null) {
            view = getView()?.findViewById(id) ?: return null
            viewCache[id] = view
        }
        return view
    }

    open fun clearViewCache() {
        viewCache.clear()
    }

    /**
     * To clear the cache after the fragment's view is destroyed
     */
    override fun onDestroyView() {
        super.onDestroyView()
        clearViewCache()
    }


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        viewModelProviderFactory = AppViewModelFactory(BaseApplication.instance)
    }

    /**
     * Dismiss the progress dialog after the response is received
     */
    fun dismissProgressDialog() {
        // progressDialog is lateinit and may never have been assigned; reading it unchecked would
        // throw.
        if (::progressDialog.isInitialized && progressDialog.isShowing)
            progressDialog.dismiss()
    }


    fun markClickTime() {
        //if clicked once within 1000ms (1sec)
        //then leave lastClickTime unchanged
        //otherwise set the lastClickTime to elapsedTime
        if (SystemClock.elapsedRealtime() - lastClickTime < 1000) {
            return
        }
        lastClickTime = SystemClock.elapsedRealtime()
    }

    fun disallowParentIntercept(v: View, event: MotionEvent): Boolean {
        // The view's grandparent is kept from intercepting for the whole gesture and released on
        // ACTION_UP. Returning false lets the view still handle the event.
        v.parent.parent.requestDisallowInterceptTouchEvent(true)
        when (event.action and MotionEvent.ACTION_MASK) {
            MotionEvent.ACTION_UP -> v.parent.parent.requestDisallowInterceptTouchEvent(false)
        }
        return false
    }

    fun scheduleAttendanceAlarm(
        context: Context,
        attendanceReminderModel: AttendanceReminderModel
    ) {

        try {

            val intent = Intent(context, AlarmReceiver::class.java)
            val alarmIntent: PendingIntent
            // Request codes 1 and 2 keep the check-in and check-out alarms as separate
            // PendingIntents, so one never replaces or cancels the other. FLAG_CANCEL_CURRENT
            // drops any earlier intent with the same code before a new one is made.
            if (attendanceReminderModel.type == "check_in") {
                intent.action = "check_in"
                alarmIntent = PendingIntent.getBroadcast(
                    context,
                    1,
                    intent,
                    PendingIntent.FLAG_CANCEL_CURRENT or PendingIntent.FLAG_IMMUTABLE
                )
            } else {
                intent.action = "check_out"
                alarmIntent = PendingIntent.getBroadcast(
                    context,
                    2,
                    intent,
                    PendingIntent.FLAG_CANCEL_CURRENT or PendingIntent.FLAG_IMMUTABLE
                )
            }

            val alarmMgr = context.getSystemService(Context.ALARM_SERVICE) as AlarmManager

            if (attendanceReminderModel.active) {
                val simpleDateFormat =
                    SimpleDateFormat("hh:mm a", Locale.US)
                // Parses a 12-hour time with English AM/PM markers, e.g. "08:30 PM"
                // gives hours 20, minutes 30. A string that does not parse throws, and the catch
                // below then skips both scheduling and cancelling.
                val currentDate = simpleDateFormat.parse(attendanceReminderModel.time)
                // Taken before the target calendar is built, so the target's own current time
                // never counts as "later".
                var calendarCurrent = Calendar.getInstance()

                val calendar = Calendar.getInstance()
                calendar.timeInMillis = System.currentTimeMillis()

                calendar[Calendar.HOUR_OF_DAY] = currentDate!!.hours
                calendar[Calendar.MINUTE] = currentDate.minutes
                // Milliseconds are left as they were when the current time was read.
                calendar[Calendar.SECOND] = 0

                // Equal times also move to tomorrow. With now 09:15, a reminder of 09:00 fires
                // tomorrow at 09:00 and one of 09:30 fires today.
                if (calendar.compareTo(calendarCurrent) <= 0) {
                    //Today Set time passed, count to tomorrow
                    calendar.add(Calendar.DATE, 1)
                }
                // One-shot wall-clock alarm that wakes the device; nothing here repeats it.
                alarmMgr.setExact(AlarmManager.RTC_WAKEUP, calendar.timeInMillis, alarmIntent)

            } else {
                // Clears the alarm and also the PendingIntent, so it matches no later lookup.
                alarmMgr.cancel(alarmIntent)
                alarmIntent.cancel()
            }

        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

}
