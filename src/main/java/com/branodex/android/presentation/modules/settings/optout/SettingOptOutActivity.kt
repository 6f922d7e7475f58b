/*
 * Shows the opt-out settings screen with one switch and passes each change of that switch to the
 * presenter. onCreate inflates and sets the layout, runs injection, sets up the toolbar and then
 * binds the switch.
 */
package com.branodex.android.presentation.modules.settings.optout

import android.os.Bundle
import android.widget.CompoundButton
import com.branodex.android.BranodexApplication
import com.branodex.android.databinding.ActivitySettingOptoutBinding
import com.branodex.android.presentation.modules.BasePresenterActivity

class SettingOptOutActivity : BasePresenterActivity<SettingOptOutPresenter>() {
    private lateinit var binding: ActivitySettingOptoutBinding

    companion object {
        private fun onOptOutChecked(activity: SettingOptOutActivity, button: CompoundButton, isChecked: Boolean) {
            activity.presenter.onChangeOptOutStatus(isChecked)
        }
    }

    private fun bindSwitch() {
        // The initial state is set before the listener is attached, so restoring it does not call
        // onChangeOptOutStatus.
        binding.switchOptOut.isChecked = presenter.isOptOutDisabled()
        binding.switchOptOut.setOnCheckedChangeListener { button, isChecked -> onOptOutChecked(this, button, isChecked)  }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        binding = ActivitySettingOptoutBinding.inflate(layoutInflater)
        setContentView(binding.root)
        (applicationContext as BranodexApplication).applicationComponent.inject(this)

        setSupportActionBar(binding.toolbar)
        setHomeAsUpEnabled()

        // This runs after injection because it reads presenter.
        bindSwitch()
    }
}
