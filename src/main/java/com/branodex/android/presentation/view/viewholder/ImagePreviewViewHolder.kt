/*
 * Shows one zoomable image preview for a URL string, with a progress bar and a callback for taps
 * outside the image. The init block injects progressGlideProvider, which must happen before
 * bindItem, because bindItem calls loadImage. loadImage registers a progress listener with the
 * provider and starts a Glide load into the PhotoView. ProgressUpdateListener updates the
 * ProgressBar through the view's handler, and OutsideImageTapListener sends taps that miss the
 * image to the owner's callback.
 */
package com.branodex.android.presentation.view.viewholder

import android.graphics.drawable.Drawable
import android.net.Uri
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.ProgressBar
import com.bumptech.glide.Glide
import com.bumptech.glide.load.DataSource
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.bumptech.glide.load.engine.GlideException
import com.bumptech.glide.load.resource.gif.GifDrawable
import com.bumptech.glide.request.RequestListener
import com.bumptech.glide.request.target.Target
import com.github.chrisbanes.photoview.OnViewTapListener
import com.github.chrisbanes.photoview.PhotoView
import com.branodex.android.BranodexApplication
import com.branodex.android.R
import com.branodex.android.extension.fadeOut
import com.branodex.android.extension.show
import com.branodex.android.util.ProgressGlideProvider
import javax.inject.Inject

class ImagePreviewViewHolder(itemView: View, val onOutsideOfImageClickListener: () -> Unit) : BaseViewHolder<String>(itemView) {

    /**
     * Set by the inject call in init; reading it before that throws
     * UninitializedPropertyAccessException.
     */
    @Inject lateinit var progressGlideProvider: ProgressGlideProvider

    /**
     * Set only when a load finishes with a GifDrawable; nothing in this class clears it.
     */
    var gifDrawable: GifDrawable? = null

    init {
        // The application object must be a BranodexApplication, otherwise this cast throws.
        itemView.context.applicationContext.let {
            (it as BranodexApplication).applicationComponent.inject(this)
        }
    }

    private fun loadImage() {
        item?.let {
            itemView.run {
                loadImageWithProgress(it, findViewById<PhotoView>(R.id.image), ProgressUpdateListener(itemView))
            }
        }
    }

    private fun isGifImage(): Boolean {
        // Only the last path segment is checked, so a query string is ignored: a path ending in
        // cat.gif followed by ?s=1 counts as a GIF. A path ending in .GIF does not, because the
        // match is case-sensitive. A URI with no path segment gives false.
        return Uri.parse(item).lastPathSegment?.endsWith(".gif") ?: false
    }

    private fun loadImageWithProgress(url: String,
                                      imageView: ImageView,
                                      progressListener: (progress: Int, fadeOut: Boolean) -> (Unit)) {
        // The listener is registered under the same URL before the request starts.
        progressGlideProvider.addProgressListener(url, progressListener)
        Glide.with(itemView.context)
                .load(url)
                .diskCacheStrategy(DiskCacheStrategy.NONE)
                .listener(object : RequestListener<Drawable> {
                    override fun onResourceReady(resource: Drawable, model: Any, target: Target<Drawable>?, dataSource: DataSource, isFirstResource: Boolean): Boolean {
                        if (resource is GifDrawable) {
                            gifDrawable = resource
                        }
                        // Returning false lets Glide still set the drawable on the PhotoView.
                        return false
                    }

                    override fun onLoadFailed(e: GlideException?, model: Any?, target: Target<Drawable>, isFirstResource: Boolean): Boolean {
                        // Returning true marks the failure as handled, so Glide does not pass it
                        // on to the target.
                        return true
                    }
                })
                .into(imageView)
    }

    override fun onView() {
        // Only GIF items are loaded again here; other images keep what bindItem loaded.
        if (isGifImage()) {
            loadImage()
        }
    }

    override fun bindItem(item: String, position: Int) {
        super.bindItem(item, position)
        itemView.run {
            findViewById<PhotoView>(R.id.image).apply {
                // The tap listener is set again on every bind, replacing the one from the previous
                // item.
                setOnViewTapListener(OutsideImageTapListener(itemView, this@ImagePreviewViewHolder))
            }

        }
        loadImage()
    }

    /***
     * Tapping on the image area will trigger onTap callback.
     * Inside our onTap callback, if the touched x, y coordinate is outside of the zoomed image area, dismiss the viewer.
     */
    private class OutsideImageTapListener(private val itemView: View,
                                          private val holder: ImagePreviewViewHolder) : OnViewTapListener {
        override fun onViewTap(view: View, x: Float, y: Float) {
            val displayRect = itemView.findViewById<PhotoView>(R.id.image).displayRect
            // A null displayRect counts as outside, because the comparison with true fails.
            if (displayRect?.contains(x, y) != true) {
                holder.onOutsideOfImageClickListener()
            }
        }
    }

    private class ProgressUpdateListener(private val view: View) : (Int, Boolean) -> Unit {
        override fun invoke(progress: Int, fadeOut: Boolean) {
            showProgress(progress, fadeOut)
        }

        private fun showProgress(progress: Int, fadeOut: Boolean) {
            view.run {
                // Posts to the view's handler, so the ProgressBar is changed on the thread that
                // owns the view, whichever thread reports progress.
                handler.post {
                    findViewById<ProgressBar>(R.id.progress).apply {
                        show()
                        setProgress(progress)
                        if (fadeOut) {
                            this.fadeOut()
                        }
                    }
                }
            }
        }
    }


    companion object {

        @JvmStatic
        fun getInstance(inflater: LayoutInflater,
                        parent: ViewGroup,
                        onOutsideOfImageClickListener: () -> Unit): ImagePreviewViewHolder {
            val view = inflater.inflate(R.layout.listrow_image_preview, parent, false)
            return ImagePreviewViewHolder(view, onOutsideOfImageClickListener)
        }
    }
}
