/*
 * Binds the profile register button row, which has two states driven by the row's registering
 * flag. When idle, the button is labelled and clickable. When busy, the label is cleared, the
 * click listener is removed and a progress bar is shown.
 */
package com.branodex.android.feature.morning.view

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.branodex.android.extension.gone
import com.branodex.android.extension.show
import com.branodex.android.feature.morning.MorningContract
import com.branodex.android.feature.morning.R
import com.branodex.android.feature.morning.databinding.RowMorningProfileRegisterButtonBinding
import com.branodex.android.presentation.view.viewholder.BaseCallbackViewHolder

class MorningProfileRegisterButtonViewHolder(private val binding: RowMorningProfileRegisterButtonBinding) :
    BaseCallbackViewHolder<MorningContract.Row, MorningContract.Callback>(binding.root) {

    override fun willOverrideClickListener(): Boolean = true

    override fun bindItem(
        item: MorningContract.Row,
        position: Int,
        callback: MorningContract.Callback,
    ) {
        super.bindItem(item, position, callback)
        (item as? MorningContract.Row.ProfileRegisterButtonRow)?.let {
            // Each branch sets the text, the listener and the progress bar, so a recycled holder
            // switching state never keeps the other state's values.
            if (!it.registering) {
                binding.apply {
                    registerButton.apply {
                        text = context.getString(R.string.morning_profile_register)
                        setOnClickListener { view -> onRegisterClick(callback, view) }
                    }
                    progressBar.gone()
                }
            } else {
                binding.apply {
                    registerButton.apply {
                        // With the listener cleared, a tap while registering does nothing, and
                        // onClickRegisterProfile cannot fire again until the row is bound with
                        // registering false.
                        text = ""
                        setOnClickListener(null)
                    }
                    progressBar.show()
                }
            }
        }
    }

    private fun onRegisterClick(callback: MorningContract.Callback, view: View) {
        callback.onClickRegisterProfile()
    }

    companion object {
        fun getInstance(
            inflater: LayoutInflater,
            parent: ViewGroup,
        ): MorningProfileRegisterButtonViewHolder {
            // Inflated unattached, with the parent supplying only layout params; the list adds the
            // view itself.
            val binding =
                RowMorningProfileRegisterButtonBinding.inflate(inflater, parent, false)
            return MorningProfileRegisterButtonViewHolder(binding)
        }
    }
}
