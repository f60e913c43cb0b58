/*
 * Shows two attendance reminders, check-in and check-out, and lets the user switch each one on or
 * off or open it for editing. Each reminder is kept as Gson JSON in the default shared preferences
 * under its own key. onViewCreated loads both reminders, fills the labels and switches, and only
 * then attaches the switch listeners. A toggle writes the changed model back and passes it to
 * scheduleAttendanceAlarm. On Android 12 and later, turning a switch on without exact-alarm
 * permission shows a dialog instead, and both of its buttons flip the switch back.
 */
package pk.valletia.gov.pitbemployee.view.setting

import android.app.AlarmManager
import android.content.Context
import android.content.DialogInterface
import android.content.Intent
import android.os.Build
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.provider.Settings
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.app.AlertDialog
import androidx.navigation.fragment.findNavController
import androidx.preference.PreferenceManager
import com.google.gson.Gson
import com.suke.widget.SwitchButton
import app.ui.binding.SettingsBinding
import pk.valletia.gov.pitbemployee.R
import pk.valletia.gov.pitbemployee.model.AttendanceReminderModel
import pk.valletia.gov.pitbemployee.view.BaseFragment

class SettingsFragment : BaseFragment() {

    /**
     * Assigned in onCreateView; every later method reads views through it.
     */
    lateinit var binding: SettingsBinding
    /**
     * Assigned in onViewCreated before any listener or click handler that reads it is attached.
     * The check-in switch handler and navigation use this same instance.
     */
    lateinit var checkInReminder: AttendanceReminderModel
    lateinit var checkOutReminder: AttendanceReminderModel

    /**
     * Kept in a field so the permission handlers can attach this same instance again after
     * detaching it.
     */
    private val checkInListener = SwitchButton.OnCheckedChangeListener { button, isChecked ->
        onCheckInToggled(button, isChecked)
    }

    private val checkOutListener = SwitchButton.OnCheckedChangeListener { button, isChecked ->
        onCheckOutToggled(button, isChecked)
    }

    /**
     * Both branches that save end the same way: set active, serialize the whole model, commit it
     * under "pref_check_in", then call scheduleAttendanceAlarm. The dialog branch changes nothing,
     * so the stored model stays inactive.
     */
    private fun onCheckInToggled(button: SwitchButton, isChecked: Boolean) {
        if (isChecked) {
            val alarmManager = requireContext().getSystemService(Context.ALARM_SERVICE) as AlarmManager
            // canScheduleExactAlarms exists only from API 31 (S), so the version test must come
            // first. Below 31 the switch saves without asking.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S && !alarmManager.canScheduleExactAlarms()) {
                // Show AlertDialog to Guide User
                AlertDialog.Builder(requireActivity())
                    .setTitle("Special Permission Required")
                    .setMessage("For Setting Exact Reminders, Grant this permission for allowing Exact Reminders Invocation")
                    .setCancelable(false)
                    .setPositiveButton(getString(R.string.ok)) { dialog, _ ->
                        onCheckInPermissionPositive(dialog)
                    }
                    .setNegativeButton(getString(R.string.cancel)) { dialog, _ ->
                        onCheckInPermissionNegative(dialog)
                    }
                    .show()
            } else {
                checkInReminder.active = isChecked
                val json = Gson().toJson(checkInReminder)
                val preferences = PreferenceManager.getDefaultSharedPreferences(requireContext())
                if (preferences != null && !TextUtils.isEmpty("pref_check_in")) {
                    val editor = preferences.edit()
                    editor.putString("pref_check_in", json)
                    editor.commit()
                }
                // Runs after commit, which writes synchronously, so the stored JSON already
                // matches the model that is passed here.
                scheduleAttendanceAlarm(requireContext(), checkInReminder)
            }
        } else {
            // Turning off skips the permission check. The model still goes to
            // scheduleAttendanceAlarm, now with active set to false.
            checkInReminder.active = isChecked
            val json = Gson().toJson(checkInReminder)
            val preferences = PreferenceManager.getDefaultSharedPreferences(requireContext())
            if (preferences != null && !TextUtils.isEmpty("pref_check_in")) {
                val editor = preferences.edit()
                editor.putString("pref_check_in", json)
                editor.commit()
            }
            scheduleAttendanceAlarm(requireContext(), checkInReminder)
        }
    }

    /**
     * Mirrors onCheckInToggled for the check-out model, the "pref_check_out" key and switchSecond.
     */
    private fun onCheckOutToggled(button: SwitchButton, isChecked: Boolean) {
        if (isChecked) {
            val alarmManager = requireContext().getSystemService(Context.ALARM_SERVICE) as AlarmManager
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S && !alarmManager.canScheduleExactAlarms()) {
                AlertDialog.Builder(requireActivity())
                    .setTitle("Special Permission Required")
                    .setMessage("For Setting Exact Reminders, Grant this permission for allowing Exact Reminders Invocation")
                    .setCancelable(false)
                    .setPositiveButton(getString(R.string.ok)) { dialog, _ ->
                        onCheckOutPermissionPositive(dialog)
                    }
                    .setNegativeButton(getString(R.string.cancel)) { dialog, _ ->
                        onCheckOutPermissionNegative(dialog)
                    }
                    .show()
            } else {
                // Reached either with permission granted or below API 31. The saved JSON then has
                // active set to true.
                checkOutReminder.active = isChecked
                val json = Gson().toJson(checkOutReminder)
                val preferences = PreferenceManager.getDefaultSharedPreferences(requireContext())
                if (preferences != null && !TextUtils.isEmpty("pref_check_out")) {
                    val editor = preferences.edit()
                    editor.putString("pref_check_out", json)
                    editor.commit()
                }
                scheduleAttendanceAlarm(requireContext(), checkOutReminder)
            }
        } else {
            checkOutReminder.active = isChecked
            val json = Gson().toJson(checkOutReminder)
            val preferences = PreferenceManager.getDefaultSharedPreferences(requireContext())
            if (preferences != null && !TextUtils.isEmpty("pref_check_out")) {
                val editor = preferences.edit()
                editor.putString("pref_check_out", json)
                editor.commit()
            }
            scheduleAttendanceAlarm(requireContext(), checkOutReminder)
        }
    }

    /**
     * The view argument is unused. Both sections open the same destination and differ only in
     * which model goes under "reminder_model".
     */
    private fun openCheckInReminder(view: View) {
        val bundle = Bundle()
        bundle.putSerializable("reminder_model", checkInReminder)
        findNavController().navigate(
            R.id.action_settingsFragment_to_reminderFragment,
            bundle
        )
    }

    private fun openCheckOutReminder(view: View) {
        val bundle = Bundle()
        bundle.putSerializable("reminder_model", checkOutReminder)
        findNavController().navigate(
            R.id.action_settingsFragment_to_reminderFragment,
            bundle
        )
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View {
        // attachToRoot is false because the fragment manager adds the returned root to the
        // container itself.
        binding = SettingsBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    override fun onViewCreated(
        view: View,
        savedInstanceState: Bundle?
    ) {

        // Retrieving from SharedPreferences
        val checkInJson = PreferenceManager.getDefaultSharedPreferences(requireContext())
            ?.getString("pref_check_in", null)
        // A stored value is parsed as-is. Only a missing key falls back to the default model.
        checkInReminder = if (checkInJson != null) {
            Gson().fromJson(checkInJson, AttendanceReminderModel::class.java)
        } else {
            // The default reminder is 06:00 pm on all seven days and inactive, so a first visit
            // shows the switch off and enabled. Check-out uses the same time and days.
            AttendanceReminderModel("check_in", "06:00 pm", arrayListOf("Mon", "Tue", "Wed", "Thu", "Fri", "Sat", "Sun"), false)
        }

        val checkOutJson = PreferenceManager.getDefaultSharedPreferences(requireContext())
            ?.getString("pref_check_out", null)
        checkOutReminder = if (checkOutJson != null) {
            Gson().fromJson(checkOutJson, AttendanceReminderModel::class.java)
        } else {
            AttendanceReminderModel("check_out", "06:00 pm", arrayListOf("Mon", "Tue", "Wed", "Thu", "Fri", "Sat", "Sun"), false)
        }

        // Configuring UI
        binding.tvThirdLabel.text = checkInReminder.time
        // The label depends only on the number of days. For example, ["Mon","Wed"] has size 2 and
        // gives "Custom Days", all 7 gives "Everyday", and 0 gives "Non".
        when {
            checkInReminder.days.size == 7 -> binding.tvFirstLabel.text = "Everyday"
            checkInReminder.days.size > 0 -> binding.tvFirstLabel.text = "Custom Days"
            else -> binding.tvFirstLabel.text = "Non"
        }
        // Both switches get their stored state before any listener is attached, so
        // restoring the UI never triggers a save or a reschedule.
        binding.switchFirst.isChecked = checkInReminder.active

        binding.tvFourthLabel.text = checkOutReminder.time
        when {
            checkOutReminder.days.size == 7 -> binding.tvSecondLabel.text = "Everyday"
            checkOutReminder.days.size > 0 -> binding.tvSecondLabel.text = "Custom Days"
            else -> binding.tvSecondLabel.text = "Non"
        }
        binding.switchSecond.isChecked = checkOutReminder.active

        // Checking and Enabling SwitchButtons
        binding.switchFirst.isEnabled = checkInReminder.days.size != 0
        // Attached only after isChecked is set above, and a switch with zero days is disabled so
        // it cannot be toggled.
        binding.switchFirst.setOnCheckedChangeListener(checkInListener)

        binding.switchSecond.isEnabled = checkOutReminder.days.size != 0
        binding.switchSecond.setOnCheckedChangeListener(checkOutListener)

        // Each row opens the editor even when its switch is disabled, which gives the user a way
        // to add days.
        binding.rlPrimarySection.setOnClickListener {
            openCheckInReminder(it)
        }

        binding.rlSecondarySection.setOnClickListener {
            openCheckOutReminder(it)
        }

    }

    /**
     * Reached only when a switch was just turned on without permission, so flipping it returns it
     * to off while nothing was saved.
     */
    private fun onCheckInPermissionPositive(dialog: DialogInterface) {
        // Detach the listener so the programmatic toggle is not handled
        binding.switchFirst.setOnCheckedChangeListener(null)
        // Programmatically toggle the switch back to its original state
        binding.switchFirst.isChecked = !binding.switchFirst.isChecked

        // Re-enable the listener after a delay
        Handler(Looper.getMainLooper()).postDelayed({
            // For the 500 ms before this runs, the switch has no listener, so any toggle in that
            // window is neither saved nor scheduled.
            binding.switchFirst.setOnCheckedChangeListener(checkInListener)
        }, 500)

        // The dialog is not cancelable, so each path out of it goes through one of these four
        // handlers.
        dialog.dismiss()
        val intent = Intent().apply {
            action = Settings.ACTION_REQUEST_SCHEDULE_EXACT_ALARM
        }
        // Opens the system screen where the user can grant exact alarms. The switch stays off, and
        // the user must turn it on again afterwards to save and schedule.
        startActivity(intent)
    }

    /**
     * Same revert as the positive handler but without opening system settings, so the reminder
     * stays inactive.
     */
    private fun onCheckInPermissionNegative(dialog: DialogInterface) {
        // Detach the listener so the programmatic toggle is not handled
        binding.switchFirst.setOnCheckedChangeListener(null)
        // Programmatically toggle the switch back to its original state
        binding.switchFirst.isChecked = !binding.switchFirst.isChecked

        // Re-enable the listener after a delay
        Handler(Looper.getMainLooper()).postDelayed({
            binding.switchFirst.setOnCheckedChangeListener(checkInListener)
        }, 500)

        dialog.dismiss()
    }

    /**
     * Check-out counterpart of onCheckInPermissionPositive, acting on switchSecond and
     * re-attaching checkOutListener.
     */
    private fun onCheckOutPermissionPositive(dialog: DialogInterface) {
        // Detach the listener so the programmatic toggle is not handled
        binding.switchSecond.setOnCheckedChangeListener(null)
        // Programmatically toggle the switch back to its original state
        binding.switchSecond.isChecked = !binding.switchSecond.isChecked

        // Re-enable the listener after a delay
        Handler(Looper.getMainLooper()).postDelayed({
            binding.switchSecond.setOnCheckedChangeListener(checkOutListener)
        }, 500)

        dialog.dismiss()
        val intent = Intent().apply {
            action = Settings.ACTION_REQUEST_SCHEDULE_EXACT_ALARM
        }
        startActivity(intent)
    }

    /**
     * Check-out counterpart of onCheckInPermissionNegative. It only reverts switchSecond and
     * closes the dialog.
     */
    private fun onCheckOutPermissionNegative(dialog: DialogInterface) {
        // Detach the listener so the programmatic toggle is not handled
        binding.switchSecond.setOnCheckedChangeListener(null)
        // Programmatically toggle the switch back to its original state
        binding.switchSecond.isChecked = !binding.switchSecond.isChecked

        // Re-enable the listener after a delay
        Handler(Looper.getMainLooper()).postDelayed({
            binding.switchSecond.setOnCheckedChangeListener(checkOutListener)
        }, 500)

        dialog.dismiss()
    }

}
