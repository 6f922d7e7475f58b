package com.branodex.android.ui

import android.app.AlertDialog
import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import androidx.fragment.app.DialogFragment
import com.branodex.android.R
import com.branodex.android.databinding.DialogBirthdayPickerBinding
import java.util.Calendar

/**
 * Year, month and day pickers for a birthday; no date after today can be chosen. The month is
 * 1-based both in the initial value and in the picked result. Without an initial date the pickers
 * start at 1 January 1978. A picker that the fragment manager restores (the activity recreated
 * while it is shown) has no callback: it closes, and the date is picked again.
 */
class BirthdayPickerDialogFragment(
    private val dialogContext: Context? = null,
    private val onPick: ((year: Int, month: Int, day: Int) -> Unit)? = null,
    private val initialYear: Int? = null,
    private val initialMonth: Int? = null,
    private val initialDay: Int? = null,
) : DialogFragment() {

    private val calendar = Calendar.getInstance()
    private val maxYear = calendar.get(Calendar.YEAR)
    private val currentMonth = calendar.get(Calendar.MONTH)
    private val currentDay = calendar.get(Calendar.DAY_OF_MONTH)

    private lateinit var binding: DialogBirthdayPickerBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        if (onPick == null) {
            showsDialog = false
            dismiss()
        }
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): AlertDialog {
        val builder = AlertDialog.Builder(dialogContext ?: requireContext())
        binding = DialogBirthdayPickerBinding.inflate(LayoutInflater.from(builder.context))

        binding.yearPicker.apply {
            minValue = MIN_YEAR
            maxValue = maxYear
            value = (initialYear ?: DEFAULT_YEAR).coerceIn(MIN_YEAR, maxYear)
            setOnValueChangedListener { _, _, _ -> updateRanges() }
        }
        binding.monthPicker.apply {
            minValue = 1
            maxValue = 12
            value = (initialMonth ?: 1).coerceIn(1, 12)
            setOnValueChangedListener { _, _, _ -> updateRanges() }
        }
        binding.dayPicker.apply {
            minValue = 1
            maxValue = 31
            value = (initialDay ?: 1).coerceIn(1, 31)
        }
        updateRanges()

        builder.run {
            setView(binding.root)
            setTitle(builder.context.getString(R.string.birthday_title))
            setPositiveButton(builder.context.getString(R.string.birthday_confirm)) { _, _ ->
                onPick?.invoke(binding.yearPicker.value, binding.monthPicker.value, binding.dayPicker.value)
            }
            setNegativeButton(builder.context.getString(R.string.birthday_cancel)) { _, _ -> }
        }
        return builder.create()
    }

    /**
     * Limits the month and day pickers to real dates not after today; a value above the new
     * maximum is pulled down by the picker.
     */
    private fun updateRanges() {
        val year = binding.yearPicker.value
        binding.monthPicker.maxValue = if (year == maxYear) currentMonth + 1 else 12
        val month = binding.monthPicker.value - 1
        calendar.set(Calendar.DAY_OF_MONTH, 1)
        calendar.set(Calendar.YEAR, year)
        calendar.set(Calendar.MONTH, month)
        binding.dayPicker.maxValue =
            if (year == maxYear && month == currentMonth) currentDay
            else calendar.getActualMaximum(Calendar.DAY_OF_MONTH)
    }

    companion object {
        private const val MIN_YEAR = 1923
        private const val DEFAULT_YEAR = 1978
    }
}
