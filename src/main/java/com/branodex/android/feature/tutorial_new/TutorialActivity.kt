/*
 * Runs a multi-page onboarding flow inside one activity by turning user input into
 * TutorialContract intents and turning presenter state back into fragments. Skip and back buttons,
 * the system back key, fragment callbacks through tutorialCallback and back stack changes all
 * become intents in one callback flow, which is forwarded to the presenter. While the activity is
 * started, each page state the presenter emits picks a fragment. That fragment is either added to
 * the back stack or popped back to, and the buttons, tab bar and selected tab are updated to
 * match. A separate collector finishes the activity when the presenter emits a Finish view action.
 */
package com.branodex.android.feature.tutorial_new

import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentTransaction
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import com.branodex.android.entity.Gender
import com.branodex.android.feature.tutorial_new.databinding.ActivityTutorialBinding
import com.branodex.android.feature.tutorial_new.view.age.AgeFragment
import com.branodex.android.feature.tutorial_new.view.customize.CustomizeFragment
import com.branodex.android.feature.tutorial_new.view.gender.GenderFragment
import com.branodex.android.feature.tutorial_new.view.greeting.GreetingFragment
import com.branodex.android.feature.tutorial_new.view.interest.InterestFragment
import com.branodex.android.feature.tutorial_new.view.permission.location.PermissionLocationFragment
import com.branodex.android.feature.tutorial_new.view.permission.notification.PermissionNotificationFragment
import com.branodex.android.presentation.modules.BaseActivity
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.callbackFlow
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.channels.awaitClose
import kotlinx.coroutines.launch

class TutorialActivity :  BaseActivity() {
    /**
     * Built on first access. It creates the Dagger component, injects this activity's fields, then
     * calls factory.create with lifecycleScope to produce the presenter.
     */
    private val presenterLazy = lazy {
        DaggerTutorialComponent.builder()
            .appComponent(applicationComponent)
            .activityModule(activityModule)
            .build()
            .run {
                inject(this@TutorialActivity)
                factory.create(lifecycleScope)
            }
    }
    private val presenter: TutorialPresenter by presenterLazy

    private lateinit var binding: ActivityTutorialBinding

    /**
     * Public to read but assigned only by createIntentFlow. It is null before that flow starts
     * collecting and after it closes, so calls made through it at those times are lost.
     */
    var tutorialCallback: TutorialCallback? = null
        private set

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The binding must exist before bindPresenter, because the intent flow attaches click
        // listeners to the binding's buttons.
        setupBinding()
        bindPresenter()
    }

    private fun setupBinding() {
        binding = ActivityTutorialBinding.inflate(layoutInflater).also { binding ->
            setContentView(binding.root)

            // Five tabs match the tab indices 0 to 4 that the page states use.
            repeat(5) { binding.tabLayout.addTab(binding.tabLayout.newTab()) }
            // Tabs only indicate progress, so taps on them are disabled
            val tabLayout = binding.tabLayout.getChildAt(0) as ViewGroup
            // The TabLayout's first child is the strip that holds one view per tab, so each of
            // those views is made non-clickable.
            repeat(binding.tabLayout.tabCount) { tabLayout.getChildAt(it).isClickable = false }
        }
    }

    /**
     * Does not call super, so the system never pops fragments on its own. Back is sent as a
     * ClickBack intent, and nothing happens while tutorialCallback is null.
     */
    override fun onBackPressed() {
        tutorialCallback?.onBackPressed()
    }

    /**
     * Each listener sends its intent with trySend into the callbackFlow channel, and the send
     * result is ignored. Every registration made here is undone in awaitClose.
     */
    private fun createIntentFlow(): Flow<TutorialContract.Intent> = callbackFlow {
        val listener = FragmentManager.OnBackStackChangedListener {
            // Back stack entries are named after page tags by addToBackStack(tag), so this reports
            // the tag of the top page. An entry without a name sends nothing.
            val name = supportFragmentManager.getBackStackEntryAt(supportFragmentManager.backStackEntryCount - 1).name ?: return@OnBackStackChangedListener

            trySend(TutorialContract.Intent.BackStackChanged(name))
        }
        supportFragmentManager.addOnBackStackChangedListener(listener)

        // Each callback method maps to exactly one intent. Gender may be null and is passed
        // through as it is.
        tutorialCallback = object : TutorialCallback {
            override fun onBackPressed() {
                trySend(TutorialContract.Intent.ClickBack)
            }

            override fun onComplete() {
                trySend(TutorialContract.Intent.Complete)
            }

            override fun onMoveToNext(page: TutorialContract.Page) {
                trySend(TutorialContract.Intent.MoveToNext(page))
            }

            override fun saveGender(gender: Gender?) {
                trySend(TutorialContract.Intent.SaveGender(gender))
            }

            override fun saveAge(age: Int) {
                trySend(TutorialContract.Intent.SaveAge(age))
            }
        }
        binding.skipButton.setOnClickListener {
            trySend(TutorialContract.Intent.ClickSkip)
        }
        binding.backButton.setOnClickListener {
            trySend(TutorialContract.Intent.ClickBack)
        }

        // Keeps the flow open until its collector is cancelled. It then removes the back stack
        // listener, clears tutorialCallback and detaches the button listeners, so nothing sends
        // into the closed channel.
        awaitClose {
            supportFragmentManager.removeOnBackStackChangedListener(listener)
            tutorialCallback = null
            binding.skipButton.setOnClickListener(null)
            binding.backButton.setOnClickListener(null)
        }
    }

    private fun bindPresenter() {
        // Collected in lifecycleScope with no repeatOnLifecycle, so input is forwarded from
        // creation until destruction, even while the activity is stopped.
        createIntentFlow()
            .onEach { presenter.sendIntent(it) }
            .launchIn(lifecycleScope)

        lifecycleScope.launch {
            repeatOnLifecycle(Lifecycle.State.STARTED) {
                launch {
                    // Each emission is destructured into the page plus the stored gender and age,
                    // which are needed only for the Gender and Age pages.
                    presenter.page.collect { (page, gender, age) ->
                        val fragment: Fragment
                        val tag: String
                        val tabIndex: Int
                        var backButtonVisibility: Int
                        var skipButtonVisibility: Int
                        var tabVisibility: Int

                        // Each page fixes its fragment, tag, tab index and the visibility of the
                        // back button, skip button and tab bar. For example, Gender gives
                        // GenderFragment, tab 3, with back and skip shown. Both permission pages
                        // share tab 1.
                        when (page) {
                            TutorialContract.Page.Greeting -> {
                                fragment = GreetingFragment.newInstance()
                                tag = "GreetingFragment"

                                tabIndex = 0
                                backButtonVisibility = View.GONE
                                skipButtonVisibility = View.GONE
                                tabVisibility = View.VISIBLE
                            }
                            TutorialContract.Page.PermissionNotification -> {
                                fragment = PermissionNotificationFragment.newInstance()
                                tag = "PermissionNotificationFragment"

                                tabIndex = 1
                                backButtonVisibility = View.GONE
                                skipButtonVisibility = View.GONE
                                tabVisibility = View.VISIBLE
                            }
                            TutorialContract.Page.PermissionLocation -> {
                                fragment = PermissionLocationFragment.newInstance()
                                tag = "PermissionLocationFragment"

                                tabIndex = 1
                                backButtonVisibility = View.GONE
                                skipButtonVisibility = View.GONE
                                tabVisibility = View.VISIBLE
                            }
                            TutorialContract.Page.Interest -> {
                                fragment = InterestFragment.newInstance()
                                tag = "InterestFragment"

                                tabIndex = 2
                                backButtonVisibility = View.GONE
                                skipButtonVisibility = View.VISIBLE
                                tabVisibility = View.VISIBLE
                            }
                            TutorialContract.Page.Gender -> {
                                fragment = GenderFragment.newInstance().apply {
                                    arguments = Bundle().apply {
                                        // The stored gender is passed to the fragment as an
                                        // argument and may be null.
                                        putSerializable("arg_key_gender", gender)
                                    }
                                }
                                tag = "GenderFragment"

                                tabIndex = 3
                                backButtonVisibility = View.VISIBLE
                                skipButtonVisibility = View.VISIBLE
                                tabVisibility = View.VISIBLE
                            }
                            TutorialContract.Page.Age -> {
                                fragment = AgeFragment.newInstance().apply {
                                    arguments = Bundle().apply {
                                        putSerializable("arg_key_age", age)
                                    }
                                }
                                tag = "AgeFragment"

                                tabIndex = 4
                                backButtonVisibility = View.VISIBLE
                                skipButtonVisibility = View.VISIBLE
                                tabVisibility = View.VISIBLE
                            }
                            TutorialContract.Page.Customize -> {
                                fragment = CustomizeFragment.newInstance()
                                tag = "CustomizeFragment"

                                // No tab exists at -1, so getTabAt returns null and the tab
                                // selection is left unchanged.
                                tabIndex = -1
                                backButtonVisibility = View.GONE
                                skipButtonVisibility = View.GONE
                                tabVisibility = View.GONE
                            }
                        }

                        // The tag decides between a new page and a page already stacked. Going
                        // from Gender to Age adds AgeFragment. A later Gender state then pops back
                        // to the existing GenderFragment entry with flags 0, which keeps that
                        // entry and removes everything above it. That pop also fires the back
                        // stack listener, which sends BackStackChanged("GenderFragment").
                        if (supportFragmentManager.findFragmentByTag(tag) == null) {
                            resolveTransaction {
                                // Only the first page appears without a slide. The last two
                                // animations play in reverse when an entry is popped.
                                if (page !== TutorialContract.Page.Greeting) {
                                    setCustomAnimations(
                                        R.anim.slide_in_from_right,
                                        R.anim.slide_out_to_left,
                                        R.anim.slide_in_from_left,
                                        R.anim.slide_out_to_right
                                    )
                                }
                                // Add, rather than replace, keeps earlier pages in pageLayout
                                // beneath the new one. The back stack entry gets the same name as
                                // the fragment tag, so popBackStack(tag, 0) and the listener can
                                // both find it.
                                add(
                                    R.id.pageLayout,
                                    fragment,
                                    tag
                                )
                                    .addToBackStack(tag)
                            }
                        } else {
                            // The page is already on the back stack, so return to it
                            supportFragmentManager.popBackStack(tag, 0)
                        }
                        // Visibilities and the tab are applied in both branches, so going back
                        // restores that page's buttons and progress tab.
                        binding.backButton.visibility = backButtonVisibility
                        binding.skipButton.visibility = skipButtonVisibility
                        binding.bottomLayout.visibility = tabVisibility
                        binding.tabLayout.getTabAt(tabIndex)?.select()
                    }
                }
            }
        }

        lifecycleScope.launch {
            // Collected while at least CREATED, so a Finish action is handled even while the
            // activity is stopped. Finish is the only action handled here.
            repeatOnLifecycle(Lifecycle.State.CREATED) {
                launch {
                    presenter.views.collect { action ->
                        when (action) {
                            is TutorialContract.Action.View.Finish -> {
                                finish()
                            }
                        }
                    }
                }
            }
        }
    }

    /**
     * Starts a transaction, lets the caller configure it, and commits it, which schedules the
     * change rather than running it at once.
     */
    private fun resolveTransaction(action: FragmentTransaction.() -> FragmentTransaction) {
        supportFragmentManager.beginTransaction()
            .action()
            .commit()
    }
}
