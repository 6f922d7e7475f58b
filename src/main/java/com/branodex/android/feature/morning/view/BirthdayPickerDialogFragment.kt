/*
 * Shows a dialog with three number pickers for year, month and day, and on confirm passes the
 * chosen values to onPick with the month counted from 1. A single Calendar serves two roles. It
 * supplies today's year, month and day, which are read once at construction. It is also a scratch
 * value that onCreateDialog and both change listeners reset to the selected year and month to find
 * how many months and days are valid. When the current year is selected, the listeners lower the
 * month and day maximums to today's.
 */
package com.branodex.android.feature.morning.view

import android.app.AlertDialog
import android.content.Context
import android.content.DialogInterface
import android.os.Bundle
import android.view.LayoutInflater
import android.widget.NumberPicker
import androidx.fragment.app.DialogFragment
import com.branodex.android.feature.morning.R
import java.util.Calendar

/**
 * A picker that the fragment manager restores (the activity recreated while it is shown) has no
 * callback: it closes, and the date is picked again.
 */
class BirthdayPickerDialogFragment(
    private val context: Context? = null,
    private val onPick: ((year: Int, month: Int, day: Int) -> Unit)? = null)
    : DialogFragment() {

    /**
     * currentMonth is 0-based, like Calendar.MONTH, while currentDay is 1-based.
     */
    private val calendar = Calendar.getInstance()
    private val maxYear = calendar.get(Calendar.YEAR)
    private val currentMonth = calendar.get(Calendar.MONTH)
    private val currentDay = calendar.get(Calendar.DAY_OF_MONTH)

    /**
     * These are assigned only in onCreateDialog, and the listeners and onConfirm read them, so
     * they must not be touched before the dialog is built.
     */
    lateinit var yearPicker: NumberPicker
    lateinit var monthPicker: NumberPicker
    lateinit var dayPicker: NumberPicker

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        if (onPick == null) {
            // Turning showsDialog off keeps the restored fragment from building a dialog with no
            // callback before dismiss removes it.
            showsDialog = false
            dismiss()
        }
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): AlertDialog {
        val builder = AlertDialog.Builder(context ?: requireContext())
        val view = LayoutInflater.from(builder.context).inflate(R.layout.dialog_birthday_picker, null, true)

        yearPicker = view.findViewById<NumberPicker>(R.id.yearPicker).apply {
            minValue = 1923
            maxValue = this@BirthdayPickerDialogFragment.maxYear
            value = 1978
            setOnValueChangedListener { p, o, n -> onYearChanged(p, o, n) }
        }
        monthPicker = view.findViewById<NumberPicker>(R.id.monthPicker).apply {
            // Calendar counts months from 0 and the picker counts from 1, so January is Calendar 0
            // and shown as 1. Hence the +1 here and the -1 wherever a picker value goes back into
            // the calendar.
            minValue = calendar.getActualMinimum(Calendar.MONTH) + 1
            maxValue = calendar.getActualMaximum(Calendar.MONTH) + 1
            value = minValue
            setOnValueChangedListener { p, o, n -> onMonthChanged(p, o, n) }
        }
        // This is day 1 of the starting year and month. With the defaults of 1978 and January, the
        // day picker gets the range 1 to 31.
        calendar.set(yearPicker.value, monthPicker.value - 1, 1)
        dayPicker = view.findViewById<NumberPicker>(R.id.dayPicker).apply {
            minValue = calendar.getActualMinimum(Calendar.DAY_OF_MONTH)
            maxValue = calendar.getActualMaximum(Calendar.DAY_OF_MONTH)
            value = minValue
        }
        builder.run {
            setView(view)
            setTitle(builder.context.getString(R.string.morning_birthday_title))
            setPositiveButton(builder.context.getString(R.string.morning_birthday_confirm)) { d, i -> onConfirm(d, i) }
            setNegativeButton(builder.context.getString(R.string.morning_birthday_cancel)) { d, i -> onCancel(d, i) }
        }
        return builder.create()
    }

    private fun onYearChanged(picker: NumberPicker, old: Int, new: Int) {
        // Keep the day valid so that changing the month does not roll over into the next one
        calendar.set(Calendar.DAY_OF_MONTH, 1)
        // Without the reset above, day 31 carried into February would roll over into March.
        calendar.set(Calendar.YEAR, new)
        calendar.set(Calendar.MONTH, monthPicker.value - 1)
        // In any other year all twelve months are allowed. In the current year the maximum is
        // currentMonth + 1, so month index 4 gives 5. NumberPicker lowers its value when the new
        // maximum is below it.
        monthPicker.maxValue = (if (new != maxYear) calendar.getActualMaximum(Calendar.MONTH) else currentMonth) + 1
        dayPicker.maxValue =
            if (new == maxYear && monthPicker.value - 1 == currentMonth) currentDay
            else calendar.getActualMaximum(Calendar.DAY_OF_MONTH)
    }

    private fun onMonthChanged(picker: NumberPicker, old: Int, new: Int) {
        val month = new - 1
        // Keep the day valid so that changing the month does not roll over into the next one
        calendar.set(Calendar.DAY_OF_MONTH, 1)
        calendar.set(Calendar.YEAR, yearPicker.value)
        calendar.set(Calendar.MONTH, month)
        // The day maximum is today's day only for the current year and month. Otherwise it is the
        // month length from the calendar: February gives 29 in a leap year and 28 otherwise.
        dayPicker.maxValue =
            if (yearPicker.value == maxYear && month == currentMonth) currentDay
            else calendar.getActualMaximum(Calendar.DAY_OF_MONTH)
    }

    private fun onConfirm(dialog: DialogInterface, i: Int) {
        // The month is passed as the 1-based picker value, not as a Calendar index.
        onPick?.invoke(yearPicker.value, monthPicker.value, dayPicker.value)
    }

    private fun onCancel(dialog: DialogInterface, i: Int) {
        // do nothing
    }

    companion object {
        const val TAG = "BirthdayPickerDialogFragment"
    }
}
