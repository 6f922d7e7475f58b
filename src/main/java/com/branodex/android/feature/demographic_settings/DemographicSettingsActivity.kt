/*
 * Runs a two-page settings flow, edit then complete, whose navigation is decided by a presenter
 * built through Dagger and tied to the activity's lifecycleScope. Fragment callbacks, the system
 * back button and fragment back stack changes are turned into contract intents by one callback
 * flow and passed to the presenter's sendIntent. The presenter answers through two flows: page,
 * which adds a fragment or pops back to it by tag, and views, whose Finish closes the activity.
 * The callback exists only while that intent flow is being collected.
 */
package com.branodex.android.feature.demographic_settings

import android.os.Bundle
import androidx.activity.OnBackPressedCallback
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import com.branodex.android.entity.log.Location
import com.branodex.android.extension.getQuerySourceLocation
import com.branodex.android.feature.demographic_settings.databinding.ActivityDemographicSettingsBinding
import com.branodex.android.feature.demographic_settings.view.complete.DemographicCompleteFragment
import com.branodex.android.feature.demographic_settings.view.edit.DemographicEditFragment
import com.branodex.android.presentation.modules.BaseActivity
import kotlinx.coroutines.channels.awaitClose
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.callbackFlow
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.launch

class DemographicSettingsActivity : BaseActivity() {
    /**
     * Assigned only inside intents(), and cleared when that flow closes, so it is null before
     * setupPresenter runs and after cancellation.
     */
    var demographicSettingsCallback: DemographicSettingsCallback? = null
        private set
    private var binding: ActivityDemographicSettingsBinding? = null

    /**
     * Built on first access from setupPresenter; inject runs on the component before its factory
     * creates the presenter bound to lifecycleScope.
     */
    private val presenter by lazy {
        DaggerDemographicSurveyComponent
            .builder()
            .appComponent(applicationComponent)
            .activityModule(activityModule)
            .build().apply { inject(this@DemographicSettingsActivity) }
            .getFactory()
            .create(lifecycleScope)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // This enabled callback replaces default back handling, so a press becomes a ClickBack
        // intent and the presenter chooses what happens; while the callback is null the press does
        // nothing.
        onBackPressedDispatcher.addCallback(
            this,
            object : OnBackPressedCallback(true) {
                override fun handleOnBackPressed() {
                    demographicSettingsCallback?.onBackPressed()
                }
            },
        )
        // The content view must exist before the page collector adds fragments into pageLayout.
        inflateBinding()
        setupPresenter()
    }

    private fun intents(): Flow<DemographicSettingsContract.Intent> = callbackFlow {
        val listener = FragmentManager.OnBackStackChangedListener {
            // The top entry's name is the tag passed to addToBackStack below, such as
            // "DemographicEditFragment" once the first page is added.
            val backStackEntry = supportFragmentManager.getBackStackEntryAt(
                supportFragmentManager.backStackEntryCount - 1,
            )
            // Unnamed entries send nothing.
            val tag = backStackEntry.name ?: return@OnBackStackChangedListener
            // trySend does not suspend; an event the channel cannot accept is dropped instead of
            // blocking the caller.
            trySend(
                DemographicSettingsContract.Intent.BackStackChanged(
                    lastFragmentTag = tag,
                    querySourceLocation = intent.getQuerySourceLocation() ?: Location(""),
                ),
            )
        }
        supportFragmentManager.addOnBackStackChangedListener(listener)

        demographicSettingsCallback = object : DemographicSettingsCallback {
            override fun onMoveToNext(page: DemographicSettingsContract.Page) {
                trySend(DemographicSettingsContract.Intent.MoveToNext(page))
            }

            override fun onBackPressed() {
                trySend(DemographicSettingsContract.Intent.ClickBack)
            }

            override fun onCompletePressed() {
                trySend(DemographicSettingsContract.Intent.Complete)
            }
        }

        // Runs when collection is cancelled with lifecycleScope, unregistering the listener and
        // clearing the callback so nothing is sent to a closed channel.
        awaitClose {
            supportFragmentManager.removeOnBackStackChangedListener(listener)
            demographicSettingsCallback = null
        }
    }

    private fun setupPresenter() {
        presenter.run {
            // Collected for the whole activity life, so intents are still forwarded while the
            // activity is stopped.
            intents().onEach(::sendIntent).launchIn(lifecycleScope)

            lifecycleScope.launch {
                // Active from CREATED until destroy, so page changes are applied even when the
                // activity is not visible.
                lifecycle.repeatOnLifecycle(Lifecycle.State.CREATED) {
                    launch {
                        page.collect { page ->
                            val (f, tag) = when (page) {
                                DemographicSettingsContract.Page.Edit -> DemographicEditFragment.newInstance() to "DemographicEditFragment"
                                DemographicSettingsContract.Page.Complete -> DemographicCompleteFragment.newInstance() to "DemographicCompleteFragment"
                            }

                            val fm = supportFragmentManager
                            // Show a page only once; navigating to an existing page pops back to it.
                            if (fm.findFragmentByTag(tag) == null) {
                                // Each new page gets its own named back stack entry, which fires
                                // the listener and reports BackStackChanged to the presenter.
                                fm.beginTransaction()
                                    .setCustomAnimations(
                                        com.branodex.android.R.anim.slide_in_from_right,
                                        com.branodex.android.R.anim.slide_out_to_left,
                                        com.branodex.android.R.anim.slide_in_from_left,
                                        com.branodex.android.R.anim.slide_out_to_right,
                                    )
                                    .add(R.id.pageLayout, f, tag)
                                    .addToBackStack(tag)
                                    .commit()
                            } else {
                                // With flags 0 only the entries above the named one are removed;
                                // Edit requested while Complete is on top pops Complete.
                                fm.popBackStack(tag, 0)
                            }
                        }
                    }

                    launch {
                        views.collect { view ->
                            when (view) {
                                is DemographicSettingsContract.Action.View.Finish -> {
                                    // Finish is the only view action, so this when covers every
                                    // case.
                                    finish()
                                }
                            }
                        }
                    }
                }
            }
        }
    }

    private fun inflateBinding() {
        binding = ActivityDemographicSettingsBinding.inflate(layoutInflater)
        // binding was assigned on the line above, so the assertion cannot fail here.
        setContentView(binding!!.root)
    }
}
