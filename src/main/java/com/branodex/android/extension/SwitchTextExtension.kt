package com.branodex.android.extension

/**
 * The text for a two-state label: textOn while the state is on, textOff otherwise. A null text
 * leaves the label empty.
 */
fun switchText(isOn: Boolean, textOn: CharSequence?, textOff: CharSequence?): CharSequence? =
    if (isOn) textOn else textOff
