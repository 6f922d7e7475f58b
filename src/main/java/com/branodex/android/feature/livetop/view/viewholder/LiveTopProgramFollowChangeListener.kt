/*
 * Relays each toggle of a program's follow switch to the list callback's follow handler. It passes
 * the new checked state together with the program captured when the listener was built.
 */
package com.branodex.android.feature.livetop.view.viewholder

import android.widget.CompoundButton
import com.branodex.android.entity.LiveVideoProgram
import com.branodex.android.feature.livetop.LiveTopContract

internal class LiveTopProgramFollowChangeListener(
    private val callback: LiveTopContract.LiveTopListCallback,
    private val program: LiveVideoProgram
) : CompoundButton.OnCheckedChangeListener {

    override fun onCheckedChanged(buttonView: CompoundButton, isChecked: Boolean) {
        callback.onClickFollowLiveProgram(
            isChecked,
            program
        )
    }
}
