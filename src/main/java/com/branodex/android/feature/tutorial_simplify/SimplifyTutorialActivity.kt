/*
 * Runs a two-page tutorial (greeting, then age and gender) as a loop between this activity and a
 * presenter. Fragment back-stack changes and calls on tutorialCallback become intents, which are
 * sent to the presenter. The presenter's page flow drives fragment transactions and tab selection.
 * Its view actions close the activity or show a progress dialog. onCreate must set up the binding
 * before the collectors start, because the page collector writes to the binding's views.
 */
package com.branodex.android.feature.tutorial_simplify

import android.os.Bundle
import android.view.ViewGroup
import androidx.activity.OnBackPressedCallback
import androidx.core.view.isVisible
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import androidx.lifecycle.withStarted
import com.branodex.android.BranodexApplication
import com.branodex.android.feature.tutorial_simplify.databinding.ActivitySimplifyTutorialBinding
import com.branodex.android.feature.tutorial_simplify.view.age_gender.AgeGenderFragment
import com.branodex.android.feature.tutorial_simplify.view.greeting.SimplifyGreetingFragment
import com.branodex.android.feature.tutorial_simplify.view.progress.ProgressDialogFragment
import com.branodex.android.presentation.modules.BaseActivity
import com.branodex.client.schema.log.ClickTutorial
import kotlinx.coroutines.channels.awaitClose
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.callbackFlow
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.launch

class SimplifyTutorialActivity : BaseActivity() {

    /**
     * Built on first access: the component injects this activity before its factory is used, and
     * the presenter is scoped to lifecycleScope, so its work is cancelled when the activity is
     * destroyed.
     */
    private val presenter: SimplifyTutorialPresenter by lazy {
        val component = DaggerSimplifyTutorialComponent.builder()
            .appComponent(applicationComponent)
            .activityModule(activityModule)
            .build()
        component.inject(this)
        component.factory.create(lifecycleScope)
    }

    /**
     * Assigned only at the end of setupBinding, so it may be read only after onCreate has called
     * that method.
     */
    private lateinit var binding: ActivitySimplifyTutorialBinding

    /**
     * Non-null only while the intent flow is being collected: set when collection starts and
     * cleared in awaitClose.
     */
    var tutorialCallback: SimplifyTutorialCallback? = null
        private set

    /**
     * Turns two listener-style sources, back-stack changes and tutorial callbacks, into one cold
     * flow. Nothing is registered until the flow is collected, and trySend results are not
     * checked.
     */
    private fun intents(): Flow<SimplifyTutorialContract.Intent> = callbackFlow {
        val backStackChangedListener = FragmentManager.OnBackStackChangedListener {
            // Reads the top entry. Entry names are the fragment tags used in the page collector,
            // so pushing the age/gender page sends BackStackChanged("AgeGenderFragment"). Entries
            // without a name send nothing.
            val backStackName = supportFragmentManager.getBackStackEntryAt(
                supportFragmentManager.backStackEntryCount - 1,
            ).name ?: return@OnBackStackChangedListener
            trySend(SimplifyTutorialContract.Intent.BackStackChanged(backStackName))
        }
        supportFragmentManager.addOnBackStackChangedListener(backStackChangedListener)
        tutorialCallback = object : SimplifyTutorialCallback {
            override fun onMoveToNext(page: SimplifyTutorialContract.Page) {
                trySend(SimplifyTutorialContract.Intent.MoveToNext(page))
            }

            // Completing and skipping both send Finish. They differ only in the ClickTutorial
            // target, and each reads isMainActivityCreated at the moment it is called.
            override fun onComplete() {
                trySend(
                    SimplifyTutorialContract.Intent.Finish(
                        isMainActivityCreated,
                        ClickTutorial.Target.Next,
                    ),
                )
            }

            override fun onSkipTutorial() {
                trySend(
                    SimplifyTutorialContract.Intent.Finish(
                        isMainActivityCreated,
                        ClickTutorial.Target.Skip,
                    ),
                )
            }
        }

        // Keeps the flow open until its collector is cancelled, then unregisters the listener and
        // drops the callback, so later calls find null.
        awaitClose {
            supportFragmentManager.removeOnBackStackChangedListener(backStackChangedListener)
            tutorialCallback = null
        }
    }

    /**
     * Falls back to false when the application is not a BranodexApplication.
     */
    val isMainActivityCreated get() = (application as? BranodexApplication)?.isCreatedMainActivity ?: false

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Bound to this activity's lifecycle and always enabled, so every system back press is
        // consumed here and pages change only through the presenter.
        onBackPressedDispatcher.addCallback(
            this,
            @Suppress("unused")
            object : OnBackPressedCallback(true) {
                override fun handleOnBackPressed() {
                    // nothing! disabled system back button
                }
            },
        )
        setupBinding()
        setupPresenter()
    }

    /**
     * Intents are collected for the whole life of lifecycleScope, independent of the
     * started/stopped state.
     */
    private fun setupPresenter() {
        // collect intents
        intents()
            .onEach { presenter.sendIntent(it) }
            .launchIn(lifecycleScope)

        lifecycleScope.launch {
            // Pages are collected only while the activity is started, so fragment transactions are
            // never committed while it is stopped. Collection restarts on every start.
            repeatOnLifecycle(Lifecycle.State.STARTED) {
                // collect pages
                launch {
                    presenter.page.collect {
                        // Each page maps to a fragment, its tag, and a tab index; the indices 0
                        // and 1 must stay below tabCount.
                        val (fragment, tag, tabPosition) = when (it) {
                            SimplifyTutorialContract.Page.Greeting -> Triple(
                                SimplifyGreetingFragment.newInstance(),
                                "GreetingFragment",
                                0,
                            )

                            SimplifyTutorialContract.Page.AgeGender -> Triple(
                                AgeGenderFragment.newInstance(),
                                "AgeGenderFragment",
                                1,
                            )
                        }
                        // A page not yet in the container is added. An existing page is brought
                        // back with popBackStack(tag, 0), which pops only the entries above it.
                        // For example, with the stack [Greeting, AgeGender], the Greeting page
                        // pops AgeGender. If the same page is emitted again after a restart,
                        // nothing is popped.
                        if (supportFragmentManager.findFragmentByTag(tag) == null) {
                            supportFragmentManager.beginTransaction().apply {
                                // Greeting is the first page, so it appears without animation.
                                // Later pages slide in from the right and reverse when popped.
                                if (it != SimplifyTutorialContract.Page.Greeting) {
                                    setCustomAnimations(
                                        com.branodex.android.R.anim.slide_in_from_right,
                                        com.branodex.android.R.anim.slide_out_to_left,
                                        com.branodex.android.R.anim.slide_in_from_left,
                                        com.branodex.android.R.anim.slide_out_to_right,
                                    )
                                }
                                // add rather than replace keeps earlier pages under the new one,
                                // which is what lets popBackStack reveal them again.
                                add(R.id.pageLayout, fragment, tag).addToBackStack(tag)
                                commit()
                            }
                        } else {
                            supportFragmentManager.popBackStack(tag, 0)
                        }
                        // The bottom bar is shown once any page has been displayed.
                        binding.bottomLayout.isVisible = true
                        binding.tabLayout.getTabAt(tabPosition)?.select()
                    }
                }
            }
        }

        lifecycleScope.launch {
            // Views are collected from CREATED so Finish can close the activity even while it is
            // stopped. ShowProgress is deferred through withStarted instead.
            repeatOnLifecycle(Lifecycle.State.CREATED) {
                // collect views
                launch {
                    presenter.views.collect {
                        when (it) {
                            is SimplifyTutorialContract.Action.View.Finish -> {
                                finish()
                            }

                            is SimplifyTutorialContract.Action.View.ShowProgress -> {
                                // showNow commits synchronously, so this tag check keeps a second
                                // progress dialog from being shown. The dialog waits until the
                                // activity is started again.
                                launch {
                                    lifecycle.withStarted {
                                        if (supportFragmentManager.findFragmentByTag("ProgressDialogFragment") == null) {
                                            ProgressDialogFragment.newInstance()
                                                .showNow(supportFragmentManager, "ProgressDialogFragment")
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
    }

    private fun setupBinding() {
        val binding = ActivitySimplifyTutorialBinding.inflate(layoutInflater)
        setContentView(binding.root)
        // Creates exactly tabCount tabs, which the page collector selects by index.
        repeat(tabCount) {
            binding.tabLayout.addTab(binding.tabLayout.newTab())
        }
        // タブをタップできないようにしている
        val tabStrip = binding.tabLayout.getChildAt(0) as ViewGroup
        (0..<binding.tabLayout.tabCount).forEach {
            // The first child of TabLayout holds one view per tab. Making each one non-clickable
            // leaves selection to the page collector's select() call.
            tabStrip.getChildAt(it).isClickable = false
        }
        this.binding = binding
    }

    companion object {
        /**
         * Must match the number of pages mapped in the page collector, or getTabAt returns null
         * and no tab is selected.
         */
        private const val tabCount = 2
    }
}
