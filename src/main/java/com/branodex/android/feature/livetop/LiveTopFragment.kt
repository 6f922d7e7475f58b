/*
 * Runs the live top screen: a list of rows fed by a presenter, plus two overlay dialogs, an
 * invitation help page shown in a WebView and a challenge list. onCreate injects the presenter,
 * and onViewCreated wires the list before handing the view to presenter.setup; the presenter then
 * pushes rows and challenges back through the view methods. Scroll listeners keep the furthest row
 * position the user has reached, and that position is reported on tab switches, on going to the
 * background and on navigation. Each dialog field is non-null only while its dialog is open, so
 * repeated show calls reuse it and back presses close open dialogs one at a time.
 */
package com.branodex.android.feature.livetop

import android.annotation.SuppressLint
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.webkit.WebView
import android.webkit.WebViewClient
import android.widget.ImageView
import android.widget.Toast
import androidx.appcompat.app.AppCompatActivity
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.afollestad.materialdialogs.MaterialDialog
import com.branodex.android.activity.MainActivity
import com.branodex.android.activity.MainContract.BottomTab
import com.branodex.android.entity.LifeStatus
import com.branodex.android.entity.LiveVideoCell
import com.branodex.android.entity.log.Location
import com.branodex.android.extension.dp2px
import com.branodex.android.extension.post
import com.branodex.android.feature.livetop.LiveTopContract.ChallengeListRow
import com.branodex.android.feature.livetop.LiveTopContract.LiveTopRow
import com.branodex.android.feature.livetop.view.LiveTopAdapter
import com.branodex.android.feature.livetop.view.viewholder.ChallengeAdapter
import com.branodex.android.feature.quiz.view.QuizDialog
import com.branodex.android.feature.quiz.view.setLiveInvitationShare
import com.branodex.android.presentation.fragment.LiveTopFragmentContract
import com.branodex.android.presentation.view.OnBackPressedHandler
import com.branodex.android.presentation.view.adapter.VerticalSpacingItemDecoration
import com.branodex.android.util.BuildUtil
import javax.inject.Inject

class LiveTopFragment :
    LiveTopFragmentContract(),
    LiveTopContract.View,
    OnBackPressedHandler {

    /**
     * Set by injection in onCreate; the lazy adapters below read it, so they must not be touched
     * before onCreate has run.
     */
    @Inject
    lateinit var presenter: LiveTopPresenter
    /**
     * Built on first access, which is normally setupRecyclerView; it shares the presenter for item
     * callbacks.
     */
    val adapter by lazy { LiveTopAdapter(requireContext(), presenter) }
    /**
     * Shared by the list and by every position read below, so position tracking always reflects
     * this list.
     */
    val layoutManager by lazy { LinearLayoutManager(context) }
    /**
     * Highest last-visible position seen during scrolling; -1 means no scroll has happened yet.
     */
    private var lastMaxVisiblePosition = -1
    /**
     * Non-null from the first showInvitationHelp until the dialog's onClosed callback runs.
     */
    private var invitationDialog: QuizDialog? = null
    /**
     * Non-null from the first showChallengeList until the dialog's onClosed callback runs.
     */
    private var challengeDialog: QuizDialog? = null
    /**
     * Outlives the challenge dialog; it is emptied when the dialog closes and reused when it
     * reopens.
     */
    private val challengeAdapter by lazy { ChallengeAdapter(requireContext(), presenter) }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Injection has to come before add, because the presenter is lateinit and would throw if
        // read first.
        DaggerLiveTopComponent.builder()
            .appComponent(applicationComponent)
            .activityModule(createActivityModule())
            .build()
            .inject(this)

        add(presenter)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.fragment_live_top, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        val recyclerView: RecyclerView = view.findViewById(R.id.recyclerView)
        // Needs the inflated view, because setupRecyclerView looks up the refresh layout and list
        // through requireView.
        setupRecyclerView(recyclerView)
        // Called after the list is wired, so rows the presenter pushes have an adapter and layout
        // manager ready.
        presenter.setup(this)

        // Intentでライブタブが指定されている場合の処理
        (activity as? MainActivity)
            ?.also {
                // When the launching intent names the Live tab, the activity runs its own
                // tab-switch handling.
                if (it.getIntentBottomTab()?.second?.name == "Live") {
                    it.onOtherBottomTabClicked()
                }
            }
    }

    override fun onResume() {
        super.onResume()
        // Reloads the rows on every resume, not only the first one.
        presenter.refresh()
        // Deferred to the view's message queue so isShown is read after layout, which skips the
        // resume when this fragment is hidden behind another tab.
        post {
            // ViewがShownの時だけ最終Locationの再開を行う
            if (view?.isShown == true) {
                presenter.onResume(presenter.location)
            }
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    override fun onSelected(location: Location) {
        presenter.onSelected(location)
    }

    override fun onOtherBottomTabClicked(targetLocation: Location) {
        // Reports the deepest position reached so far along with the target tab.
        presenter.onOtherBottomTabClicked(targetLocation, getMaxLastVisiblePosition())
    }

    override fun onInBackground() {
        presenter.onStop(getMaxLastVisiblePosition())
    }

    override fun onHiddenChanged(hidden: Boolean) {
        // Only the change to visible is forwarded; hiding needs no presenter call.
        if (!hidden) {
            presenter.onShow()
        }
    }

    override fun setRows(rows: List<LiveTopRow>, diff: DiffUtil.DiffResult?) {
        adapter.setItems(rows, null)
    }

    override fun setChallenges(challenges: List<ChallengeListRow>, diff: DiffUtil.DiffResult?) {
        challengeAdapter.setItems(challenges, diff)
    }

    override fun showToast(message: String) {
        Toast.makeText(context, message, Toast.LENGTH_SHORT).show()
    }

    override fun hideRefreshLayout() {
        // Stops the spinner that a swipe-to-refresh started.
        requireView().findViewById<SwipeRefreshLayout>(R.id.refreshLayout).isRefreshing = false
    }

    override val lastVisiblePosition: Int
        get() = getMaxLastVisiblePosition()

    /**
     * Combines the scroll-tracked maximum with the current position. For example, a maximum of 7
     * and a current position of 4 gives 7; a maximum of -1 before any scroll and a current
     * position of 5 gives 5.
     */
    override fun getMaxLastVisiblePosition(): Int {
        val current = layoutManager.findLastVisibleItemPosition()
        return if (lastMaxVisiblePosition < current) current else lastMaxVisiblePosition
    }

    override fun onClickLiveToast(toast: LiveVideoCell) {
        // The cell's in-app deeplink is wrapped as a DeepLink location and sent with the deepest
        // position reached.
        presenter.onNavigated(Location.DeepLink(toast.inAppDeeplink), getMaxLastVisiblePosition())
    }

    override fun showInvitationCodeInputDialog() {
        // The typed text goes to the presenter when confirmed; the true argument lets empty input
        // through as well.
        MaterialDialog.Builder(requireContext())
            .title("招待コードを入力")
            .content("友達の招待コードを入力すると、復活カードが一枚もらえます。招待コードは一度だけ入力することができます。\n")
            .input("招待コード", null, true) { _, input ->
                presenter.onInputInvitationCode(input.toString())
            }
            .positiveText("OK")
            .negativeText("キャンセル")
            .show()
    }

    @SuppressLint("SetJavaScriptEnabled")
    override fun showInvitationHelp(lifeStatus: LifeStatus, shareText: String?) {
        // Builds the dialog only when none is open; calling this again while it is open changes
        // nothing.
        invitationDialog = invitationDialog ?: run {
            QuizDialog(requireActivity() as AppCompatActivity, requireActivity().findViewById<ConstraintLayout>(R.id.container), false, true)
                .also {
                    it.setContent(R.layout.view_live_invitation_help)
                    // Clears the field before telling the presenter, so a show call made from that
                    // callback builds a fresh dialog.
                    it.onClosed = {
                        invitationDialog = null
                        presenter.onCloseInvitationHelp()
                    }
                    it.view.findViewById<WebView>(R.id.webview).settings.javaScriptEnabled = true
                    // Links using the app's custom scheme go to the presenter, and all other URLs
                    // load in the same WebView; returning true stops the WebView from handling the
                    // URL itself.
                    it.view.findViewById<WebView>(R.id.webview).webViewClient = object : WebViewClient() {
                        override fun shouldOverrideUrlLoading(view: WebView?, url: String?): Boolean {
                            if (url?.startsWith("branodex://") == true) presenter.onClickInfoWebviewDeeplink(url)
                            else view?.loadUrl(url)
                            return true
                        }
                    }
                    it.view.findViewById<WebView>(R.id.webview).loadUrl("https://live.app.example/invitations/about/")
                    // Only hides the dialog; the field is cleared later by onClosed, not here.
                    it.view.findViewById<ImageView>(R.id.closeBtn).setOnClickListener { _ ->
                        invitationDialog?.hide()
                    }
                    // The last flag is true only while the user has not yet used an invitation
                    // code.
                    it.view.setLiveInvitationShare(shareText, lifeStatus.invitationCode, !lifeStatus.hasUsedInvitationCode, presenter)
                }
                .show()
        }
    }

    override fun updatePopupLifeStatus(lifeStatus: LifeStatus, shareText: String?) {
        // Status updates that arrive while the dialog is closed are dropped; the next
        // showInvitationHelp builds the dialog from fresh status.
        invitationDialog?.also {
            it.view.setLiveInvitationShare(shareText, lifeStatus.invitationCode, !lifeStatus.hasUsedInvitationCode, presenter)
        }
    }

    override fun showChallengeList() {
        challengeDialog = challengeDialog ?: run {
            QuizDialog(requireActivity() as AppCompatActivity, requireActivity().findViewById<ConstraintLayout>(R.id.container), false, true)
                .also {
                    it.setContent(R.layout.view_live_challenge_list)
                    // Emptying the shared adapter on close keeps a reopened dialog from showing
                    // old challenges before new ones arrive.
                    it.onClosed = {
                        presenter.onCloseChallengeList()
                        challengeAdapter.setItems(listOf())
                        challengeDialog = null
                    }
                    it.view.findViewById<RecyclerView>(R.id.challengeList).adapter = challengeAdapter
                    it.view.findViewById<RecyclerView>(R.id.challengeList).layoutManager = LinearLayoutManager(requireContext())
                    it.view.findViewById<ImageView>(R.id.close).setOnClickListener { _ ->
                        challengeDialog?.hide()
                    }
                }
                .show()
        }
    }

    override fun hideInvitationHelp() {
        invitationDialog?.hide()
    }

    override fun hideChallengeList() {
        challengeDialog?.hide()
    }

    /**
     * Returns true when a dialog absorbed the press, so the host does not also go back.
     */
    override fun onBackPressed(): Boolean {
        // 順次消していく
        return when {
            // The invitation dialog is checked first, so if both are open it closes first and the
            // next press closes the challenge list.
            invitationDialog != null -> {
                invitationDialog?.hide()
                true
            }
            challengeDialog != null -> {
                challengeDialog?.hide()
                true
            }
            else -> false
        }
    }

    override fun showChallengeDialog() {
        presenter.showChallengeDialog()
    }

    private fun setupRecyclerView(recyclerView: RecyclerView) {
        recyclerView.layoutManager = layoutManager
        recyclerView.adapter = adapter
        // 12 dp converted to pixels sets the vertical gap between rows.
        recyclerView.addItemDecoration(VerticalSpacingItemDecoration(requireContext().dp2px(12).toInt()))
        recyclerView.addOnChildAttachStateChangeListener(object : RecyclerView.OnChildAttachStateChangeListener {
            override fun onChildViewAttachedToWindow(view: View) {
                // This can be NO_POSITION for a view that is being removed or whose adapter data
                // is pending.
                val position = recyclerView.getChildAdapterPosition(view)
                val row = adapter.getItem(position)
                // Runs on every attach, so a row scrolled out of view and back in is reported
                // again.
                presenter.onViewItem(row, position)

                // ステージング/QAビルドのみ、contentDescriptionに文字列を書き込む
                if (position != RecyclerView.NO_POSITION && BuildUtil.isStagingOrQa()) {
                    // For example, a Header row with points enabled is labeled
                    // Live_HeaderWithPoint, and any other row gets Live_ plus its class name.
                    view.contentDescription = "Live_${if (row is LiveTopRow.Header && row.isBranodexPointEnabled) "HeaderWithPoint" else row.javaClass.simpleName}"
                }
            }

            override fun onChildViewDetachedFromWindow(view: View) = Unit
        })
        // ポイントが有効な場合のみ先頭の表示位置を追跡する
        if (presenter.isBranodexPointEnabled()) {
            trackFirstVisiblePosition()
        }
        // 最後に表示された位置を測定
        trackMaxVisiblePosition()
        requireView().findViewById<SwipeRefreshLayout>(R.id.refreshLayout).setOnRefreshListener {
            presenter.refresh()
        }
    }

    private fun trackMaxVisiblePosition() {
        // Updates happen only on scroll events, so rows visible without scrolling are covered by
        // the current position read in getMaxLastVisiblePosition.
        requireView().findViewById<RecyclerView>(R.id.recyclerView).addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                super.onScrolled(recyclerView, dx, dy)

                val current = layoutManager.findLastVisibleItemPosition()
                if (lastMaxVisiblePosition < current) lastMaxVisiblePosition = current
            }
        })
    }

    private fun trackFirstVisiblePosition() {
        requireView().findViewById<RecyclerView>(R.id.recyclerView).addOnScrollListener(object : RecyclerView.OnScrollListener() {
            // Starts at 0, so the callback cannot fire until the list has left the top at least
            // once.
            var lastFirstVisibleItemPosition: Int = 0
            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                super.onScrolled(recyclerView, dx, dy)

                val currentItemPosition = layoutManager.findFirstVisibleItemPosition()
                // 一番上のvisibleの位置が変わり、さらに0に到達して
                if (currentItemPosition == 0 && lastFirstVisibleItemPosition != 0) {
                    // この場合のみ、現在ポイントの位置に到達したとみなす
                    presenter.onScrolledToCurrentPoint()
                }

                if (currentItemPosition != lastFirstVisibleItemPosition) {
                    lastFirstVisibleItemPosition = currentItemPosition
                }
            }
        })
    }
}
