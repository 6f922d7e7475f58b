/*
 * Shows the location permission step of the tutorial. Tapping next logs the click and asks for
 * fine and coarse location together. Whatever the user answers, the tutorial moves past this page
 * before the presenter records a grant or refusal. The presenter is injected in onViewCreated, and
 * the tutorial callback exists only while attached to a TutorialActivity.
 */
package com.branodex.android.feature.tutorial_new.view.permission.location

import android.Manifest
import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import com.branodex.android.feature.tutorial_new.R
import com.branodex.android.feature.tutorial_new.TutorialActivity
import com.branodex.android.feature.tutorial_new.TutorialCallback
import com.branodex.android.feature.tutorial_new.TutorialContract
import com.branodex.android.feature.tutorial_new.databinding.FragmentPermissionLocationBinding
import com.branodex.android.presentation.modules.BaseFragment
import javax.inject.Inject

class PermissionLocationFragment : BaseFragment() {

    private var binding: FragmentPermissionLocationBinding? = null

    @Inject
    lateinit var presenter: PermissionLocationPresenter

    private var tutorialCallback: TutorialCallback? = null

    /**
     * androidx requires registration before the fragment is created, hence the property
     * initializer rather than the click handler.
     */
    private val permissionLauncher: ActivityResultLauncher<Array<String>> = registerForActivityResult(
        ActivityResultContracts.RequestMultiplePermissions(),
    ) { permissions ->
        tutorialCallback?.onMoveToNext(TutorialContract.Page.PermissionLocation)
        // Either entry counts as granted. Example: granting only approximate location sets the
        // coarse entry true and takes the grant path; a dismissed dialog gives no true entry and
        // logs a refusal.
        if (permissions[Manifest.permission.ACCESS_FINE_LOCATION] == true ||
            permissions[Manifest.permission.ACCESS_COARSE_LOCATION] == true
        ) {
            presenter.grantPermission()
        } else {
            presenter.refusePermission()
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View? {
        binding = FragmentPermissionLocationBinding.inflate(inflater, container, false)
        return binding?.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setUpView()
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Dropping the binding after the view is destroyed keeps the fragment from holding old
        // views; later binding?. calls then do nothing.
        binding = null
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // Any other host leaves the callback null, and the permission result then skips moving to
        // the next page.
        tutorialCallback = (context as? TutorialActivity)?.tutorialCallback
    }

    override fun onDetach() {
        super.onDetach()
        tutorialCallback = null
    }

    private fun setUpView() {
        // Injection runs here, in onViewCreated, so presenter is uninitialized before then; the
        // result callback that uses it can only be started by the button set up below.
        DaggerPermissionLocationComponent.builder()
            .appComponent(applicationComponent)
            .activityModule(createActivityModule())
            .build().inject(this)
        binding?.let { binding ->
            binding.centerImage.setImageResource(
                if (presenter.isCharacterEnabled()) {
                    R.drawable.img_permission_location_character
                } else {
                    R.drawable.img_permission_location
                },
            )
            binding.nextButton.setOnClickListener {
                permissionLauncher.launch(
                    arrayOf(
                        Manifest.permission.ACCESS_FINE_LOCATION,
                        Manifest.permission.ACCESS_COARSE_LOCATION,
                    ),
                )
                presenter.clickNext()
            }
        }
    }

    companion object {
        const val TAG = "PermissionLocationFragment"

        fun newInstance(): PermissionLocationFragment {
            return PermissionLocationFragment()
        }
    }
}
