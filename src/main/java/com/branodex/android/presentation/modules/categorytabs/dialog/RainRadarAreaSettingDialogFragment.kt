/*
 * Asks the user to open the area setting and logs each outcome to the Kinesis repository. show
 * passes the location as a string argument, and onViewCreated rebuilds it, sends the view log and
 * keeps it for the click logs. The setting button navigates and logs Accept, the back button logs
 * Refuse, system back logs Back, and an outside touch logs Background through onCancel.
 * Dependencies are injected in onAttach, before any of this runs.
 */
package com.branodex.android.presentation.modules.categorytabs.dialog

import android.content.Context
import android.content.DialogInterface
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.app.Dialog
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import androidx.activity.ComponentDialog
import androidx.activity.OnBackPressedCallback
import androidx.appcompat.app.AppCompatDialogFragment
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.LifecycleOwner
import com.branodex.android.BranodexApplication
import com.branodex.android.databinding.DialogRainRadarAreaSettingBinding
import com.branodex.android.domain.repository.KinesisRepository
import com.branodex.android.entity.log.Location
import com.branodex.android.presentation.internal.di.components.DaggerActivityComponent
import com.branodex.android.presentation.internal.di.modules.ActivityModule
import com.branodex.android.presentation.modules.BaseActivity
import com.branodex.android.presentation.navigation.ActivityScopedNavigator
import com.branodex.client.schema.log.ClickAreaSettingDialog
import com.branodex.client.schema.log.ViewAreaSettingDialog
import javax.inject.Inject

class RainRadarAreaSettingDialogFragment : AppCompatDialogFragment() {
    private var binding: DialogRainRadarAreaSettingBinding? = null

    @Inject
    lateinit var activityScopeNavigator: ActivityScopedNavigator

    @Inject
    lateinit var kinesisRepository: KinesisRepository

    /**
     * Stays null when no location argument was given, and then every click log is skipped.
     */
    private var location: Location? = null

    private fun onSettingButtonClick(view: View) {
        activityScopeNavigator.navigateToAreaSetting()
        sendClickLog(ClickAreaSettingDialog.ButtonType.Accept)
        dismiss()
    }

    private fun onBackButtonClick(view: View) {
        sendClickLog(ClickAreaSettingDialog.ButtonType.Refuse)
        dismiss()
    }

    /**
     * Sends only when both the location and its converted log form are non-null. Otherwise nothing
     * is logged.
     */
    private fun sendClickLog(buttonType: ClickAreaSettingDialog.ButtonType) = location?.let { location ->
        location.convertToLogLocation()?.let { logLocation ->
            kinesisRepository.add(ClickAreaSettingDialog(logLocation, buttonType))
        }
    }

    /**
     * Injection must happen here, before onViewCreated uses kinesisRepository. The host must be a
     * BaseActivity or the cast throws.
     */
    override fun onAttach(context: Context) {
        super.onAttach(context)
        DaggerActivityComponent
            .builder()
            .activityModule(ActivityModule(activity as BaseActivity))
            .applicationComponent((requireActivity().applicationContext as BranodexApplication).applicationComponent)
            .build()
            .inject(this)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): ConstraintLayout {
        return DialogRainRadarAreaSettingBinding.inflate(inflater, container, false).also {
            binding = it
        }.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding?.let { binding ->
            binding.settingButton.setOnClickListener {
                onSettingButtonClick(it)
            }
            binding.backButton.setOnClickListener {
                onBackButtonClick(it)
            }
        }
        // If the argument is missing, the whole block is skipped: no view log is sent and location
        // stays null.
        arguments?.getString(KEY_LOCATION_VALUE)?.let { Location(it) }?.let { location ->
            kinesisRepository.add(ViewAreaSettingDialog(location.convertToLogLocation()))
            this.location = location
        }
    }

    /**
     * Reached when the dialog is cancelled, which here means an outside touch. Back presses are
     * consumed by the callback in onCreateDialog instead.
     */
    override fun onCancel(dialog: DialogInterface) {
        super.onCancel(dialog)
        sendClickLog(ClickAreaSettingDialog.ButtonType.Background)
    }

    override fun onDestroyView() {
        super.onDestroyView()
        binding = null
    }

    @Suppress("DEPRECATION")
    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        return super.onCreateDialog(savedInstanceState).apply {
            // An outside touch cancels the dialog, which leads to onCancel and the Background log.
            setCanceledOnTouchOutside(true)
            window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
            (this as ComponentDialog).onBackPressedDispatcher.addCallback(this as LifecycleOwner, object : OnBackPressedCallback(true) {
                override fun handleOnBackPressed() {
                    sendClickLog(ClickAreaSettingDialog.ButtonType.Back)
                    dismiss()
                }
            })
        }
    }

    override fun onResume() {
        super.onResume()
        dialog?.window?.attributes = dialog?.window?.attributes?.also {
            // The width is set again on every resume. Example: a 1080 px screen gives 941 px,
            // because 941.76 is truncated.
            it.width = (resources.displayMetrics.widthPixels * 0.872f).toInt()
            it.height = WindowManager.LayoutParams.WRAP_CONTENT
        }
    }

    companion object {
        const val TAG = "RainRadarAreaSettingDialogFragment"
        private const val KEY_LOCATION_VALUE = "arg_key_location_value"
        /**
         * Only location.value is put in the arguments, so a recreated dialog can rebuild the
         * Location from its Bundle.
         */
        fun show(fragmentManager: FragmentManager, location: Location) {
            RainRadarAreaSettingDialogFragment().apply {
                arguments = Bundle().apply {
                    putString(KEY_LOCATION_VALUE, location.value)
                }
            }.show(fragmentManager, TAG)
        }
    }
}
