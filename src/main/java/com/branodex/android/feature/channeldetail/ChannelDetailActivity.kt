/*
 * Shows one channel's detail screen: a banner or logo header, a description, a follow button and a
 * content list, all driven by an injected presenter. onCreate registers the back handler, inflates
 * the layout, injects the presenter and reads the channel id from the launching link. If there is
 * no id, it shows an error toast and finishes. Otherwise it sets up the toolbar and list, then
 * calls presenter.setup followed by onAttachView. The presenter then pushes state through the View
 * contract methods, and taps, back presses and list rows coming into view are reported back to it.
 */
package com.branodex.android.feature.channeldetail

import android.content.Intent
import android.graphics.Color
import android.graphics.drawable.Drawable
import android.os.Bundle
import android.view.MenuItem
import android.view.View
import android.widget.Toast
import androidx.activity.OnBackPressedCallback
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.bumptech.glide.request.target.CustomTarget
import com.bumptech.glide.request.transition.Transition
import com.branodex.android.entity.Article
import com.branodex.android.entity.ChannelNavigation
import com.branodex.android.extension.ScaleType
import com.branodex.android.extension.closeActivityTransition
import com.branodex.android.extension.gone
import com.branodex.android.extension.getQuerySourceLocation
import com.branodex.android.extension.hide
import com.branodex.android.extension.load
import com.branodex.android.extension.openActivityTransition
import com.branodex.android.extension.show
import com.branodex.android.feature.channeldetail.databinding.ActivityChannelnavigationChanneldetailBinding
import com.branodex.android.feature.channeldetail.view.ChannelDetailItemDecoration
import com.branodex.android.feature.contentlist.model.ContentListRow
import com.branodex.android.feature.contentlist.view.ContentListAdapter
import com.branodex.android.feature.contentlist.view.ContentListLayoutManager
import com.branodex.android.presentation.modules.BaseActivity
import com.branodex.android.presentation.view.custom.Action
import com.branodex.android.presentation.view.custom.ActionBottomSheet
import com.branodex.android.util.GlideApp
import com.branodex.android.util.ShareUtil
import com.branodex.android.entity.log.Location
import javax.inject.Inject

class ChannelDetailActivity : BaseActivity(), ChannelDetailContract.View {
    /**
     * Filled by inject() in onCreate. Reading it earlier throws
     * UninitializedPropertyAccessException.
     */
    @Inject lateinit var presenter: ChannelDetailPresenter
    /**
     * Lazy so the adapter is built only after injection has set presenter. Its first use is
     * setupList, which runs after inject().
     */
    private val adapter by lazy { ContentListAdapter(this, presenter) }
    private val getAdapter get() = adapter

    private lateinit var binding: ActivityChannelnavigationChanneldetailBinding

    private lateinit var layoutManager: ContentListLayoutManager

    private fun init() {
        setSupportActionBar(binding.toolbar)
        supportActionBar?.setDisplayHomeAsUpEnabled(true)
    }

    private fun onAddToTabClicked(view: View) {
        presenter.onClickAddToTab()
    }

    private fun onMoveToTabClicked(view: View) {
        presenter.onClickMoveToTab()
    }

    private fun setupList() {
        // The column count is a resource value, so it can vary with the device configuration.
        val columnCount = resources.getInteger(com.branodex.android.feature.contentlist.R.integer.coupon_column)
        layoutManager = ContentListLayoutManager(this, columnCount, getAdapter)
        binding.list.layoutManager = layoutManager
        binding.list.adapter = getAdapter
        binding.list.addItemDecoration(ChannelDetailItemDecoration(this))
        // Reports each row when its view attaches to the window, which happens as it scrolls into
        // view. A row that scrolls out and back in is reported again.
        binding.list.addOnChildAttachStateChangeListener(
            object : RecyclerView.OnChildAttachStateChangeListener {
                override fun onChildViewDetachedFromWindow(view: View) = Unit
                override fun onChildViewAttachedToWindow(view: View) {
                    val position = binding.list.getChildAdapterPosition(view)
                    // Views that have no adapter position, for example ones being removed, are
                    // skipped so getItem is never called with NO_POSITION.
                    if (position != RecyclerView.NO_POSITION) {
                        presenter.onViewContent(getAdapter.getItem(position), position)
                    }
                }
            }
        )
    }

    override fun hideProgress() {
        binding.progressBar.hide()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        openActivityTransition(com.branodex.android.R.anim.activity_in, com.branodex.android.R.anim.activity_out)
        super.onCreate(savedInstanceState)
        // Tells the presenter about the back press. It then disables itself and re-dispatches, so
        // the default back handling runs. Without isEnabled = false, the re-dispatch would land in
        // this same callback again.
        this.onBackPressedDispatcher.addCallback(
            this,
            object : OnBackPressedCallback(true) {
                override fun handleOnBackPressed() {
                    presenter.onClickBack()
                    isEnabled = false
                    this@ChannelDetailActivity.onBackPressedDispatcher.onBackPressed()
                }
            }
        )
        binding = ActivityChannelnavigationChanneldetailBinding.inflate(layoutInflater)
        setContentView(binding.root)

        // Must run before anything touches adapter or presenter, since both depend on the injected
        // presenter.
        DaggerChannelDetailComponent
            .builder()
            .appComponent(applicationComponent)
            .activityModule(activityModule)
            .build()
            .inject(this)

        val querySourceLocation = intent.getQuerySourceLocation()
        // Only branodex://v3_channels/{channelId} links carry a channel id
        val channelId = intent?.data?.let { uri ->
            if (uri.scheme != "branodex" || uri.host != "v3_channels") {
                return@let null
            }
            uri.pathSegments.getOrNull(0)
        }
        // Returns before init, setupList and presenter.setup, so the presenter is never given this
        // view.
        if (channelId == null) {
            Toast.makeText(this, com.branodex.android.R.string.message_error_loading, Toast.LENGTH_SHORT).show()
            showPreviousPage()
            return
        }
        // The toolbar and list are ready before the presenter receives the view, so items it
        // pushes have an adapter to land in.
        init()
        setupList()
        // A missing query source location is replaced with a fallback Location so setup always
        // gets a non-null value.
        presenter.setup(this, channelId, querySourceLocation ?: Location(""))
        presenter.onAttachView()
    }

    /**
     * Any menu item, not only the up arrow, is reported to the presenter as a back action. The
     * return value comes from the superclass.
     */
    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        presenter.onClickBack()
        return super.onOptionsItemSelected(item)
    }

    /**
     * The description is set right away, independent of the banner load. With the memory cache
     * skipped, each call reloads the banner from the disk cache or the network.
     */
    override fun setChannelDetail(channel: ChannelNavigation.Channel) {
        GlideApp.with(binding.banner)
            .load(channel.bannerUrl ?: "")
            .dontTransform()
            .diskCacheStrategy(DiskCacheStrategy.ALL)
            .skipMemoryCache(true)
            .into(object : CustomTarget<Drawable>() {
                override fun onLoadCleared(placeholder: Drawable?) {
                    // Do Nothing
                }

                // Without a banner, the channel logo becomes the header (placeholder no_image,
                // fit-center scaling), and the banner and title text are hidden.
                override fun onLoadFailed(errorDrawable: Drawable?) {
                    super.onLoadFailed(errorDrawable)
                    binding.titleLogo.load(
                        channel.logoUrl,
                        placeholder = com.branodex.android.R.drawable.no_image,
                        scaleType = ScaleType.FitCenter
                    )
                    binding.titleLogo.show()
                    binding.banner.gone()
                    binding.titleText.gone()
                }

                // With a banner, the channel name is shown as text over it and the logo is hidden.
                override fun onResourceReady(resource: Drawable, transition: Transition<in Drawable>?) {
                    binding.banner.setImageDrawable(resource)
                    binding.titleText.run {
                        text = channel.name
                        show()
                    }
                    binding.titleLogo.gone()
                }
            })
        binding.description.text = channel.description
    }

    /**
     * Both listeners are rebound on every call, to the same handlers. Exactly one button is
     * visible afterwards: the move-to-tab button when followed, the add-to-tab button otherwise.
     */
    override fun setFollowButtonState(channel: ChannelNavigation.Channel, isFollowed: Boolean) {
        binding.followButton.setOnClickListener(::onAddToTabClicked)
        binding.unfollowButton.setOnClickListener(::onMoveToTabClicked)
        if (isFollowed) {
            binding.followButton.gone()
            binding.unfollowButton.show()
            binding.unfollowButton.text = "タブに移動"
            binding.unfollowButton.setTextColor(Color.parseColor("#FF4600"))
            binding.unfollowButton.setBackgroundResource(com.branodex.android.feature.channeldetail.R.drawable.btn_channeldetail_move_to_tab)
        } else {
            binding.followButton.show()
            binding.followButton.text = "タブに追加"
            binding.followButton.setBackgroundResource(com.branodex.android.feature.channeldetail.R.drawable.btn_channeldetail_add_to_tab)
            binding.unfollowButton.gone()
        }
    }

    /**
     * Shows or hides the progress indicator while a follow request is running.
     */
    override fun setFollowingState(isFollowing: Boolean) {
        if (isFollowing) {
            binding.followingProgress.show()
        } else {
            binding.followingProgress.hide()
        }
    }

    /**
     * The rows and the optional diff result are passed straight to the adapter.
     */
    override fun setItems(items: List<ContentListRow>, diff: DiffUtil.DiffResult?) {
        getAdapter.setItems(items, diff)
    }

    override fun showActionDialog(article: Article, isTypeClip: Boolean) {
        // isTypeClip picks both the label and the presenter call: unclip when the article is
        // already clipped, clip when it is not.
        val clipAction: Pair<String, () -> Unit> =
            if (isTypeClip) {
                getString(com.branodex.android.R.string.article_action_unclip) to { presenter.onClickUnclip(article) }
            } else {
                getString(com.branodex.android.R.string.article_action_clip) to { presenter.onClickClip(article) }
            }

        // The sheet lists the clip toggle first and share second. Share opens the system chooser
        // with an intent built from the article title and share URL.
        val actions = arrayOf(
            Action(
                clipAction.first,
                com.branodex.android.R.drawable.ic_clip,
                clipAction.second
            ),
            Action(
                getString(com.branodex.android.R.string.article_action_share),
                com.branodex.android.R.drawable.ic_share_black
            ) {
                startActivity(
                    Intent.createChooser(
                        ShareUtil.buildShareIntent(
                            title = article.title,
                            url = article.shareUrl()
                        ),
                        getString(com.branodex.android.R.string.article_action_share_title)
                    )
                )
            }
        )
        // The spread operator passes the array as the sheet's vararg actions.
        ActionBottomSheet(this, *actions)
            .show()
    }

    override fun showFollowCompleted(channelName: String) {
        // The message is the channel name followed by a fixed suffix.
        Toast.makeText(this, channelName + "をフォローしました", Toast.LENGTH_SHORT).show()
    }

    override fun showLoadError() {
        Toast.makeText(this, "エラーが発生しました。時間をおいてお試しください。", Toast.LENGTH_SHORT).show()
    }

    /**
     * Used both by the presenter and by onCreate when the link has no channel id. The close
     * transition plays no enter animation and activity_back_out as the exit.
     */
    override fun showPreviousPage() {
        finish()
        closeActivityTransition(0, com.branodex.android.R.anim.activity_back_out)
    }
}
