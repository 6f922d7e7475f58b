/*
 * Shows an article's images full-screen in a paged, swipe-to-dismiss dialog. The companion factory
 * picks preview URLs from the article's image parts and stores them, the target URL and the
 * article id in the arguments bundle. onActivityCreated reads these back and passes them to the
 * injected presenter. setImages fills the adapter and jumps to the target page. Each page change
 * updates the "n/total" label, notifies the presenter and records the adapter's current page,
 * while the view binding exists only between onCreateView and onDestroyView.
 */
package com.branodex.android.presentation.modules.imagepreview

import android.app.Dialog
import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.Window
import android.widget.Toast
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentManager
import androidx.viewpager.widget.ViewPager
import com.branodex.android.BranodexApplication
import com.branodex.android.R
import com.branodex.android.databinding.DialogImagePreviewBinding
import com.branodex.android.entity.CachedArticle
import com.branodex.android.entity.cachedarticle.contentpart.ImagePart
import com.branodex.android.entity.log.Location
import com.branodex.android.extension.setSource
import com.branodex.android.presentation.internal.di.components.DaggerActivityComponent
import com.branodex.android.presentation.internal.di.modules.ActivityModule
import com.branodex.android.presentation.modules.BaseActivity
import com.branodex.android.presentation.modules.BasePresenterDialogFragment
import com.branodex.android.presentation.view.adapter.PreviewAdapter
import javax.inject.Inject

class PreviewDialogFragment : BasePresenterDialogFragment(), ImagePreviewView {

    /**
     * The adapter is built on first access and needs childFragmentManager, so nothing may read
     * previewAdapter before the fragment is attached.
     */
    private val adapterLazy = lazy {
        PreviewAdapter(childFragmentManager)
    }
    val previewAdapter by adapterLazy

    @Inject
    lateinit var presenter: ImagePreviewPresenter

    private var binding: DialogImagePreviewBinding? = null

    private val pageChangeListener = object : ViewPager.SimpleOnPageChangeListener() {
        override fun onPageSelected(position: Int) {
            updatePageDisplay()
            presenter.onPageSelected(position)
            previewAdapter.currentPage = position
        }
    }

    override fun getUrls(): List<String> = previewAdapter.urls

    fun updatePageDisplay() {
        binding?.apply {
            // For example, currentItem 0 with five URLs shows "1/5"; with no binding the method
            // does nothing.
            pageDisplay.text = String.format("%d/%d", viewPager.currentItem + 1, previewAdapter.count)
        } ?: return
    }
    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        // These arguments must come from createInstance, or the !! throws; a missing article id
        // reads as 0.
        val imageUrls = arguments!!.getStringArrayList(imageUrlsKey)!!
        val targetImageUrl = arguments!!.getString(targetImageUrlKey)!!
        val articleId = arguments!!.getLong(articleIdKey)
        presenter.create(this, imageUrls, articleId, targetImageUrl)
        // The window exists only once the dialog is built, so the full-screen layout is set here
        // rather than in onCreate.
        dialog?.window?.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Injection has to run in onCreate, because onActivityCreated, onStart and onStop all use
        // presenter.
        DaggerActivityComponent.builder()
            .activityModule(ActivityModule(activity as BaseActivity))
            .applicationComponent((requireActivity().applicationContext as BranodexApplication).applicationComponent)
            .build().inject(this)
        add(presenter)
        // This is set before onCreateDialog builds the dialog, so the transparent theme applies to
        // it.
        setStyle(DialogFragment.STYLE_NO_TITLE, R.style.TransparentDialogTheme)
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        return super.onCreateDialog(savedInstanceState).apply {
            requestWindowFeature(Window.FEATURE_NO_TITLE)
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        binding = DialogImagePreviewBinding.inflate(inflater, container, false)
        return binding!!.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Dropping the binding means later callbacks see null and skip their view work.
        binding = null
    }

    override fun onStart() {
        super.onStart()
        // Selecting the first page fires no event, so the listener is run by hand to sync the
        // label and presenter with the page shown on each start.
        binding?.viewPager?.let {
            pageChangeListener.onPageSelected(
                it.currentItem
            )
        }
    }

    override fun onStop() {
        super.onStop()
        presenter.onStop()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding?.apply {
            backArrow.setOnClickListener(this@PreviewDialogFragment::onBackArrowClicked)
            viewPager.adapter = previewAdapter
            viewPager.addOnPageChangeListener(pageChangeListener)
            // Dismissing with state loss allowed lets a finished swipe close the dialog even after
            // state has been saved.
            swipeLayout.setOnSwiped {
                dismissAllowingStateLoss()
            }
            swipeLayout.setOnProgress(SwipeProgressListener(swipeLayout))
        } ?: return
    }

    private fun onBackArrowClicked(view: View) {
        dismissAllowingStateLoss()
    }

    override fun setImages(images: List<String>, defaultImage: String) {
        previewAdapter.urls = images
        // If defaultImage is not in the list, indexOf gives -1 and the pager keeps its page. This
        // happens, for example, with a target whose original URL was a non-GIF and was filtered
        // out.
        val position = previewAdapter.urls.indexOf(defaultImage)
        if (position != -1) {
            // false jumps straight to the page without the scroll animation.
            binding?.viewPager?.setCurrentItem(position, false)
        }
        updatePageDisplay()
    }

    override fun show(
        manager: FragmentManager,
        tag: String?
    ) {
        // The transaction is committed with state loss allowed, so showing the dialog after the
        // host has saved its state does not throw.
        manager.beginTransaction().let {
            it.add(this, tag)
            it.commitAllowingStateLoss()
        }
    }

    override fun showDownloadError() {
        Toast.makeText(context, R.string.download_image_error, Toast.LENGTH_SHORT).show()
    }

    companion object {
        private const val imageUrlsKey = "imageUrls"
        private const val targetImageUrlKey = "targetImageUrl"
        private const val articleIdKey = "article_id"

        @JvmStatic
        fun getInstance(article: CachedArticle, target: String, source: Location): PreviewDialogFragment {
            // preview対象
            val viewList = article.content.filterIsInstance<ImagePart>()
            // Parts without a preview URL are dropped, so there can be fewer pages than image
            // parts.
            val previewUrls = viewList.mapNotNull {
                getPreviewUrl(it)
            }
            return createInstance(ArrayList(previewUrls), article.articleId, target, source)
        }

        private fun createInstance(
            imageUrls: ArrayList<String>,
            articleId: Long,
            targetImageUrl: String,
            source: Location
        ): PreviewDialogFragment {
            val bundle = Bundle()
            bundle.putStringArrayList(imageUrlsKey, imageUrls)
            bundle.putString(targetImageUrlKey, targetImageUrl)
            bundle.putLong(articleIdKey, articleId)
            bundle.setSource(source)
            return PreviewDialogFragment().apply {
                arguments = bundle
            }
        }

        // With an original URL only GIFs are previewed; otherwise src is used
        private fun getPreviewUrl(imagePart: ImagePart): String? {
            return imagePart.run {
                // lastPathSegment ignores any query string, so a path ending in "photo.gif?w=100"
                // matches. The check is case-sensitive, so ".GIF" gives null, and so does a ".jpg"
                // original even when src is set.
                if (!originalUrl.isNullOrEmpty()) {
                    val fileName = Uri.parse(originalUrl).lastPathSegment
                    if (fileName?.endsWith(".gif") == true) originalUrl else null
                } else {
                    // An empty or null originalUrl falls back to src, which may itself be null and
                    // so drop the part.
                    src
                }
            }
        }
    }
}
