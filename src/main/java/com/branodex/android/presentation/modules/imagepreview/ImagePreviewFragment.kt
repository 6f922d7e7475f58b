/*
 * Shows one image from the required URL argument, loaded with Glide, with a progress bar over it.
 * onAttach injects dependencies and reads the URL, onCreateView and onDestroyView own the binding,
 * and onViewCreated wires the tap handler and starts loadImage. loadImage registers a
 * ProgressUpdater with ProgressGlideProvider under the URL. Each update is posted to a handler
 * that then drives the bar. GIF URLs are loaded again whenever the page becomes visible with a
 * view present. A tap outside the drawn image dismisses the parent PreviewDialogFragment.
 */
package com.branodex.android.presentation.modules.imagepreview

import android.content.Context
import android.graphics.drawable.Drawable
import android.net.Uri
import android.os.Bundle
import android.os.Handler
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.Toast
import com.bumptech.glide.load.DataSource
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.bumptech.glide.load.engine.GlideException
import com.bumptech.glide.request.RequestListener
import com.bumptech.glide.request.target.Target
import com.branodex.android.BranodexApplication
import com.branodex.android.R
import com.branodex.android.databinding.ListrowImagePreviewBinding
import com.branodex.android.extension.fadeIn
import com.branodex.android.extension.fadeOut
import com.branodex.android.presentation.modules.ScrollableFragment
import com.branodex.android.util.GlideApp
import com.branodex.android.util.ProgressGlideProvider
import javax.inject.Inject
import timber.log.Timber

class ImagePreviewFragment : ScrollableFragment() {

  /**
   * Nulled in onDestroyView, and every access goes through ?., so calls after the view is gone do
   * nothing.
   */
  private var binding: ListrowImagePreviewBinding? = null
  private lateinit var imageUrl: String
  @Inject
  lateinit var progressGlideProvider: ProgressGlideProvider

  override fun onAttach(context: Context) {
    super.onAttach(context)
    (context.applicationContext as BranodexApplication).applicationComponent.inject(this)
    // The URL argument is required: if it is missing, !! throws during attach.
    imageUrl = arguments?.getString(ARG_KEY_IMAGE_URL)!!
  }

  override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
    binding = ListrowImagePreviewBinding.inflate(inflater, container, false)
    return binding?.root
  }

  override fun onDestroyView() {
    super.onDestroyView()
    binding = null
  }

  override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
    binding?.apply {
      // Inside apply, this is the binding, which is passed along with the tap coordinates.
      image.setOnViewTapListener { view, x, y -> dismissOnTapOutside(this, this@ImagePreviewFragment, view, x, y) }
    }

    loadImage()
  }

  override fun setUserVisibleHint(isVisibleToUser: Boolean) {
    super.setUserVisibleHint(isVisibleToUser)

    // Only GIFs reload, and only when a view exists, because loadImage needs the view's context.
    if (currentVisibilityState == VisibilityState.VISIBLE && view != null && isGifImage()) {
      loadImage()
    }
  }

  private fun loadImage() {
    val handler = Handler()

    binding?.apply {
      // The spinner appears only if loading runs past 300 ms; a finish before then clears this
      // pending post through removeCallbacksAndMessages.
      handler.postDelayed({ fadeInProgress(this) }, 300)
      val progressListener = ProgressUpdater(handler, this)
      loadWithProgress(imageUrl, image, progressListener)
    }
  }

  private fun loadWithProgress(item: String, imageView: ImageView, progressListener: (progress: Int, finished: Boolean) -> Unit) {
    // Progress for this URL key reaches the ProgressUpdater, which posts each value to the
    // handler.
    progressGlideProvider.addProgressListener(item, progressListener)

    val requestListener = object : RequestListener<Drawable> {
      override fun onResourceReady(resource: Drawable, model: Any, target: Target<Drawable>?, dataSource: DataSource, isFirstResource: Boolean): Boolean {
        // Success and failure both report (100, true), so the bar fades out either way.
        progressListener(100, true)
        // Returning false lets Glide set the drawable on the ImageView.
        return false
      }

      override fun onLoadFailed(e: GlideException?, model: Any?, target: Target<Drawable>, isFirstResource: Boolean): Boolean {
        progressListener(100, true)
        // Returning true marks the failure handled, so Glide does not call the target's own
        // failure handling.
        return true
      }
    }
    try {
      // Returns without loading when the fragment has no view.
      GlideApp.with(view?.context ?: return).load(item).diskCacheStrategy(DiskCacheStrategy.NONE).listener(requestListener).into(imageView)
    } catch (e: OutOfMemoryError) {
      // An OutOfMemoryError triggers a GC request and one retry; a second failure is logged and
      // shown as a toast.
      System.gc()
      try {
        GlideApp.with(view?.context ?: return).load(item).diskCacheStrategy(DiskCacheStrategy.NONE).listener(requestListener).into(imageView)
      } catch (e: OutOfMemoryError) {
        Timber.e(e, e.message)
        Toast.makeText(context, R.string.error_loading_image, Toast.LENGTH_SHORT).show()
      }
    }
  }

  /**
   * Implements the (Int, Boolean) listener type, so it can be handed to the provider directly.
   */
  private class ProgressUpdater(private val handler: Handler, private val binding: ListrowImagePreviewBinding) : (Int, Boolean) -> Unit {

    override fun invoke(progress: Int, finished: Boolean) {
      postProgress(progress, finished)
    }

    private fun postProgress(progress: Int, finished: Boolean) {
      handler.post { updateProgress(finished, handler, binding, progress) }
    }

    companion object {
      private fun updateProgress(finished: Boolean, handler: Handler, binding: ListrowImagePreviewBinding, progress: Int) {
        if (finished) {
          // Clears every pending post on this handler, including the delayed fade-in and any
          // queued progress updates.
          handler.removeCallbacksAndMessages(null)
          binding.progress.fadeOut()
        } else {
          // The first non-final update switches the spinner to a determinate bar.
          binding.progress.isIndeterminate = false
          binding.progress.progress = progress
        }
      }
    }
  }

  private fun isGifImage(): Boolean {
    // For ".../a/cat.gif?x=1" the last segment is "cat.gif", so this is true. The match is
    // case-sensitive, and a URL with no path gives false.
    return Uri.parse(imageUrl).lastPathSegment?.endsWith(".gif") ?: false
  }

  companion object {

    /** Arguments Keys  */
    val ARG_KEY_IMAGE_URL = "imageUrl"

    private fun fadeInProgress(binding: ListrowImagePreviewBinding) {
      binding.progress.fadeIn()
      binding.progress.isIndeterminate = true
    }

    private fun dismissOnTapOutside(binding: ListrowImagePreviewBinding, fragment: ImagePreviewFragment, view: View, x: Float, y: Float) {
      // Taps inside the image's display rectangle are ignored; outside it, only a
      // PreviewDialogFragment parent is dismissed.
      val rect = binding.image.displayRect
      if (!rect.contains(x, y)) {
        (fragment.parentFragment as? PreviewDialogFragment)?.dismissAllowingStateLoss()
      }
    }
  }
}
