/*
 * Shows the birthday picker dialog when run as a suspending action, and turns the date the user
 * picks into a SelectBirthday intent on the given producer scope.
 */
package com.branodex.android.feature.morning

import com.branodex.android.ui.BirthdayPickerDialogFragment
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.channels.ProducerScope

internal class BirthdayPickerLauncher(
    private val activity: MorningActivity,
    private val producerScope: ProducerScope<MorningContract.Intent>
) : suspend CoroutineScope.() -> Unit {
    override suspend operator fun invoke(coroutineScope: CoroutineScope) {
         // trySend does not suspend, so it can be called from the dialog callback; if the channel
         // is already closed the intent is dropped.
         BirthdayPickerDialogFragment(activity, { year, month, day ->
            producerScope.trySend(
                MorningContract.Intent.SelectBirthday(year, month, day))
        }).show(activity.supportFragmentManager, "BirthdayPickerDialogFragment")
    }
}
