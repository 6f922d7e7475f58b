/*
 * Forwards taps on links in a program's description to the list callback, along with the URL and
 * the program captured at construction.
 */
package com.branodex.android.feature.livetop.view.viewholder

import android.widget.TextView
import com.branodex.android.entity.LiveVideoProgram
import com.branodex.android.feature.livetop.LiveTopContract
import me.saket.bettermovementmethod.BetterLinkMovementMethod

internal class LiveTopProgramLinkClickListener(
    private val callback: LiveTopContract.LiveTopListCallback,
    private val program: LiveVideoProgram
) : BetterLinkMovementMethod.OnLinkClickListener {

    override fun onClick(textView: TextView, url: String): Boolean {
        callback.onClickLiveProgramUrl(url, program)
        // Returning true tells the movement method that the click is handled, so it does not open
        // the URL itself.
        return true
    }
}
