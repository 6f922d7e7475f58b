/*
 * Lets the presenter close the popup without depending on the fragment.
 */
package com.branodex.android.feature.popup

interface PopupContract {

    interface View {

        fun dismissDialog()
    }
}
