/*
 * Abstract base for a popup dialog, created reflectively with the popup id, a gif flag and the
 * source location packed into its arguments.
 */
package com.branodex.android.presentation.fragment

import android.os.Bundle
import androidx.fragment.app.Fragment
import com.branodex.android.entity.log.Location
import com.branodex.android.extension.setSource
import com.branodex.android.presentation.modules.BasePresenterDialogFragment

abstract class PopupFragmentContract : BasePresenterDialogFragment() {
    companion object {
        const val ARG_KEY_POPUP_ID = "arg_key_popup_id"
        const val ARG_KEY_IS_GIF = "arg_key_is_gif"
        const val TAG_DIALOG_KEY = "tag_popup"

        private fun fragmentClass() = PopupFragmentClassProvider.value

        fun newInstance(id: String, location: Location, isGif: Boolean): Fragment =
                fragmentClass().newInstance().also {
                    it.arguments =
                            Bundle().apply {
                                putString(ARG_KEY_POPUP_ID, id)
                                putBoolean(ARG_KEY_IS_GIF, isGif)
                                // setSource runs with the new Bundle as its receiver, so the
                                // location travels in the same arguments as the id and the flag.
                                setSource(location)
                            }
                }
    }
}
