/*
 * Hosts the fortune registration flow in a single container, showing the birthday, constellation
 * and completion fragments by showing one and hiding the others rather than replacing them.
 * Navigation is driven by actions received from the action flow held by the activity-scoped
 * module, collected in lifecycle-bound coroutines. A registered flag is set when a completion
 * action arrives, survives recreation through the saved state, and is returned to the caller as a
 * result extra when the activity finishes. Pressing the toolbar navigation icon performs a back
 * press and then logs a close event chosen by whichever fragment is visible.
 */
package com.branodex.android.feature.fortune_registration

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.Gravity
import android.widget.Toast
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import com.branodex.android.domain.repository.KinesisRepository
import com.branodex.android.domain.usecase.FortuneUseCase
import com.branodex.android.entity.log.Location
import com.branodex.android.feature.fortune_registration.birthday.BirthdayFragment
import com.branodex.android.feature.fortune_registration.completion.CompletionFragment
import com.branodex.android.feature.fortune_registration.constellation.ConstellationFragment
import com.branodex.android.feature.fortune_registration.databinding.ActivityFortuneRegistrationBinding
import com.branodex.android.presentation.modules.BaseActivity
import com.branodex.android.presentation.navigation.ActivityScopedNavigator
import com.branodex.client.schema.common.StreamData
import com.branodex.client.schema.log.ClickCloseFortuneBirthdayRegistration
import com.branodex.client.schema.log.ClickCloseFortuneZodiacSignRegistration
import javax.inject.Inject
import kotlinx.coroutines.flow.filterIsInstance
import kotlinx.coroutines.launch

/**
 * 運勢の登録を行う画面
 */
class FortuneRegistrationActivity : BaseActivity() {
    /**
     * Holds the view binding from setupLayout until onDestroy, so it is nullable and read with
     * safe calls everywhere else.
     */
    private var binding: ActivityFortuneRegistrationBinding? = null

    @Inject
    lateinit var activityScopedNavigator: ActivityScopedNavigator

    @Inject
    lateinit var fortuneUseCase: FortuneUseCase

    @Inject
    lateinit var kinesisRepository: KinesisRepository

    /**
     * Building this component is what fills the injected lateinit fields, so it must be read
     * before any of them is used, or Kotlin throws UninitializedPropertyAccessException; the
     * component is internal so hosted fragments can reach it.
     */
    internal val fortuneRegistrationComponent: FortuneRegistrationComponent by lazy(LazyThreadSafetyMode.NONE) {
        DaggerFortuneRegistrationComponent.builder()
            .appComponent(applicationComponent)
            .activityModule(activityModule)
            .fortuneRegistrationModule(fortuneRegistrationModule)
            .build()
            .also {
                // Injection runs inside also, so the first read of fortuneRegistrationComponent
                // both builds the graph and populates this activity's fields in one step.
                it.inject(this)
            }
    }

    /**
     * A single module instance per activity is handed to the component and also read directly in
     * setupActionFlow, so both sides share the same action flow source.
     */
    private val fortuneRegistrationModule: FortuneRegistrationModule by lazy(LazyThreadSafetyMode.NONE) {
        FortuneRegistrationModule()
    }

    /**
     * Becomes true once a completion action is collected and is never reset to false within this
     * activity.
     */
    private var registered = false

    /**
     * The result is always RESULT_OK; callers tell a finished registration from an abandoned one
     * only by the boolean under the "registered" key.
     */
    override fun finish() {
        val intent = Intent().apply {
            putExtra("registered", registered)
        }
        setResult(Activity.RESULT_OK, intent)
        super.finish()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // On a first launch savedInstanceState is null, so the elvis operator falls back to false;
        // after recreation the value written in onSaveInstanceState is restored.
        registered = savedInstanceState?.getBoolean("registered", false) ?: false

        setupLayout()
        setupActionFlow()
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        // Uses the same "registered" key that onCreate reads back and that finish puts on the
        // result intent.
        outState.putBoolean("registered", registered)
    }

    override fun onDestroy() {
        super.onDestroy()
        // Drops the binding so the destroyed view hierarchy is not kept alive; later safe calls on
        // binding then do nothing.
        binding = null
    }

    private fun setupLayout() {
        binding = ActivityFortuneRegistrationBinding.inflate(layoutInflater)
            .also { binding ->
                setContentView(binding.root)
                // The back press is dispatched before logging, and the log is sent only when the
                // visible fragment maps to a known event; every other case returns from the
                // listener without logging.
                binding.toolbar.setNavigationOnClickListener { view ->
                    onBackPressedDispatcher.onBackPressed()

                    // ログ送信
                    val currentFragment = supportFragmentManager.fragments.firstOrNull { fragment -> !fragment.isHidden }
                    // The visible fragment is the first one that is not hidden, which holds
                    // because every navigation below hides all fragments but the target.
                    val streamData: StreamData = when (currentFragment) {
                        is BirthdayFragment -> ClickCloseFortuneBirthdayRegistration(
                            location = Location.FortuneBirthdayRegistration.convertToLogLocation(),
                            registered = fortuneUseCase.registered()
                        )
                        is ConstellationFragment -> ClickCloseFortuneZodiacSignRegistration(
                            location = Location.FortuneConstellationRegistration.convertToLogLocation(),
                            registered = fortuneUseCase.registered()
                        )
                        is CompletionFragment -> {
                            // A completion fragment without a location yields no log event, and
                            // the listener returns early.
                            val location = currentFragment.location ?: return@setNavigationOnClickListener
                            // The completion screen reuses the close events of the step it
                            // finished, so a birthday completion logs the same event type as the
                            // birthday screen, but with the completion location.
                            when (location) {
                                Location.FortuneRegistrationBirthdayCompletion -> {
                                    ClickCloseFortuneBirthdayRegistration(
                                        location = location.convertToLogLocation(),
                                        registered = fortuneUseCase.registered()
                                    )
                                }
                                Location.FortuneRegistrationConstellationCompletion -> {
                                    ClickCloseFortuneZodiacSignRegistration(
                                        location = location.convertToLogLocation(),
                                        registered = fortuneUseCase.registered()
                                    )
                                }
                                else -> return@setNavigationOnClickListener
                            }
                        }
                        else -> return@setNavigationOnClickListener
                    }

                    // Reached only when a stream event was built, so nothing is queued for
                    // unrecognized fragments.
                    kinesisRepository.add(streamData)
                }
            }
    }

    private fun setupActionFlow() {
        // receive is called twice below, and each collector works on the flow returned by its own
        // call.
        val actionFlow = fortuneRegistrationModule.fortuneRegistrationActonFlow()

        // ボトムタブに遷移
        val navigateToFortuneTabFlow = actionFlow.receive()
            .filterIsInstance<FortuneRegistrationActonFlow.ActionFlow.NavigateToFortuneTab>()

        lifecycleScope.launch {
            // This collector stays active from CREATED, so the tab navigation action is handled
            // even while the activity is only created and not started.
            repeatOnLifecycle(Lifecycle.State.CREATED) {
                launch {
                    navigateToFortuneTabFlow.collect { actionFlow ->
                        finish()
                        // finish runs first, so the "registered" result is set before the bottom
                        // tab is opened with the source location's value.
                        activityScopedNavigator.navigateToFortuneBottomTab(actionFlow.sourceLocation.value)
                    }
                }
            }
        }

        // 各Fragmentに遷移
        val observingActionFlow = actionFlow.receive()
        lifecycleScope.launch {
            // Fragment transactions are collected only while STARTED, so collection stops when the
            // activity stops and resumes on the next start.
            repeatOnLifecycle(Lifecycle.State.STARTED) {
                launch {
                    observingActionFlow.collect { actionFlow ->
                        when (actionFlow) {
                            is FortuneRegistrationActonFlow.ActionFlow.NavigateToBirthday -> {
                                binding?.toolbar?.setTitle(getString(R.string.birthday_setting_header))
                                with(supportFragmentManager) {
                                    val tag = "BirthdayFragment"
                                    val transaction = beginTransaction()
                                    val tmpFragment = findFragmentByTag(tag)
                                    // A fragment found by tag is shown again instead of adding a
                                    // duplicate; otherwise a new one is added under that tag.
                                    if (tmpFragment == null) {
                                        transaction.add(R.id.fragmentLayout, BirthdayFragment().apply { arguments = null }, tag)
                                    } else {
                                        tmpFragment.apply { arguments = null }
                                        transaction.show(tmpFragment)
                                    }
                                    // When the target was just added it is not yet in fragments,
                                    // so every existing fragment is hidden; when it was found, it
                                    // is skipped and all others are hidden.
                                    fragments.forEach { fragment ->
                                        if (fragment != null && fragment != tmpFragment) {
                                            transaction.hide(fragment)
                                        }
                                    }
                                    transaction.commit()
                                }
                            }
                            is FortuneRegistrationActonFlow.ActionFlow.NavigateToConstellation -> {
                                binding?.toolbar?.setTitle(getString(R.string.set_constellation_header))
                                with(supportFragmentManager) {
                                    val tag = "ConstellationFragment"
                                    val transaction = beginTransaction()
                                    val tmpFragment = findFragmentByTag(tag)
                                    if (tmpFragment == null) {
                                        transaction.add(R.id.fragmentLayout, ConstellationFragment().apply { arguments = null }, tag)
                                    } else {
                                        tmpFragment.apply { arguments = null }
                                        transaction.show(tmpFragment)
                                    }
                                    fragments.forEach { fragment ->
                                        if (fragment != null && fragment != tmpFragment) {
                                            transaction.hide(fragment)
                                        }
                                    }
                                    transaction.commit()
                                }
                            }
                            is FortuneRegistrationActonFlow.ActionFlow.NavigateToCompletion -> {
                                // 完了画面に遷移
                                registered = true
                                // registered has already been set to true here, before the tag is
                                // checked, so even an action with an unknown tag marks the
                                // registration as done and shows the toast.
                                Toast(this@FortuneRegistrationActivity).apply {
                                    setView(layoutInflater.inflate(R.layout.toast_complete, null))
                                    setGravity(Gravity.CENTER, 0, 0)
                                    duration = Toast.LENGTH_SHORT
                                    show()
                                }
                                // The tag picks the header, e.g. "ConstellationFragment" gives
                                // set_constellation_header; any other tag ends handling of this
                                // action with no title change and no transaction.
                                val titlePlaceHolder = when (actionFlow.tag) {
                                    "BirthdayFragment" -> R.string.birthday_setting_header
                                    "ConstellationFragment" -> R.string.set_constellation_header
                                    else -> return@collect
                                }
                                // Packs the completion data under the keys the completion fragment
                                // reads, with "type_tag" carrying the step's tag, e.g.
                                // "BirthdayFragment".
                                val bundleForCompletionFragment = Bundle().apply {
                                    putString("type_tag", actionFlow.tag)
                                    putSerializable("arg_key_birthday", actionFlow.birthday)
                                    putSerializable("arg_key_constellation", actionFlow.constellation)
                                    putSerializable("arg_key_image_url", actionFlow.imageUrl)
                                }
                                binding?.toolbar?.setTitle(getString(titlePlaceHolder))
                                with(supportFragmentManager) {
                                    val tag = "CompletionFragment"
                                    val transaction = beginTransaction()
                                    val tmpFragment = findFragmentByTag(tag)
                                    if (tmpFragment == null) {
                                        transaction.add(
                                            R.id.fragmentLayout,
                                            CompletionFragment().apply { arguments = bundleForCompletionFragment },
                                            tag
                                        )
                                    } else {
                                        // A completion fragment that already exists gets the new
                                        // bundle before it is shown again, so it displays the
                                        // latest completed step.
                                        tmpFragment.apply { arguments = bundleForCompletionFragment }
                                        transaction.show(tmpFragment)
                                    }
                                    fragments.forEach { fragment ->
                                        if (fragment != null && fragment != tmpFragment) {
                                            transaction.hide(fragment)
                                        }
                                    }
                                    transaction.commit()
                                }
                            }
                            else -> {}
                        }
                    }
                }
            }
        }

        // 最初は誕生日の登録画面を表示
        lifecycleScope.launchWhenStarted {
            // Runs each time the activity reaches STARTED after creation, so the flow always opens
            // on the birthday step.
            binding?.toolbar?.setTitle(getString(R.string.birthday_setting_header))
            with(supportFragmentManager) {
                val tag = "BirthdayFragment"
                val transaction = beginTransaction()
                val tmpFragment = findFragmentByTag(tag)
                // After recreation the restored birthday fragment is found by its tag and shown,
                // so no second copy is added.
                if (tmpFragment == null) {
                    transaction.add(R.id.fragmentLayout, BirthdayFragment().apply { arguments = null }, tag)
                } else {
                    tmpFragment.apply { arguments = null }
                    transaction.show(tmpFragment)
                }
                fragments.forEach { fragment ->
                    if (fragment != null && fragment != tmpFragment) {
                        transaction.hide(fragment)
                    }
                }
                transaction.commit()
            }
        }
    }

    companion object {
        const val ARG_KEY_DATE = "arg_key_date"
    }
}
