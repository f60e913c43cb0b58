/*
 * Lets the user edit one attendance reminder, its time and its weekdays, then saves it and
 * schedules it. The reminder arrives as a serialized fragment argument, fills three number pickers
 * and seven day tiles, and is rewritten from them when the update button is tapped. Day choices
 * live in the selectedDays map, and every toggle changes the map and the tile's selected state
 * together so the two stay in step. When saved, the reminder is written as Gson JSON under a
 * check-in or check-out preference key, passed to scheduleAttendanceAlarm, and the fragment
 * closes.
 */
package pk.valletia.gov.pitbemployee.view.setting

import android.app.AlarmManager
import android.content.Context
import android.content.Intent
import android.os.Build
import android.os.Bundle
import android.provider.Settings.ACTION_REQUEST_SCHEDULE_EXACT_ALARM
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Toast

import androidx.appcompat.app.AlertDialog
import androidx.preference.PreferenceManager

import com.google.gson.Gson

import java.text.SimpleDateFormat
import java.util.LinkedHashMap
import java.util.Locale

import pk.valletia.gov.pitbemployee.R
import app.ui.binding.FragmentReminderBinding
import pk.valletia.gov.pitbemployee.model.AttendanceReminderModel
import pk.valletia.gov.pitbemployee.view.BaseFragment

class ReminderFragment : BaseFragment() {

    /**
     * Set in onCreateView, so any access before the view exists throws
     * UninitializedPropertyAccessException.
     */
    lateinit var binding: FragmentReminderBinding
    /**
     * Keys 0 to 6 stand for Monday to Sunday and values are the short day names, so a day appears
     * at most once however often it is toggled.
     */
    private var selectedDays = HashMap<Int, String>()
    /**
     * Stays null when no "reminder_model" argument is given; the pickers then keep their defaults
     * and saving does nothing.
     */
    var reminder: AttendanceReminderModel? = null
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        arguments?.let {
            // The cast is nullable, so a missing key gives null rather than a cast failure.
            reminder = it.getSerializable("reminder_model") as AttendanceReminderModel?
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = FragmentReminderBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        clearViewCache()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // Index 0 is "am" and 1 is "pm"; saveReminder reads displayedValues at the picker's value,
        // so these strings go straight into the stored time.
        binding.pickerAmPm.displayedValues = arrayOf("am", "pm")
        binding.pickerAmPm.minValue = 0
        binding.pickerAmPm.maxValue = 1
        binding.pickerHour.minValue = 1
        binding.pickerHour.maxValue = 12
        binding.pickerMinutes.minValue = 0
        binding.pickerMinutes.maxValue = 59
        // Shows minutes zero-padded, for example 5 as "05".
        binding.pickerMinutes.setFormatter { i -> String.format("%02d", i) }
        binding.btnUpdateReminder.setOnClickListener { saveReminder(it) }
        binding.tvMonday.setOnClickListener { toggleMonday(it) }
        binding.tvTuesday.setOnClickListener { toggleTuesday(it) }
        binding.tvWednesday.setOnClickListener { toggleWednesday(it) }
        binding.tvThursday.setOnClickListener { toggleThursday(it) }
        binding.tvFriday.setOnClickListener { toggleFriday(it) }
        binding.tvSaturday.setOnClickListener { toggleSaturday(it) }
        binding.tvSunday.setOnClickListener { toggleSunday(it) }


        // The hour and minutes come from the parsed date, while am/pm is matched separately from
        // the text after the space.
        val sdf = SimpleDateFormat("hh:mm a", Locale.US)
        reminder?.let {
            val date = sdf.parse(it.time)
            // Maps the 0 to 23 hour onto the 1 to 12 picker: 0 gives (0+11)%12+1 = 12, 13 gives
            // (24)%12+1 = 1, and 12 gives 12.
            binding.pickerHour.value = (date.hours + 11) % 12 + 1
            binding.pickerMinutes.value = date.minutes
            val substring =
                it.time.substring(it.time.indexOf(" "), it.time.length).trim()
            val array = arrayOf("am", "pm")
            var index = 0
            for (s in array) {
                if (s.equals(substring)) {
                    binding.pickerAmPm.value = index
                    break
                }
                index++
            }

            // Fills selectedDays and marks the matching tiles so the later toggles start from the
            // saved state.
            for (i in it.days.indices) {
                val tv = when (it.days[i]) {
                    "Mon" -> {
                        selectedDays[0] = it.days[i]
                        binding.tvMonday
                    }
                    "Tue" -> {
                        selectedDays[1] = it.days[i]
                        binding.tvTuesday
                    }
                    "Wed" -> {
                        selectedDays[2] = it.days[i]
                        binding.tvWednesday
                    }
                    "Thu" -> {
                        selectedDays[3] = it.days[i]
                        binding.tvThursday
                    }
                    "Fri" -> {
                        selectedDays[4] = it.days[i]
                        binding.tvFriday
                    }
                    "Sat" -> {
                        selectedDays[5] = it.days[i]
                        binding.tvSaturday
                    }
                    "Sun" -> {
                        selectedDays[6] = it.days[i]
                        binding.tvSunday
                    }
                    else -> {
                        // A name outside Mon to Sun is skipped, so it is neither selected nor kept
                        // when the reminder is saved again.
                        continue
                    }
                }
                tv.isSelected = true
            }
            // Refreshes the summary once, after all saved days are in the map.
            updateDaysLabel()
        }
    }

    /**
     * Nothing is saved if reminder is null.
     */
    private fun saveReminder(view: View) {
        val am: AlarmManager =
            requireContext().getSystemService(Context.ALARM_SERVICE) as AlarmManager
        // From Android 12 on, exact alarms need a special permission; without it the user is only
        // sent to the system settings screen, nothing is saved, and the button has to be tapped
        // again after granting.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
            if (!am.canScheduleExactAlarms()) {
                AlertDialog.Builder(requireActivity()).setTitle("Special Permission Required")
                    .setMessage("For Setting Exact Reminders, Grant this permission for allowing Exact Reminders Invocation")
                    .setCancelable(false)
                    .setPositiveButton(getString(R.string.ok)) { di, _ ->
                        di.dismiss()
                        // The settings intent has no data URI, so the system opens its general
                        // exact-alarm settings page.
                        val intent = Intent()
                        run {
                            intent.action = ACTION_REQUEST_SCHEDULE_EXACT_ALARM
                            startActivity(intent)
                        }
                    }
                    .setNegativeButton(getString(R.string.cancel)) { di, _ -> di.dismiss() }.show()
            } else {
                // Rebuilds the reminder from the current UI, in the same way as the pre-Android 12
                // branch below.
                reminder?.let {
                    // Copies the map's values into a new list, so later toggles do not change the
                    // saved reminder.
                    it.days = ArrayList(selectedDays.values)
                    // With no days selected the reminder is kept but marked inactive, and the
                    // toast says it is turned off.
                    it.active = it.days.size > 0
                    // Builds for example "9:05 pm" from hour 9, minute 5 and am/pm index 1; the
                    // hour is not zero-padded, and the minutes are padded with Locale.US so the
                    // digits stay ASCII.
                    it.time = (
                        "${binding.pickerHour.value}:${String.format(
                            Locale.US, "%02d",
                            binding.pickerMinutes.value
                        )} ${
                            binding.pickerAmPm.displayedValues[binding.pickerAmPm.value]
                        }"
                    )
                    // Any type other than "check_in" is stored under the check-out key.
                    Gson().toJson(it).let { reminderString ->
                        if (it.type.equals("check_in")) {
                            val prefs = PreferenceManager.getDefaultSharedPreferences(requireContext())
                            if (prefs != null && !TextUtils.isEmpty("pref_check_in")) {
                                val editor = prefs.edit()
                                editor.putString("pref_check_in", reminderString)
                                // commit writes synchronously, so the JSON is on disk before the
                                // alarm is scheduled and the screen closes.
                                editor.commit()
                            }
                        } else {
                            val prefs = PreferenceManager.getDefaultSharedPreferences(requireContext())
                            if (prefs != null && !TextUtils.isEmpty("pref_check_out")) {
                                val editor = prefs.edit()
                                editor.putString("pref_check_out", reminderString)
                                editor.commit()
                            }
                        }
                    }

                    // Runs after the JSON is stored, so the saved JSON and the scheduled alarm
                    // both use the same updated reminder.
                    scheduleAttendanceAlarm(requireContext(), it)
                    Toast.makeText(
                        requireContext(),
                        if (it.days.size == 0) "Reminder Turned Off" else "Reminder Updated",
                        Toast.LENGTH_SHORT
                    ).show()
                    // Closes the screen by going back once the reminder is saved.
                    requireActivity().onBackPressed()
                }
            }
        } else {
            // Used before Android 12, where exact alarms need no runtime permission; the steps
            // match the branch above.
            reminder?.let {
                it.days = ArrayList(selectedDays.values)
                it.active = it.days.size > 0
                it.time = (
                    "${binding.pickerHour.value}:${String.format(
                        Locale.US, "%02d",
                        binding.pickerMinutes.value
                    )} ${binding.pickerAmPm.displayedValues[binding.pickerAmPm.value]}"
                )
                Gson().toJson(it).let { reminderString ->
                    if (it.type.equals("check_in")) {
                        val prefs = PreferenceManager.getDefaultSharedPreferences(requireContext())
                        if (prefs != null && !TextUtils.isEmpty("pref_check_in")) {
                            val editor = prefs.edit()
                            editor.putString("pref_check_in", reminderString)
                            editor.commit()
                        }
                    } else {
                        val prefs = PreferenceManager.getDefaultSharedPreferences(requireContext())
                        if (prefs != null && !TextUtils.isEmpty("pref_check_out")) {
                            val editor = prefs.edit()
                            editor.putString("pref_check_out", reminderString)
                            editor.commit()
                        }
                    }
                }

                scheduleAttendanceAlarm(requireContext(), it)
                Toast.makeText(
                    requireContext(),
                    if (it.days.size == 0) "Reminder Turned Off" else "Reminder Updated",
                    Toast.LENGTH_SHORT
                ).show()
                requireActivity().onBackPressed()
            }
        }
    }

    override fun clearViewCache() {
        // Called from onDestroyView so that the inherited viewCache does not keep views past their
        // lifetime.
        viewCache.clear()
    }

    /**
     * Each toggle flips its tile and adds or removes its map key, keeping tile state and
     * selectedDays equal: Sunday uses key 6 and Monday key 0.
     */
    private fun toggleSunday(view: View) {
        if (binding.tvSunday.isSelected) {
            binding.tvSunday.isSelected = false
            selectedDays.remove(6)
        } else {
            binding.tvSunday.isSelected = true
            selectedDays[6] = "Sun"
        }
        updateDaysLabel()
    }

    private fun toggleMonday(view: View) {
        if (binding.tvMonday.isSelected) {
            binding.tvMonday.isSelected = false
            selectedDays.remove(0)
        } else {
            binding.tvMonday.isSelected = true
            selectedDays[0] = "Mon"
        }
        updateDaysLabel()
    }

    private fun toggleTuesday(view: View) {
        if (binding.tvTuesday.isSelected) {
            binding.tvTuesday.isSelected = false
            selectedDays.remove(1)
        } else {
            binding.tvTuesday.isSelected = true
            selectedDays[1] = "Tue"
        }
        updateDaysLabel()
    }

    private fun toggleWednesday(view: View) {
        if (binding.tvWednesday.isSelected) {
            binding.tvWednesday.isSelected = false
            selectedDays.remove(2)
        } else {
            binding.tvWednesday.isSelected = true
            selectedDays[2] = "Wed"
        }
        updateDaysLabel()
    }

    private fun toggleThursday(view: View) {
        if (binding.tvThursday.isSelected) {
            binding.tvThursday.isSelected = false
            selectedDays.remove(3)
        } else {
            binding.tvThursday.isSelected = true
            selectedDays[3] = "Thu"
        }
        updateDaysLabel()
    }

    private fun toggleFriday(view: View) {
        if (binding.tvFriday.isSelected) {
            binding.tvFriday.isSelected = false
            selectedDays.remove(4)
        } else {
            binding.tvFriday.isSelected = true

            selectedDays[4] = "Fri"
        }
        updateDaysLabel()
    }

    private fun toggleSaturday(view: View) {
        if (binding.tvSaturday.isSelected) {
            binding.tvSaturday.isSelected = false
            selectedDays.remove(5)
        } else {
            binding.tvSaturday.isSelected = true
            selectedDays[5] = "Sat"
        }

        updateDaysLabel()
    }

    /**
     * Sorting by key puts days in Monday to Sunday order whatever order they were toggled in.
     */
    private fun updateDaysLabel() {
        val sorted = selectedDays.toSortedMap()
        if (sorted.size > 0) {
            // All seven keys present means every day, shown as "Everyday" instead of a list.
            if (sorted.size == 7)
                binding.tvSelectedDays.text = "Everyday"
            else {
                binding.tvSelectedDays.text = "Every "
                // For example keys {4, 0} show "Every Mon Fri ", with a space after each name.
                sorted.values.forEach { binding.tvSelectedDays.append("$it ") }
            }

        } else
            binding.tvSelectedDays.text = "No Day is Selected"
    }
}
