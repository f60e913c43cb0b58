/*
 * Fires the daily check-in and check-out attendance reminders. onReceive handles the alarm
 * broadcast and reads the matching reminder settings, stored as JSON in default shared
 * preferences. When today's weekday is in those settings, it posts a notification that opens
 * DashboardActivity. It then calls scheduleAlarm to set the next alarm, because each alarm is a
 * one-shot exact alarm. Check-in always uses request code 1 and check-out code 2, both for the
 * alarm broadcast and for the notification's activity intent, so each kind has one pending intent
 * that later calls update or cancel.
 */
package pk.valletia.gov.pitbemployee.firebase

import android.app.AlarmManager
import android.app.Notification
import android.app.NotificationChannel
import android.app.NotificationManager
import android.app.PendingIntent
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.os.Build
import androidx.core.app.NotificationCompat
import androidx.preference.PreferenceManager
import com.google.gson.Gson
import pk.valletia.gov.pitbemployee.R
import pk.valletia.gov.pitbemployee.activity.DashboardActivity
import pk.valletia.gov.pitbemployee.model.AttendanceReminderModel
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Locale
import java.util.Random

class AlarmReceiver : BroadcastReceiver() {

    override fun onReceive(context: Context?, intent: Intent?) {
        if (intent != null) {
            val time = Calendar.getInstance().time
            // Gives the short weekday name in English (Locale.US). model.days must hold names in the
            // same form, or contains() never matches.
            val format = SimpleDateFormat("EEE", Locale.US)
            var model: AttendanceReminderModel? = null
            val day = format.format(time)
            val intentMain = Intent(context, DashboardActivity::class.java)
            intentMain.putExtra("alarm_receiver", "")
            if (intent.action == "check_in") {
                val pref = PreferenceManager.getDefaultSharedPreferences(context!!)
                val pref_check_in = pref?.getString("pref_check_in",null)
                // A missing preference gives null JSON, which Gson turns into null, so the
                // receiver returns without notifying or re-arming.
                model=Gson().fromJson(pref_check_in, AttendanceReminderModel::class.java) ?: return


                // The weekday test only decides whether to notify. The alarm is still re-armed
                // below on days not listed, so it wakes the device every day.
                if (model.days.contains(day)) {
                    val notifyPendingIntent = PendingIntent.getActivity(
                            context, 1, intentMain,
                            PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_IMMUTABLE
                    )
                    // Ids fall in 0..999999. A fresh id keeps an earlier unread reminder on
                    // screen, though a repeated id replaces it.
                    val notificationId: Int = Random().nextInt(1000000) + 0
                    val title = "CHECK-IN  Reminder"
                    val message = "Please Perform Attendance Check-In"
                    showNotification(context, title, message, notifyPendingIntent, notificationId)
                }
            } else if (intent.action == "check_out") {
                val pref = PreferenceManager.getDefaultSharedPreferences(context!!)
                val pref_check_out = pref?.getString("pref_check_out",null)
                model=Gson().fromJson(pref_check_out, AttendanceReminderModel::class.java) ?: return
                if (model.days.contains(day)) {
                    val notifyPendingIntent = PendingIntent.getActivity(
                            context, 2, intentMain,
                            PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_IMMUTABLE
                    )
                    val notificationId: Int = Random().nextInt(1000000) + 0
                    val title = "CHECK-OUT  Reminder"
                    val message = "Please Perform Attendance Check-Out"
                    showNotification(context, title, message, notifyPendingIntent, notificationId)
                }

            } else {
                // Unknown actions return before the re-arm step, so they never schedule anything.
                return
            }

            // Re-arm the alarm for the next occurrence
            scheduleAlarm(context!!, model!!)
        }
    }

    /**
     * Sets or cancels the single exact alarm for the model's kind. model.type picks the action and
     * request code, and any value other than "check_in" counts as check-out. Building the same
     * intent and code each time lets FLAG_UPDATE_CURRENT reuse one pending intent, so setExact
     * replaces the earlier alarm instead of adding another.
     */
    fun scheduleAlarm(context: Context, model: AttendanceReminderModel) {


        val intent: Intent
        try {
            val pendingIntent: PendingIntent
            intent = Intent(context, AlarmReceiver::class.java)

            if (model.type == "check_in") {

                intent.action = "check_in"
                pendingIntent = PendingIntent.getBroadcast(
                        context, 1, intent,
                        PendingIntent.FLAG_IMMUTABLE or PendingIntent.FLAG_UPDATE_CURRENT
                )
            } else {
                intent.action = "check_out"
                pendingIntent = PendingIntent.getBroadcast(
                        context, 2, intent,
                        PendingIntent.FLAG_IMMUTABLE or PendingIntent.FLAG_UPDATE_CURRENT
                )
            }
            val alarmManager = context.getSystemService(Context.ALARM_SERVICE) as AlarmManager
            if (model.active) {
                // model.time must be 12-hour text such as "09:30 PM", with English AM/PM markers. A
                // parse failure throws and is caught below, so no alarm is set.
                val hmm_formate = SimpleDateFormat("hh:mm a", Locale.US)
                val nxtDat = hmm_formate.parse(model.time)

                val cal = Calendar.getInstance()
                val calAlarm = Calendar.getInstance()
                calAlarm.timeInMillis = System.currentTimeMillis()
                // Only the hour and minute of the parsed time are used; the date stays today's.
                calAlarm[Calendar.HOUR_OF_DAY] = nxtDat!!.hours
                calAlarm[Calendar.MINUTE] = nxtDat.minutes
                calAlarm[Calendar.SECOND] = 0
                // Example: at 10:00 with time "09:30 AM", today's 09:30 is not after now, so the
                // alarm moves to 09:30 tomorrow. With "11:00 AM" it stays today.
                if (calAlarm <= cal) {
                    calAlarm.add(Calendar.DATE, 1)
                }
                alarmManager.setExact(
                        AlarmManager.RTC_WAKEUP,
                        calAlarm.timeInMillis, pendingIntent
                )
            } else {
                // An inactive reminder removes any pending alarm and also cancels the pending
                // intent itself.
                alarmManager.cancel(pendingIntent)
                pendingIntent.cancel()
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * Builds and posts one high-priority, auto-cancelling reminder notification on the reminder
     * channel, which has app badges turned off.
     */
    fun showNotification(
            context: Context,
            title: String?,
            message: String?,
            pendingIntent: PendingIntent?,
            notificationId: Int
    ) {
        val channelId: String = "channel-02"
        val channelName = "PITB Employee Reminder"
        val importance: Int = NotificationManager.IMPORTANCE_HIGH

        val notificationManager =
                context.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
        // Channels exist only on Android 8 and later. Creating one that already exists does not
        // reset its importance, so repeating this on each call leaves the channel as first made.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            val nChannel =
                    NotificationChannel(channelId, channelName, importance)
            nChannel.setShowBadge(false)
            notificationManager.createNotificationChannel(nChannel)
        }


        val builder =
                NotificationCompat.Builder(context, channelId)
        val notificationColor = Color.parseColor("#22AAE0")

        builder.setColorized(true)

        builder.color = notificationColor
        builder.setSmallIcon(R.drawable.notification_icon)
        builder.setWhen(System.currentTimeMillis())
        builder.setTicker(message)
        builder.setContentTitle(title)
        builder.setContentText(message)
        builder.setSubText(context.getString(R.string.app_name))

        val bigTextStyle =
                NotificationCompat.BigTextStyle()
        bigTextStyle.bigText(message)
        builder.setStyle(bigTextStyle)
        builder.setDefaults(Notification.DEFAULT_ALL)
        // Priority and defaults take effect on devices before Android 8, which have no channel
        // importance.
        builder.priority = Notification.PRIORITY_HIGH
        builder.setAutoCancel(true)
        builder.setContentIntent(pendingIntent)
        notificationManager.notify(notificationId, builder.build())
    }
}
