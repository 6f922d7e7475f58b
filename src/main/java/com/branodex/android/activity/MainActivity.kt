/*
 * Hosts the main screen: four bottom tabs (News, Fortune, Menu, Coupon), each a fragment in one
 * content container that is shown or hidden rather than replaced, together with the view side of
 * MainPresenter for permission prompts, the splash screen, the error view, popups and the review
 * bar. A tab button tap goes through selectTab. It records the previous and target tab and
 * notifies the fragments through onOtherBottomTabClicked. Then switchOrReselectTab either
 * reselects the current tab or calls showTab, which creates the fragment if needed and moves the
 * selection. The selected tab is not kept in a field; it is whichever button in tabViews is
 * selected, so anything that reads it depends on onCreate having set tabViews. Launch intents
 * built by the companion factories are routed by handleLaunchIntent, from both onCreate and
 * onNewIntent.
 */
package com.branodex.android.activity

import android.Manifest
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.graphics.Bitmap
import android.graphics.drawable.Drawable
import android.os.Bundle
import android.view.View
import android.webkit.MimeTypeMap
import android.widget.Toast

import androidx.activity.OnBackPressedCallback
import androidx.core.content.ContextCompat
import androidx.core.content.pm.ShortcutInfoCompat
import androidx.core.content.pm.ShortcutManagerCompat
import androidx.core.graphics.drawable.IconCompat
import androidx.core.splashscreen.SplashScreen
import androidx.core.splashscreen.SplashScreen.Companion.installSplashScreen
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.Fragment
import androidx.lifecycle.lifecycleScope

import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.bumptech.glide.load.resource.gif.GifDrawable
import com.bumptech.glide.request.target.CustomTarget
import com.bumptech.glide.request.transition.Transition
import com.google.android.gms.common.ConnectionResult
import com.google.android.gms.common.GoogleApiAvailability
import com.google.android.material.snackbar.Snackbar
import com.branodex.android.R
import com.branodex.android.activity.MainContract.BottomTab
import com.branodex.android.data.net.adapi.BidApi
import com.branodex.android.data.net.adapi.ConversionService
import com.branodex.android.databinding.ActivityMainBinding
import com.branodex.android.entity.Popup
import com.branodex.android.entity.Quadruple
import com.branodex.android.entity.SwipeTransitionType
import com.branodex.android.entity.log.Location
import com.branodex.android.entity.log.Target
import com.branodex.android.extension.getSource
import com.branodex.android.extension.gone
import com.branodex.android.extension.setSource
import com.branodex.android.extension.show
import com.branodex.android.presentation.activity.BackgroundLogView
import com.branodex.android.presentation.activity.FullScreenAdVideoActivityContract
import com.branodex.android.presentation.fragment.ArticleTabsFragmentContract
import com.branodex.android.presentation.fragment.CouponBottomTabFragmentContract
import com.branodex.android.presentation.fragment.FortuneTopFragmentContract
import com.branodex.android.presentation.fragment.MenuListFragmentContract
import com.branodex.android.presentation.fragment.PopupFragmentContract
import com.branodex.android.presentation.internal.di.HasComponent
import com.branodex.android.presentation.modules.BasePresenterActivity
import com.branodex.android.presentation.navigation.ActivityScopedNavigator
import com.branodex.android.presentation.navigation.Navigator
import com.branodex.android.presentation.modules.categorytabs.dialog.NotificationPermissionDialogFragment
import com.branodex.android.presentation.modules.categorytabs.dialog.PermissionDialogFragment
import com.branodex.android.presentation.view.BottomTabView
import com.branodex.android.ui.ReviewSnackBar
import com.branodex.android.ui.SupportDialogFragment
import com.branodex.android.util.BuildUtil
import com.branodex.android.util.DebugOptionsOpener
import com.branodex.android.util.GlideApp

import dagger.Lazy
import javax.inject.Inject
import timber.log.Timber

class MainActivity : BasePresenterActivity<MainPresenter>(),
  MainView,
  HasComponent<MainComponent>,
  NotificationPermissionDialogFragment.OnClickListener,
  PermissionDialogFragment.OnClickListener,
  SupportDialogFragment.SupportDialogListener,
  BackgroundLogView {

  companion object {
    /**
     * These keys are read back by handleLaunchIntent. There a category id of 0 counts as absent,
     * and the transition type is stored as an enum ordinal.
     */
    private const val categoryIdKey = "intent_key_categoryId"
    private const val v3ChannelIdKey = "intent_key_v3ChannelId"
    private const val channelNavigationKey = "intent_key_channel_navigation"
    private const val transitionTypeKey = "intent_key_transition_type"
    private const val sourceLocationKey = "intent_key_source_location"
    private const val sourceSectionKey = "intent_key_source_section"

    @JvmStatic
    fun getCallingIntent(context: Context) = Intent(context, MainActivity::class.java)

    /**
     * Passes category id -1, which handleLaunchIntent treats as present because only 0 counts as
     * absent. This intent therefore shows News and asks the article tabs fragment to select
     * category -1, with InAppRouting as the transition and no source.
     */
    fun getCallingIntentToTopic(context: Context) =
      getCallingIntentByCategoryId(context, -1, null, null)

    fun getCallingIntentToTopic(
      context: Context,
      currentTimeMillis: Long,
      canOpenCacheActivity: Boolean,
      pushId: String,
      payload: String
    ): Intent {
      // These extras are read only in onCreate, where presenter.initialize receives them as the
      // first Quadruple. The refresh key is checked by presence, not by its timestamp value, and
      // handleLaunchIntent does not look at them.
      return Intent(context, MainActivity::class.java).apply {
        putExtra(INTENT_KEY_REFRESH_FOR_REMOTE_PUSH, currentTimeMillis)
        putExtra(INTENT_KEY_REFRESH_FOR_REMOTE_PUSH_ARTICLE, canOpenCacheActivity)
        putExtra("remote_push_id", pushId)
        putExtra("remote_payload", payload)
      }
    }

    fun getCallingIntentByCategoryId(
      context: Context,
      categoryId: Long,
      transitionType: SwipeTransitionType?,
      sourceLocation: Location?
    ): Intent {
      val intent = Intent(context, MainActivity::class.java)
      intent.putExtra(categoryIdKey, categoryId)
      // The transition type is optional here; when it is omitted, handleLaunchIntent falls back to
      // SwipeTransitionType.InAppRouting.
      transitionType?.run {
        intent.putExtra(transitionTypeKey, ordinal)
      }
      // handleLaunchIntent reads this back with getSource and forwards it to the article tabs
      // fragment.
      intent.setSource(sourceLocation)
      return intent
    }

    fun getCallingIntentByV3ChannelId(
      context: Context,
      v3ChannelId: String,
      transitionType: SwipeTransitionType,
      sourceLocation: Location?
    ): Intent {
      val intent = Intent(context, MainActivity::class.java)
      intent.putExtra(v3ChannelIdKey, v3ChannelId)
      intent.putExtra(transitionTypeKey, transitionType.ordinal)
      intent.setSource(sourceLocation)
      return intent
    }

    fun getCallingIntentForChannelNavigation(context: Context): Intent {
      val intent = Intent(context, MainActivity::class.java)
      // Only the presence of this extra matters; handleLaunchIntent then shows News and opens its
      // channel navigation.
      intent.putExtra(channelNavigationKey, true)
      return intent
    }

    fun getCallingIntentToCouponBottomTab(
      context: Context,
      sourceLocation: String?
    ): Intent {
      val intent = Intent(context, MainActivity::class.java)
      // The presence of this flag makes handleLaunchIntent show the Coupon tab; the source
      // location string travels alongside it.
      intent.putExtra("intent_key_coupon", true)
      intent.putExtra(sourceLocationKey, sourceLocation)
      return intent
    }

    fun getCallingIntentToFortuneBottomTab(
      context: Context,
      sourceLocation: String?
    ): Intent {
      val intent = Intent(context, MainActivity::class.java)
      intent.putExtra("intent_key_fortune", true)
      intent.putExtra(sourceLocationKey, sourceLocation)
      return intent
    }

    /**
     * Tags double as lookup keys: ensureTabFragment adds each tab fragment under its tag, and the
     * getter helpers find it by the same tag. The coupon tag is written inline as "coupon" in both
     * places. The drawer menu tag only exempts that fragment from being hidden.
     */
    private const val articleTabsTag = "article_tabs"
    private const val fortuneTag = "fortune"
    private const val menuTag = "menu"
    private const val drawerMenuTag = "drawer_menu"

    /**
     * The first code goes to the Play services error dialog; the other two let
     * onRequestPermissionsResult tell notification results from location results.
     */
    private const val PLAY_SERVICES_REQUEST_CODE = 9000
    private const val NOTIFICATION_PERMISSION_REQUEST_CODE = 1300
    private const val LOCATION_PERMISSION_REQUEST_CODE = 1400

    /**
     * Of these public keys, the login restart, remote push and deep link push keys are read in
     * onCreate for presenter.initialize.
     */
    const val INTENT_KEY_SHOW_POPUP_FROM_PUSH = "intent_key_show_poup_from_push"
    const val INTENT_KEY_DEEP_LINK_PUSH = "intent_key_deep_link_push"
    const val INTENT_KEY_RESTART_FROM_LOGIN = "intent_key_restart_from_login"
    const val INTENT_KEY_REFRESH_FOR_REMOTE_PUSH = "intent_refresh_for_remote_push"
    const val INTENT_KEY_REFRESH_FOR_REMOTE_PUSH_ARTICLE = "intent_refresh_for_remote_push_article"
  }

  @Inject
  lateinit var navigator: Navigator

  @Inject
  lateinit var activityScopedNavigator: ActivityScopedNavigator

  @Inject
  lateinit var conversionService: Lazy<ConversionService>

  @Inject
  lateinit var bidApi: Lazy<BidApi>

  /**
   * binding and tabViews live from onCreate until onDestroy. While they are null, the helpers that
   * read them do nothing or return null.
   */
  private var binding: ActivityMainBinding? = null
  /**
   * Maps each bottom tab to its button; the selection is derived from whichever button has
   * isSelected set.
   */
  private var tabViews: List<Pair<BottomTab, View>>? = null
  private var splashScreen: SplashScreen? = null
  /**
   * Holds the last (previous tab, target tab) pair recorded on a tab change. It is overwritten on
   * every change, never cleared here, and exposed through getIntentBottomTab.
   */
  private var pendingTabSwitch: Pair<BottomTab, BottomTab>? = null
  /**
   * When the visible fragment is not the article tabs fragment in Article mode, back returns to
   * News instead of leaving; this includes while Fortune, Menu or Coupon is shown. Otherwise the
   * callback disables itself and re-dispatches, so the next handler runs; by default that finishes
   * the activity. onResume enables the callback again.
   */
  private val backPressedCallback = object : OnBackPressedCallback(true) {
    override fun handleOnBackPressed() {
      val current = getCurrentFragment() as? ArticleTabsFragmentContract
      if (current?.currentMode() != ArticleTabsFragmentContract.Mode.Article) {
        recordPendingTabSwitch(BottomTab.News)
        switchOrReselectTab(BottomTab.News, getSelectedTab())
      } else {
        isEnabled = false
        onBackPressedDispatcher.onBackPressed()
      }
    }
  }

  override fun shouldRequestNotificationPermission(): Boolean {
    return (
      ContextCompat.checkSelfPermission(
        this,
        Manifest.permission.POST_NOTIFICATIONS
      ) != PackageManager.PERMISSION_GRANTED
      )
  }

  override fun shouldRequestLocationPermission(): Boolean {
    return (
      ContextCompat.checkSelfPermission(
        this,
        Manifest.permission.ACCESS_FINE_LOCATION
      ) != PackageManager.PERMISSION_GRANTED
      )
  }

  override fun shouldShowRequestPermissionRationaleWithNotification(): Boolean = shouldShowRequestPermissionRationale(
    Manifest.permission.POST_NOTIFICATIONS
  )

  override fun shouldShowRequestPermissionRationaleWithLocation(): Boolean = shouldShowRequestPermissionRationale(
    Manifest.permission.ACCESS_FINE_LOCATION
  )

  /**
   * Returns true only when Play services reports SUCCESS. A user-resolvable error shows the error
   * dialog and still returns false. Any other code is logged and also returns false.
   */
  override fun shouldRegisterDevice(): Boolean {
    val apiAvailability = GoogleApiAvailability.getInstance()
    val resultCode = apiAvailability.isGooglePlayServicesAvailable(this)
    if (resultCode == ConnectionResult.SUCCESS) {
      return true
    }
    if (apiAvailability.isUserResolvableError(resultCode)) {
      apiAvailability.getErrorDialog(this, resultCode, PLAY_SERVICES_REQUEST_CODE)?.show()
    } else {
      Timber.i("This device is not supported.")
      return false
    }
    return false
  }

  /**
   * The request_permission flag is set on the activity's own intent, which onResume passes to
   * presenter.onResume. onRequestPermissionsResult sets it back to false, and the presenter logs
   * the end of this registration there.
   */
  override fun requestNotificationPermission() {
    intent.putExtra("request_permission", true)
    requestPermissions(
      arrayOf(Manifest.permission.POST_NOTIFICATIONS),
      NOTIFICATION_PERMISSION_REQUEST_CODE
    )
    presenter.logStartNotificationRegistration()
  }

  /**
   * Fine and coarse location are requested together; onRequestPermissionsResult treats any single
   * grant as success.
   */
  override fun requestLocationPermission() {
    intent.putExtra("request_permission", true)
    requestPermissions(
      arrayOf(
        Manifest.permission.ACCESS_FINE_LOCATION,
        Manifest.permission.ACCESS_COARSE_LOCATION
      ),
      LOCATION_PERMISSION_REQUEST_CODE
    )
  }

  /**
   * Built once on first access, which is the inject call in onCreate; getComponent hands out this
   * same instance.
   */
  private val mainComponent by lazy {
    DaggerMainComponent.builder()
      .applicationComponent(applicationComponent)
      .activityModule(activityModule)
      .build()
  }

  /**
   * Returns the tab of the first selected button in tabViews order. It returns null when tabViews
   * is null or no button is selected.
   */
  private fun getSelectedTab(): BottomTab? {
    val selectedView = tabViews?.firstOrNull { it.second.isSelected } ?: return null
    return selectedView.first
  }

  /**
   * Each getter looks the fragment up by tag and casts it to its contract. It returns null while
   * that tab's fragment has not been added yet.
   */
  private fun getTabFragment(tab: BottomTab): Fragment? = when (tab) {
    BottomTab.News -> getArticleTabsFragment()
    BottomTab.Fortune -> getFortuneFragment()
    BottomTab.Menu -> getMenuFragment()
    BottomTab.Coupon -> getCouponFragment()
  }

  private fun getArticleTabsFragment(): ArticleTabsFragmentContract? {
    return supportFragmentManager.findFragmentByTag(articleTabsTag) as? ArticleTabsFragmentContract
  }

  private fun getFortuneFragment(): FortuneTopFragmentContract? {
    return supportFragmentManager.findFragmentByTag(fortuneTag) as? FortuneTopFragmentContract
  }

  private fun getMenuFragment(): MenuListFragmentContract? {
    return supportFragmentManager.findFragmentByTag(menuTag) as? MenuListFragmentContract
  }

  private fun getCouponFragment(): CouponBottomTabFragmentContract? {
    return supportFragmentManager.findFragmentByTag("coupon") as? CouponBottomTabFragmentContract
  }

  private fun getCurrentFragment(): Fragment? {
    return getSelectedTab()?.let { getTabFragment(it) }
  }

  override fun getComponent(): MainComponent? {
    return mainComponent
  }

  /**
   * Only News is marked selected here; its fragment is added separately by ensureTabFragment in
   * onCreate.
   */
  private fun setupBottomTabs() {
    binding?.newsBtn?.setOnClickListener { selectTab(BottomTab.News) }
    binding?.fortuneBtn?.setOnClickListener { selectTab(BottomTab.Fortune) }
    binding?.menuBtn?.setOnClickListener { selectTab(BottomTab.Menu) }
    binding?.couponBtn?.setOnClickListener { selectTab(BottomTab.Coupon) }
    binding?.newsBtn?.isSelected = true
  }

  /**
   * The pending switch is recorded and reported before switchOrReselectTab runs, so at that moment
   * the selection still shows the old tab. recordPendingTabSwitch skips the report when the target
   * equals the current tab.
   */
  private fun selectTab(targetTab: BottomTab) {
    getSelectedTab()?.let {
      recordPendingTabSwitch(targetTab)
    }
    switchOrReselectTab(targetTab, getSelectedTab())
  }

  /**
   * Tapping the already selected tab reselects it rather than showing it again. For example, with
   * News selected, tapping News calls onReselectTab on the article tabs fragment if it is a
   * BottomTabView, while tapping Fortune calls showTab(Fortune).
   */
  private fun switchOrReselectTab(target: BottomTab, current: BottomTab?) {
    if (current == target) {
      reselectTab(target)
    } else {
      showTab(target)
    }
  }

  private fun reselectTab(tab: BottomTab) {
    (getTabFragment(tab) as? BottomTabView)?.onReselectTab()
  }

  /**
   * First creates or unhides the target fragment, then closes channel navigation when the target
   * is News. Last, it marks only the target's button as selected, which is what getSelectedTab
   * reads.
   */
  private fun showTab(target: BottomTab) {
    ensureTabFragment(target)
    (getTabFragment(target) as? ArticleTabsFragmentContract)?.dismissChannelNavigation()
    tabViews?.forEach { (tab, view) ->
      view.isSelected = (tab == target)
    }
  }

  /**
   * Tells the presenter that the Fortune tab was shown and hides the badge that the coupon methods
   * below also use. showFortuneNew reports an impression only when the binding exists.
   */
  fun hideFortuneNew() {
    presenter.setShownFortuneBottomTab()
    binding?.newImage?.gone()
  }

  fun showFortuneNew() {
    binding?.newImage?.let {
      it.show()
      presenter.impBottomTabNotification()
    }
  }

  /**
   * Set only when hideCouponBottomNewIcon actually hid a visible badge.
   * showCouponBottomNewIconIfNeeded therefore restores the badge only in that case, not after
   * hideFortuneNew.
   */
  private var bottomNewIconHidden = false

  fun hideCouponBottomNewIcon() {
    val newImage = binding?.newImage ?: return
    if (newImage.visibility == View.VISIBLE) {
      bottomNewIconHidden = true
      newImage.gone()
    }
  }

  fun showCouponBottomNewIconIfNeeded() {
    if (bottomNewIconHidden) {
      bottomNewIconHidden = false
      binding?.newImage?.show()
    }
  }

  private fun recordPendingTabSwitch(targetTab: BottomTab) {
    val current = getSelectedTab() ?: return
    if (current != targetTab) {
      pendingTabSwitch = current to targetTab
      onOtherBottomTabClicked()
    }
  }

  fun getIntentBottomTab(): Pair<BottomTab, BottomTab>? = pendingTabSwitch

  /**
   * Clears headlines in the presenter and refreshes the article tabs. It then switches to News, or
   * reselects it if already selected, and resets the article tabs fragment only after that switch.
   */
  override fun refreshTabs() {
    presenter.clearHeadlines()
    getArticleTabsFragment()?.onRefreshTab()
    switchOrReselectTab(BottomTab.News, getSelectedTab())
    getArticleTabsFragment()?.reset()
  }

  /**
   * Works out the location of the newly selected tab and reports it to the previous tab's
   * fragment. For example, going from News to Coupon, the coupon fragment gets
   * onSelected(BottomCouponTab, the News tab's current location), then the article tabs fragment
   * gets onOtherBottomTabClicked(BottomCouponTab). It returns without notifying anyone when
   * nothing is pending, when the target fragment is not found, or when News has no current
   * location.
   */
  override fun onOtherBottomTabClicked() {
    val (before, selected) = pendingTabSwitch ?: return
    val location = when (selected) {
      BottomTab.News -> {
        val frag = getTabFragment(selected) as? ArticleTabsFragmentContract
          ?: return
        (frag.currentTabLocation() ?: return).also {
          frag.onSelected(it)
        }
      }
      BottomTab.Fortune -> {
        val frag = getTabFragment(selected) as? FortuneTopFragmentContract
          ?: return
        Location.BottomTabFortune.also { frag.onSelected(it) }
      }
      // Menu has no fragment callback; its value is Target.BottomTab.Menu rather than a Location.
      BottomTab.Menu -> {
        Target.BottomTab.Menu
      }
      BottomTab.Coupon -> {
        val frag = getTabFragment(selected) as? CouponBottomTabFragmentContract
          ?: return
        val beforeLocation: Location? = when (before) {
          BottomTab.News -> (getTabFragment(before) as? ArticleTabsFragmentContract)
            ?.currentTabLocation()
          BottomTab.Fortune -> Location.FortuneTop
          BottomTab.Menu -> Location.Menu
          BottomTab.Coupon -> Location.BottomCouponTab
        }
        Location.BottomCouponTab.also { frag.onSelected(it, beforeLocation) }
      }
    }

    // When the previous tab was Menu, no fragment is notified.
    when (before) {
      BottomTab.News -> (getTabFragment(before) as? ArticleTabsFragmentContract)
        ?.onOtherBottomTabClicked(location)
      BottomTab.Fortune -> (getTabFragment(before) as? FortuneTopFragmentContract)
        ?.onOtherBottomTabClicked(location)
      BottomTab.Coupon -> (getTabFragment(before) as? CouponBottomTabFragmentContract)
        ?.onOtherBottomTabClicked(location)
      else -> { }
    }
  }

  /**
   * The reload listener is set again on each call. Tapping it hides the error view and asks the
   * presenter to prefetch with the tab.
   */
  override fun showErrorView() {
    val errorContainer = binding?.mainErrorView?.errorCharacterContainer ?: return
    errorContainer.show()
    binding?.mainErrorView?.reloadCharacterButton?.setOnClickListener { _ ->
      binding?.mainErrorView?.errorCharacterContainer?.gone()
      presenter.prefetchWithTab()
    }
    presenter.sendLogImpErrorScreenIfNeeded()
  }

  override fun showNotificationPermissionDialog() {
    showDialogFragment(
      "NotificationPermissionDialogFragment",
      NotificationPermissionDialogFragment.newInstance()
    )
  }

  override fun showLocationPermissionDialog() {
    showDialogFragment(
      "location_permission_dialog",
      PermissionDialogFragment.newInstance()
    )
  }

  override fun showFollowSuccess() {
    Toast.makeText(this, "予約しました", Toast.LENGTH_SHORT).show()
  }

  override fun showFollowError() {
    Toast.makeText(this, "設定の保存に失敗しました", Toast.LENGTH_SHORT).show()
  }

  override fun finishActivity() {
    finish()
  }

  /**
   * Replaces the keep-on-screen condition set in onCreate with one that returns false, so the
   * splash screen is dismissed on its next check.
   */
  override fun finishSplash() {
    splashScreen?.setKeepOnScreenCondition {
      shouldDismissSplash()
    }
  }

  /**
   * The article tabs fragment is prefetched whatever tab is selected. Fortune and Coupon are
   * refreshed only while they are the selected tab.
   */
  override fun prefetchCurrentTab() {
    getArticleTabsFragment()?.prefetchSetup()
    when (getSelectedTab()) {
      BottomTab.Fortune -> getFortuneFragment()?.refresh()
      BottomTab.Coupon -> getCouponFragment()?.refresh()
      else -> {}
    }
  }

  /**
   * Only the selected tab is told. Fortune gets no foreground callback but does get the background
   * one below, and Menu gets neither.
   */
  override fun onInForeground() {
    when (getSelectedTab()) {
      BottomTab.News -> (getTabFragment(BottomTab.News) as? ArticleTabsFragmentContract)?.onInForeground()
      BottomTab.Coupon -> (getTabFragment(BottomTab.Coupon) as? CouponBottomTabFragmentContract)?.onInForeground()
      else -> { }
    }
  }

  override fun onInBackground() {
    when (getSelectedTab()) {
      BottomTab.News -> (getTabFragment(BottomTab.News) as? ArticleTabsFragmentContract)?.onInBackground()
      BottomTab.Fortune -> (getTabFragment(BottomTab.Fortune) as? FortuneTopFragmentContract)?.onInBackground()
      BottomTab.Coupon -> getCouponFragment()?.onInBackground()
      else -> { }
    }
  }

  /**
   * Fortune reports its fixed location with no placement and Menu reports null, while News and
   * Coupon ask their fragments.
   */
  override fun getCurrentLocationAndPlacement(): Pair<Location?, Int?>? {
    return when (getSelectedTab()) {
      BottomTab.News -> (getTabFragment(BottomTab.News) as? ArticleTabsFragmentContract)?.getCurrentLocationAndPlacement()
      BottomTab.Fortune -> Pair(Location.FortuneTop, null)
      BottomTab.Menu -> null
      BottomTab.Coupon -> (getTabFragment(BottomTab.Coupon) as? CouponBottomTabFragmentContract)?.getCurrentLocation()
      else -> null
    }
  }

  /**
   * While this keep condition returns true the splash stays up; finishSplash swaps it for
   * shouldDismissSplash.
   */
  private fun shouldKeepSplashOnScreen() = true

  private fun shouldDismissSplash() = false

  override fun onCreate(savedInstanceState: Bundle?) {
    // installSplashScreen is called before super.onCreate, as the splash screen library requires.
    splashScreen = installSplashScreen()
    splashScreen?.setKeepOnScreenCondition {
      shouldKeepSplashOnScreen()
    }
    super.onCreate(savedInstanceState)
    // Injection must happen before the presenter is used on the next line.
    mainComponent.inject(this)
    presenter.setView(this)
    // The two Quadruples carry the remote push extras and the deep link push extras. The last deep
    // link element is the data Uri as text, which is the string "null" when the intent has none.
    presenter.initialize(
      this,
      lifecycleScope,
      intent.getBooleanExtra(INTENT_KEY_RESTART_FROM_LOGIN, false),
      Quadruple(
        intent.hasExtra(INTENT_KEY_REFRESH_FOR_REMOTE_PUSH),
        intent.getBooleanExtra(INTENT_KEY_REFRESH_FOR_REMOTE_PUSH_ARTICLE, false),
        intent.getStringExtra("remote_push_id"),
        intent.getStringExtra("remote_payload")
      ),
      Quadruple(
        intent.getBooleanExtra(INTENT_KEY_DEEP_LINK_PUSH, false),
        intent.getStringExtra("push_id"),
        intent.getStringExtra("deeplink_payload"),
        "${intent.data}"
      )
    )
    // The review prompt check and the video preload.
    presenter.load()
    // Registered with this activity as lifecycle owner, so it is removed together with the
    // activity.
    onBackPressedDispatcher.addCallback(this, backPressedCallback)

    val viewBinding = ActivityMainBinding.inflate(layoutInflater)
    binding = viewBinding
    setContentView(viewBinding.root)

    // tabViews must be set before setupBottomTabs and before any call to getSelectedTab, because
    // the selection is read from these buttons.
    tabViews = listOf(
      BottomTab.News to viewBinding.newsBtn,
      BottomTab.Fortune to viewBinding.fortuneBtn,
      BottomTab.Menu to viewBinding.menuBtn,
      BottomTab.Coupon to viewBinding.couponBtn
    )

    setupBottomTabs()
    // News is added before handleLaunchIntent, so category, channel and navigation requests find
    // the article tabs fragment at once.
    ensureTabFragment(BottomTab.News)
    handleLaunchIntent(intent)
    pushDebugOptionsShortcut()
  }

  /**
   * Only handleLaunchIntent receives the new intent. The activity's intent property, read in
   * onResume and by the permission code, is not replaced here.
   */
  override fun onNewIntent(intent: Intent?) {
    super.onNewIntent(intent)
    handleLaunchIntent(intent)
  }

  /**
   * Each extra is checked on its own, so several can apply in turn. For example, an intent with
   * both the coupon and fortune flags ends with Fortune selected, because its showTab runs last.
   */
  private fun handleLaunchIntent(intent: Intent?) {
    if (intent == null) return
    // The stored ordinal is mapped back to the enum; without the extra it is InAppRouting.
    val transitionType = SwipeTransitionType.entries[
      intent.getIntExtra(transitionTypeKey, SwipeTransitionType.InAppRouting.ordinal)
    ]
    val categoryId = intent.getLongExtra(categoryIdKey, 0L)
    if (categoryId != 0L) {
      selectCategoryTab(categoryId, transitionType, intent.getSource())
    }
    intent.getStringExtra(v3ChannelIdKey)?.let {
      selectV3ChannelTab(it, transitionType, intent.getSource())
    }
    if (intent.hasExtra(channelNavigationKey)) {
      showTab(BottomTab.News)
      getArticleTabsFragment()?.showChannelNavigation()
    }
    if (intent.hasExtra("intent_key_coupon")) {
      showTab(BottomTab.Coupon)
    }
    if (intent.hasExtra("intent_key_fortune")) {
      showTab(BottomTab.Fortune)
    }
  }

  private fun selectCategoryTab(
    categoryId: Long,
    transitionType: SwipeTransitionType,
    sourceLocation: Location?
  ) {
    showTab(BottomTab.News)
    getArticleTabsFragment()?.selectTabByCategoryId(categoryId, transitionType, sourceLocation)
  }

  private fun selectV3ChannelTab(
    v3ChannelId: String,
    transitionType: SwipeTransitionType,
    sourceLocation: Location?
  ) {
    // Unlike selectCategoryTab, this also dismisses channel navigation after selecting the
    // channel.
    showTab(BottomTab.News)
    getArticleTabsFragment()?.let {
      it.selectTabByV3ChannelId(v3ChannelId, transitionType, sourceLocation)
      it.dismissChannelNavigation()
    }
  }

  /**
   * An existing fragment is only made the sole visible one. Otherwise a new instance is created,
   * with News in Article mode, and added under the tab's tag.
   */
  private fun ensureTabFragment(tab: BottomTab) {
    val tag = tabTag(tab)
    val existing = supportFragmentManager.findFragmentByTag(tag)
    if (existing != null) {
      showOnlyFragment(existing)
      return
    }

    val fragment = when (tab) {
      BottomTab.News -> ArticleTabsFragmentContract.newInstance(ArticleTabsFragmentContract.Mode.Article)
      BottomTab.Fortune -> FortuneTopFragmentContract.newInstance()
      BottomTab.Menu -> MenuListFragmentContract.newInstance()
      BottomTab.Coupon -> CouponBottomTabFragmentContract.newInstance()
    }
    addFragment(fragment, tag)
  }

  private fun tabTag(tab: BottomTab) = when (tab) {
    BottomTab.News -> articleTabsTag
    BottomTab.Fortune -> fortuneTag
    BottomTab.Menu -> menuTag
    BottomTab.Coupon -> "coupon"
  }

  /**
   * Hides every current fragment except the drawer menu and adds the new one in the same
   * transaction. commitNowAllowingStateLoss runs synchronously, so findFragmentByTag finds the
   * fragment as soon as this returns. It also does not throw once state has been saved.
   */
  private fun addFragment(fragment: Fragment, tag: String) {
    val transaction = supportFragmentManager.beginTransaction()
    supportFragmentManager.fragments.forEach { existing ->
      if (existing.tag != drawerMenuTag) {
        transaction.hide(existing)
      }
    }
    transaction.add(R.id.contentContainer, fragment, tag).commitNowAllowingStateLoss()
  }

  /**
   * Does nothing when the fragment is already visible. Otherwise it hides all others except the
   * drawer menu and shows this one in one synchronous commit.
   */
  private fun showOnlyFragment(fragment: Fragment) {
    if (fragment.isHidden) {
      val transaction = supportFragmentManager.beginTransaction()
      supportFragmentManager.fragments.forEach { existing ->
        if (existing.tag != drawerMenuTag) {
          transaction.hide(existing)
        }
      }
      transaction.show(fragment).commitNowAllowingStateLoss()
    }
  }

  override fun onPause() {
    super.onPause()
    presenter.onPause()
  }

  override fun onResume() {
    super.onResume()
    // Re-enables the back callback, which disables itself before passing a back press on.
    backPressedCallback.isEnabled = true
    presenter.registerDevice(lifecycleScope)
    // Only logs the launch intent's scheme; any exception there is logged and ignored.
    try {
      Timber.d("Setting URL scheme: %s.", if (intent == null) "" else intent.scheme)
    } catch (exception: Exception) {
      Timber.d(exception, "Failed to set URL scheme: %s.", exception.message)
    }
    presenter.onResume(intent)
  }

  override fun onSaveInstanceState(outState: Bundle) {
    // BottomTab is stored as a Serializable, or null when no tab is selected.
    // onRestoreInstanceState shows that tab again before calling super.
    outState.putSerializable("key_save_current_tab", getSelectedTab())
    super.onSaveInstanceState(outState)
  }

  override fun onRestoreInstanceState(savedInstanceState: Bundle) {
    (savedInstanceState.getSerializable("key_save_current_tab") as? BottomTab)?.run {
      showTab(this)
    }
    super.onRestoreInstanceState(savedInstanceState)
  }

  override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
    // A full-screen video result that carries data goes to the article tabs fragment and skips
    // super. Any other result, or one without data, goes to super.
    if (data != null && requestCode == FullScreenAdVideoActivityContract.REQUEST_ID) {
      getArticleTabsFragment()?.onVideoResult(data)
      return
    }

    super.onActivityResult(requestCode, resultCode, data)
  }

  override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<out String>, grantResults: IntArray) {
    super.onRequestPermissionsResult(requestCode, permissions, grantResults)
    when (requestCode) {
      NOTIFICATION_PERMISSION_REQUEST_CODE -> {
        intent.putExtra("request_permission", false)
        // If request is cancelled, the result arrays are empty.
        val result = grantResults.any { it == PackageManager.PERMISSION_GRANTED }
        presenter.logEndNotificationRegistration(result)
      }
      LOCATION_PERMISSION_REQUEST_CODE -> {
        // onPermissionGranted is called at most once, on the first granted entry. When the array
        // is empty or nothing is granted, onPermissionRefused is called instead. Either way the
        // permission is then marked as checked.
        var granted = false
        if (grantResults.isNotEmpty()) {
          for (grantResult in grantResults) {
            if (grantResult == PackageManager.PERMISSION_GRANTED) {
              presenter.onPermissionGranted()
              granted = true
              break
            }
          }
        }

        if (!granted) {
          presenter.onPermissionRefused()
        }
        intent.putExtra("request_permission", false)
        presenter.setLocationPermissionChecked(true)
      }
    }
  }

  override fun onClickPrivacyPolicy() {
    // The presenter is told first; the terms page opens only when the selected tab's fragment is
    // the article tabs fragment.
    presenter.onClickPrivacyPolicy()
    (getCurrentFragment() as? ArticleTabsFragmentContract)?.onTermsClick("https://app.example/about/privacypolicy")
  }

  override fun onClickNotificationPermissionNext() {
    // Logs the rationale click, then issues the same request as requestNotificationPermission,
    // including its flag and start log.
    presenter.logClickPushRationale()
    requestNotificationPermission()
  }

  override fun onClickPermissionNext() {
    requestLocationPermission()
  }

  override fun showPopupImage(popup: Popup) {
    // The GIF check looks only at the file extension of the URL.
    val isGif = MimeTypeMap.getFileExtensionFromUrl(popup.image?.url) == "gif"
    // Either way the image is loaded first, with disk caching off and memory caching allowed. The
    // popup dialog is opened only from onResourceReady, so a load that never becomes ready shows
    // no popup. The dialog receives the popup id, location and isGif, not the loaded resource.
    if (isGif) {
      GlideApp.with(applicationContext)
        .asGif()
        .load(popup.image?.url)
        .diskCacheStrategy(DiskCacheStrategy.NONE)
        .skipMemoryCache(false)
        .into(object : CustomTarget<GifDrawable>() {
          override fun onLoadCleared(placeholder: Drawable?) { }

          override fun onResourceReady(resource: GifDrawable, transition: Transition<in GifDrawable>?) {
            showPopupFragment(popup, isGif)
          }
        })
    } else {
      GlideApp.with(applicationContext)
        .asBitmap()
        .load(popup.image?.url)
        .diskCacheStrategy(DiskCacheStrategy.NONE)
        .skipMemoryCache(false)
        .into(object : CustomTarget<Bitmap>() {
          override fun onLoadCleared(placeholder: Drawable?) { }
          override fun onResourceReady(resource: Bitmap, transition: Transition<in Bitmap>?) {
            showPopupFragment(popup, isGif)
          }
        })
    }
  }

  private fun showPopupFragment(popupData: Popup, isGif: Boolean) {
    // The same per-tab locations as in onOtherBottomTabClicked are used. Location.List is the
    // fallback when no tab is selected or News has no current location.
    val location = when (getSelectedTab()) {
      BottomTab.News -> (getTabFragment(BottomTab.News) as? ArticleTabsFragmentContract)?.currentTabLocation()
      BottomTab.Fortune -> Location.FortuneTop
      BottomTab.Menu -> Location.Menu
      BottomTab.Coupon -> Location.BottomCouponTab
      else -> null
    }
    showDialogFragment(
      "tag_popup",
      PopupFragmentContract.newInstance(
        popupData.id,
        location ?: Location.List,
        isGif
      ) as DialogFragment
    )
  }

  override fun showReviewBar() {
    val contentContainer = findViewById<View>(R.id.contentContainer)
    // make may return null, and then nothing is shown. The bar stays until it is closed or the
    // review button is tapped; that button informs the presenter first.
    ReviewSnackBar.make(
      this,
      contentContainer,
      Snackbar.LENGTH_INDEFINITE
    )?.apply {
      closeButton.setOnClickListener { dismiss() }
      reviewButton.setOnClickListener {
        presenter.onReviewClicked()
        dismiss()
      }
      show()
    }
  }

  override fun onClickSupportDialogMailButton() {
    presenter.onClickSupportDialogMailButton()
  }

  private fun pushDebugOptionsShortcut() {
    // Runs only in staging or QA builds. The fixed id "id1" means each launch pushes the same
    // dynamic shortcut again rather than adding another.
    if (!BuildUtil.isStagingOrQa()) return

    val intent = DebugOptionsOpener.createIntent(applicationContext)

    val shortcut = ShortcutInfoCompat.Builder(applicationContext, "id1")
      .setShortLabel("Debug Options")
      .setLongLabel("Open " + "Debug Options")
      .setIcon(
        IconCompat.createWithResource(
          applicationContext,
          com.branodex.android.R.drawable.ic_hamburger_menue_setting
        )
      )
      .setIntent(intent)
      .build()

    ShortcutManagerCompat.pushDynamicShortcut(applicationContext, shortcut)
  }

  override fun onDestroy() {
    super.onDestroy()
    // From here on getSelectedTab returns null, so calls that depend on the selection do nothing.
    binding = null
    tabViews = null
  }
}
