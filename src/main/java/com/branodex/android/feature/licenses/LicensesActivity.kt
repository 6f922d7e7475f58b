/*
 * Hosts the licenses screen and switches it between a top page and a sound-effects page under the
 * presenter's direction. Fragment events reach the activity through licensesCallback, which feeds
 * a callbackFlow whose items go to presenter.sendIntent. The presenter's page flow picks the
 * fragment and title to show, and its views flow either finishes the activity or opens the OSS
 * licenses menu. The presenter is built lazily and bound to lifecycleScope, and licensesCallback
 * is non-null only while the intent flow is being collected.
 */
package com.branodex.android.feature.licenses

import android.content.Intent
import android.os.Bundle
import androidx.activity.OnBackPressedCallback
import androidx.fragment.app.Fragment
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import com.google.android.gms.oss.licenses.OssLicensesMenuActivity
import com.branodex.android.feature.licenses.databinding.ActivityLicensesBinding
import com.branodex.android.feature.licenses.view.LicensesFragment
import com.branodex.android.feature.licenses.view.SoundEffectsFragment
import com.branodex.android.presentation.modules.BaseActivity
import kotlinx.coroutines.channels.awaitClose
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.callbackFlow
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.launch

class LicensesActivity : BaseActivity() {

    /**
     * Set in setupViews and cleared in onDestroy, so the `!!` uses are valid only in between.
     */
    private var binding: ActivityLicensesBinding? = null
    private var licensesCallback: LicensesCallback? = null

    /**
     * Fragments call this to report clicks; it returns null until collection of createIntentFlow
     * starts and again after it ends, so callers must handle null.
     */
    fun getLicensesCallback() = licensesCallback

    /**
     * On first access this builds the Dagger component, injects this activity, and creates the
     * presenter with lifecycleScope, so presenter work is cancelled when the activity is
     * destroyed.
     */
    private val presenterLazy = lazy {
        DaggerLicensesComponent.builder()
            .appComponent(applicationComponent)
            .activityModule(activityModule)
            .build()
            .apply { inject(this@LicensesActivity) }
            .factory.create(lifecycleScope)
    }
    private val presenter by presenterLazy

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // The callback is always enabled, so every back press becomes a ClickBack intent and the
        // presenter decides the outcome; while licensesCallback is null, back presses do nothing.
        onBackPressedDispatcher.addCallback(this, object : OnBackPressedCallback(true) {
            override fun handleOnBackPressed() {
                licensesCallback?.onBackPressed()
            }
        })
        // Views must come first, because the first page collected replaces the content of
        // pageLayout, which exists only after setContentView.
        setupViews()
        setupPresenter()
    }

    override fun onDestroy() {
        super.onDestroy()
        binding = null
    }

    private fun setupViews() {
        this.binding = ActivityLicensesBinding.inflate(layoutInflater)
        setContentView(binding!!.root)
        setSupportActionBar(binding!!.toolbar)
        setHomeAsUpEnabled()
    }

    private fun setupPresenter() {
        // This runs for the whole life of lifecycleScope, not only while started, so clicks are
        // forwarded even when the activity is stopped.
        createIntentFlow()
            .onEach { presenter.sendIntent(it) }
            .launchIn(lifecycleScope)

        lifecycleScope.launch {
            // Page collection restarts each time the activity reaches STARTED and is cancelled
            // when it drops below that state.
            repeatOnLifecycle(Lifecycle.State.STARTED) {
                launch {
                    presenter.page
                        .collect { page ->
                            val fragment: Fragment
                            val title: String
                            val tag: String
                            when (page) {
                                LicensesContract.Page.Top -> {
                                    fragment = LicensesFragment.newInstance()
                                    title = getString(R.string.licenses_title)
                                    tag = "LicensesFragment"
                                }
                                LicensesContract.Page.SoundEffects -> {
                                    fragment = SoundEffectsFragment.newInstance()
                                    title = getString(R.string.license_menu_sound_effect)
                                    tag = "SoundEffectsFragment"
                                }
                            }

                            // Each page replaces whatever is in pageLayout and is pushed onto the
                            // back stack under its own tag; for example, Top followed by
                            // SoundEffects leaves two entries.
                            supportFragmentManager
                                .beginTransaction()
                                .replace(R.id.pageLayout, fragment, tag)
                                .addToBackStack(tag)
                                .commit()

                            setTitle(title)

                            lifecycleScope.launch {
                                // Actions from the presenter are handled while the activity is at
                                // least CREATED, so they still arrive after it stops.
                                repeatOnLifecycle(Lifecycle.State.CREATED) {
                                    launch {
                                        presenter.views
                                            .collect { action ->
                                                when (action) {
                                                    is LicensesContract.Action.View.Finish -> {
                                                        finish()
                                                    }
                                                    LicensesContract.Action.View.NavigateOssLicenses -> {
                                                        val intent = Intent(
                                                            applicationContext,
                                                            OssLicensesMenuActivity::class.java
                                                        )
                                                        // With CLEAR_TOP, an OssLicensesMenuActivity already
                                                        // in the task is brought forward with the activities
                                                        // above it cleared, instead of a second copy being
                                                        // stacked.
                                                        intent.flags =
                                                            Intent.FLAG_ACTIVITY_CLEAR_TOP
                                                        startActivity(intent)
                                                        OssLicensesMenuActivity.setActivityTitle(
                                                            applicationContext.getString(
                                                                R.string.license_menu_oss
                                                            )
                                                        )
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
    }

    /**
     * Collecting this flow installs the callback; each callback method maps one click to an intent
     * with the non-suspending trySend. awaitClose keeps the flow open until the collector is
     * cancelled, then clears the field.
     */
    private fun createIntentFlow(): Flow<LicensesContract.Intent> = callbackFlow {
        licensesCallback = object : LicensesCallback {
            override fun onBackPressed() {
                trySend(LicensesContract.Intent.ClickBack)
            }

            override fun toOssLicenses() {
                trySend(LicensesContract.Intent.ClickToOssLicenses)
            }

            override fun toSoundEffects() {
                trySend(LicensesContract.Intent.ClickToSoundEffects)
            }
        }
        awaitClose {
            licensesCallback = null
        }
    }
}
