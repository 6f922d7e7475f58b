/*
 * Shows the greeting page of the simplified tutorial and, on Next, asks for runtime permissions
 * before the tutorial moves on. onCreateView sets the binding and the tutorial callback.
 * onViewCreated then adds a parts layout chosen by API level, injects the presenter and wires the
 * clicks. On API 33+ without notification permission, the notification prompt runs first and its
 * result launches the location prompt. The location result advances the page and reports grant or
 * refusal to the presenter.
 */
package com.branodex.android.feature.tutorial_simplify.view.greeting

import android.Manifest
import android.content.Context
import android.content.pm.PackageManager
import android.os.Build
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.activity.result.contract.ActivityResultContracts
import androidx.viewbinding.ViewBinding
import com.branodex.android.extension.dp2px
import com.branodex.android.feature.tutorial_simplify.SimplifyTutorialActivity
import com.branodex.android.feature.tutorial_simplify.SimplifyTutorialCallback
import com.branodex.android.feature.tutorial_simplify.SimplifyTutorialContract
import com.branodex.android.feature.tutorial_simplify.databinding.FragmentSimplifyGreetingBinding
import com.branodex.android.feature.tutorial_simplify.databinding.PartsGreetingDefaultBinding
import com.branodex.android.feature.tutorial_simplify.databinding.PartsGreetingPermissionNotificationBinding
import com.branodex.android.presentation.modules.BaseFragment
import javax.inject.Inject

class SimplifyGreetingFragment : BaseFragment() {
    /**
     * Set only in injectAndBindListeners, which runs from onViewCreated. Every click handler and
     * permission callback reads it, so none of them may fire before that point.
     */
    @Inject
    lateinit var presenter: SimplifyGreetingPresenter

    private var callback: SimplifyTutorialCallback? = null

    private var binding: FragmentSimplifyGreetingBinding? = null

    /**
     * Registered as a field initializer because launchers must be registered before the fragment
     * is created. The result first advances past the Greeting page whatever the user chose, then
     * picks grant or refuse.
     */
    private val locationPermissionLauncher =
        registerForActivityResult(
            ActivityResultContracts.RequestMultiplePermissions(),
        ) { perm ->
            callback?.onMoveToNext(SimplifyTutorialContract.Page.Greeting)
            // Either precise or approximate access counts as granted. For example, fine false with
            // coarse true still calls grantPermission, while an empty map from a cancelled request
            // falls through to refusePermission.
            when {
                perm[Manifest.permission.ACCESS_FINE_LOCATION] == true ||
                    perm[Manifest.permission.ACCESS_COARSE_LOCATION] == true ->
                    presenter.grantPermission()
                else ->
                    presenter.refusePermission()
            }
        }

    private val notificationPermissionLauncher =
        registerForActivityResult(
            ActivityResultContracts.RequestPermission(),
        ) { isGranted: Boolean ->
            // 許可・非許可の選択に関わらず位置情報のリクエストを行う
            locationPermissionLauncher.launch(
                arrayOf(
                    Manifest.permission.ACCESS_FINE_LOCATION,
                    Manifest.permission.ACCESS_COARSE_LOCATION,
                )
            )
            // Logged after the location prompt is launched; the launch returns without waiting for
            // the user's answer.
            presenter.logEndNotificationRegistration(isGranted)
        }

    private fun injectAndBindListeners() {
        val component = DaggerSimplifyGreetingComponent.builder()
            .appComponent(applicationComponent)
            .activityModule(createActivityModule())
            .build()
        component.inject(this)
        binding?.termsText?.setOnClickListener(::onTermsClick)
        binding?.privacyPolicyText?.setOnClickListener(::onPrivacyPolicyClick)
        binding?.nextButton?.setOnClickListener(::onNextClick)
    }

    private fun onTermsClick(v: View) {
        presenter.clickTerms()
    }

    private fun onPrivacyPolicyClick(v: View) {
        presenter.clickPrivacyPolicy()
    }

    private fun onNextClick(v: View) {
        // When the fragment is detached, no prompt is shown and clickNext is not logged.
        val context = context ?: return

        // POST_NOTIFICATIONS is a runtime permission only from API 33, so older devices go
        // straight to the location prompt.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            if (ContextCompat.checkSelfPermission(context, Manifest.permission.POST_NOTIFICATIONS)
                != PackageManager.PERMISSION_GRANTED
            ) {
                notificationPermissionLauncher.launch(Manifest.permission.POST_NOTIFICATIONS)
                presenter.logStartNotificationRegistration()
            } else {
                locationPermissionLauncher.launch(
                    arrayOf(
                        Manifest.permission.ACCESS_FINE_LOCATION,
                        Manifest.permission.ACCESS_COARSE_LOCATION,
                    )
                )
            }
        } else {
            locationPermissionLauncher.launch(
                arrayOf(
                    Manifest.permission.ACCESS_FINE_LOCATION,
                    Manifest.permission.ACCESS_COARSE_LOCATION,
                )
            )
        }

        // Logged on every path past the context check, before any permission result arrives.
        presenter.clickNext()
    }

    private fun inflatePartsLayout() {
        binding?.mainContainer?.removeAllViews()
        val partsBinding: ViewBinding = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            PartsGreetingPermissionNotificationBinding.inflate(LayoutInflater.from(context))
        } else {
            PartsGreetingDefaultBinding.inflate(LayoutInflater.from(context))
        }
        binding?.mainContainer?.addView(partsBinding.root)

        if (partsBinding is PartsGreetingPermissionNotificationBinding) {
            val context = context ?: return
            // Posted so the sizes are read after the container and texts have been laid out;
            // before layout their heights read as zero.
            binding?.mainContainer?.post {
                adjustPermissionImageHeight(
                    partsBinding = partsBinding,
                    context = context,
                )
            }
        }
    }

    /**
     * Shrinks permissionImage to the height left after the bottom of alarmText, the height of
     * noticeText and the padding. For example, a 1200px container with alarmText at y 300 and 100
     * high, noticeText 200 high and 8px padding uses 608px and leaves 592px. A 700px image then
     * becomes 592px with an 8px top margin, while a 500px image is left unchanged.
     */
    private fun adjustPermissionImageHeight(
        partsBinding: ViewBinding,
        context: Context,
    ) {
        // 表示領域の高さ
        val containerHeight = binding?.mainContainer?.height ?: return

        // ベースのpermissionImageの高さ
        val permissionImageHeight =
            (partsBinding as PartsGreetingPermissionNotificationBinding).permissionImage.height

        // 間を設けるための余白
        val padding = context.dp2px(4)

        // 表示領域画像を除いた画像の下部に干渉しない余白サイズ
        val emptyHeight =
            partsBinding.alarmText.height + partsBinding.alarmText.y + partsBinding.noticeText.height + padding

        val imageHeight = containerHeight - emptyHeight

        // 画像が収まらない時、上に余白を設けて画像の高さを縮める
        if (imageHeight <= permissionImageHeight) {
            (partsBinding.permissionImage.layoutParams as? ViewGroup.MarginLayoutParams)?.setMargins(
                /* left = */ 0,
                /* top = */ padding.toInt(),
                /* right = */ 0,
                /* bottom = */ 0,
            )
            partsBinding.permissionImage.layoutParams.height = imageHeight.toInt()

            // Writing layoutParams fields directly does not trigger a relayout, so both views ask
            // to be laid out again.
            partsBinding.permissionImage.requestLayout()
            partsBinding.noticeText.requestLayout()
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View? {
        binding = FragmentSimplifyGreetingBinding.inflate(inflater, container, false)

        callback = (context as? SimplifyTutorialActivity)?.tutorialCallback

        return binding?.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Listeners and binding are released because the fragment can outlive its view. A
        // permission result that arrives later still reaches the presenter but skips onMoveToNext,
        // because callback is null by then.
        binding?.termsText?.setOnClickListener(null)
        binding?.privacyPolicyText?.setOnClickListener(null)
        binding?.nextButton?.setOnClickListener(null)
        binding = null

        callback = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        inflatePartsLayout()
        injectAndBindListeners()
    }

    companion object {
        const val TAG = "GreetingFragment"

        fun newInstance(): SimplifyGreetingFragment {
            return SimplifyGreetingFragment()
        }
    }
}
