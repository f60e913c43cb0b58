/*
 * Restores the attendance reminder alarms after the device boots, because the system clears
 * AlarmManager alarms on reboot. It parses each stored check-in and check-out setting, kept as
 * JSON in default shared preferences, and passes it to scheduleAlarm. That method works like
 * AlarmReceiver.scheduleAlarm: an active reminder gets an exact alarm at its next time, and an
 * inactive one has its alarm cancelled. Both receivers use the same actions and request codes, so
 * they act on the same pending intents.
 */
package pk.valletia.gov.pitbemployee.firebase

import android.app.AlarmManager
import android.app.PendingIntent
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import androidx.preference.PreferenceManager
import com.google.gson.Gson
import pk.valletia.gov.pitbemployee.model.AttendanceReminderModel
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Locale

class SampleBootReceiver : BroadcastReceiver() {
    override fun onReceive(context: Context, intent: Intent) {
        if (intent.action == "android.intent.action.BOOT_COMPLETED") {
            val pref = PreferenceManager.getDefaultSharedPreferences(context)
            val pref_check_in = pref?.getString("pref_check_in",null)
            // A setting that was never saved is skipped. The model's type, not the preference it
            // came from, picks which alarm is set.
            if (pref_check_in!=null) {
                val model=Gson().fromJson(pref_check_in, AttendanceReminderModel::class.java)
                scheduleAlarm(context, model)
            }

            val pref2 = PreferenceManager.getDefaultSharedPreferences(context)
            val pref_check_out = pref2?.getString("pref_check_out",null)

            if (pref_check_out!=null) {
                val model=Gson().fromJson(pref_check_out, AttendanceReminderModel::class.java)
                scheduleAlarm(context, model)
            }
        }
    }

    /**
     * Must build the intent and request code exactly as AlarmReceiver does. Any difference would
     * create a second pending intent, and a later change made there would then neither replace nor
     * cancel this alarm.
     */
    fun scheduleAlarm(context: Context, model: AttendanceReminderModel) {


        val intent: Intent
        try {
            val pendingIntent: PendingIntent
            intent = Intent(context, AlarmReceiver::class.java)

            if (model.type == "check_in") {

                intent.action = "check_in"
                pendingIntent = PendingIntent.getBroadcast(context, 1, intent, PendingIntent.FLAG_IMMUTABLE or PendingIntent.FLAG_UPDATE_CURRENT)
            } else {
                intent.action = "check_out"
                pendingIntent = PendingIntent.getBroadcast(context, 2, intent, PendingIntent.FLAG_IMMUTABLE or PendingIntent.FLAG_UPDATE_CURRENT)
            }
            val alarmManager = context.getSystemService(Context.ALARM_SERVICE) as AlarmManager
            if (model.active) {
                val hmm_formate = SimpleDateFormat("hh:mm a", Locale.US)
                val nxtDat = hmm_formate.parse(model.time)

                val cal = Calendar.getInstance()
                val calAlarm = Calendar.getInstance()
                calAlarm.timeInMillis = System.currentTimeMillis()
                calAlarm[Calendar.HOUR_OF_DAY] = nxtDat!!.hours
                calAlarm[Calendar.MINUTE] = nxtDat.minutes
                calAlarm[Calendar.SECOND] = 0
                // If the time has already passed today, the alarm is set for the same time
                // tomorrow.
                if (calAlarm <= cal) {
                    calAlarm.add(Calendar.DATE, 1)
                }
                alarmManager.setExact(AlarmManager.RTC_WAKEUP, calAlarm.timeInMillis, pendingIntent)

            } else {
                alarmManager.cancel(pendingIntent)
                pendingIntent.cancel()
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }
}
