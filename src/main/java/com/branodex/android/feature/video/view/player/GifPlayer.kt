/*
 * Shows an animated GIF as a video-like player view by loading the URL with Glide into
 * gifImageView. Position, duration and seeking come from the drawable's frame decoder, which is
 * read out of Glide's private state through reflection. Until the GIF arrives, seek and play
 * requests are kept in initialPosition and initialIsPlaying and applied once in the load listener.
 * Rx subscriptions go to an AutoUnsubscribableImpl delegate that starts when the view is attached
 * to a window and stops when it is detached.
 */
package com.branodex.android.feature.video.view.player

import android.content.Context
import android.graphics.drawable.Drawable
import android.util.AttributeSet
import android.view.LayoutInflater
import com.bumptech.glide.Glide
import com.bumptech.glide.gifdecoder.GifDecoder
import com.bumptech.glide.gifdecoder.StandardGifDecoder
import com.bumptech.glide.load.DataSource
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.bumptech.glide.load.engine.GlideException
import com.bumptech.glide.load.resource.gif.GifDrawable
import com.bumptech.glide.request.RequestListener
import com.bumptech.glide.request.target.Target
import com.branodex.android.extension.AutoUnsubscribable
import com.branodex.android.extension.AutoUnsubscribableImpl
import com.branodex.android.extension.switch
import com.branodex.android.feature.video.R
import com.branodex.android.feature.video.VideoContract
import kotlinx.android.synthetic.main.video_player_gif.view.*
import rx.Completable
import rx.Observable
import rx.Single
import rx.Subscription

class GifPlayer : BasePlayer, AutoUnsubscribable {
    /**
     * Set only in onResourceReady when the loaded resource is a GifDrawable, so each use checks
     * isInitialized first.
     */
    private lateinit var gifDrawable: GifDrawable
    /**
     * Taken from gifDrawable at load time and used to work out position and duration.
     */
    private lateinit var gifDecoder: GifDecoder

    /**
     * Nothing in this class changes it from 0.
     */
    override var bufferProgress: Float = 0F
    /**
     * Treats every frame as lasting as long as frame 0. Frame index 5 with a 40 ms delay gives 200
     * ms. It is 0 until a GIF has loaded.
     */
    override val currentPosition: Long
        get() = if (::gifDecoder.isInitialized) {
            gifDecoder.currentFrameIndex.toLong() * gifDecoder.getDelay(0)
        } else {
            0L
        }
    /**
     * Frame 0's delay times the frame count, so 25 frames at 40 ms give 1000 ms.
     */
    override val duration: Long
        get() = if (::gifDecoder.isInitialized) {
            gifDecoder.getDelay(0).toLong() * gifDecoder.frameCount
        } else {
            0L
        }
    override val isPlaying: Boolean
        get() = if (::gifDrawable.isInitialized) {
            gifDrawable.isRunning
        } else {
            // Before a GIF has loaded, reports the play state that was asked for, which the
            // listener later applies.
            initialIsPlaying
        }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        startSubscribing()
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        stopSubscribing()
    }

    constructor(context: Context) : this(context, null)
    constructor(context: Context, attrs: AttributeSet?) : this(context, attrs, 0)

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(context, attrs, defStyleAttr) {
        // attachToRoot is true, so gifImageView becomes a child of this view.
        LayoutInflater.from(context).inflate(R.layout.video_player_gif, this, true)
    }

    override fun setup(
        videoUrl: String,
        loop: Boolean,
        hasSound: Boolean,
        useCache: Boolean,
        isReleaseOnDetached: Boolean
    ) {
        super.setup(videoUrl, loop, hasSound, useCache, isReleaseOnDetached)
        Glide.with(context)
            .load(videoUrl)
            .diskCacheStrategy(DiskCacheStrategy.NONE)
            .listener(
                object : RequestListener<Drawable> {
                    override fun onResourceReady(
                        resource: Drawable,
                        model: Any,
                        target: Target<Drawable>?,
                        dataSource: DataSource,
                        isFirstResource: Boolean
                    ): Boolean {
                        // Other drawable types skip the GIF setup but still count as loaded.
                        if (resource is GifDrawable) {
                            gifDrawable = resource
                            gifDecoder = extractGifDecoder(resource)
                            // Applies the play or pause state that was asked for before the GIF
                            // arrived.
                            if (initialIsPlaying) {
                                gifDrawable.start()
                            } else {
                                gifDrawable.stop()
                            }
                            // loop chooses between a loop count of Int.MAX_VALUE and a single
                            // play-through.
                            gifDrawable.setLoopCount(loop.switch(Int.MAX_VALUE, 1))
                            // Applies a seek made before loading, or starts at frame 0 if none was
                            // made.
                            seekTo(gifDrawable, initialPosition ?: 0L)
                        }
                        notifyLoaded()
                        // Returning false lets Glide go on and put the drawable into gifImageView.
                        return false
                    }

                    // Returning false leaves failure handling to Glide, and notifyLoaded is not
                    // called on this path.
                    override fun onLoadFailed(
                        e: GlideException?,
                        model: Any?,
                        target: Target<Drawable>,
                        isFirstResource: Boolean
                    ): Boolean = false
                }
            )
            .into(gifImageView)
    }

    override fun seekTo(position: Long) {
        if (::gifDrawable.isInitialized) {
            seekTo(gifDrawable, position)
        } else {
            // Kept for the load listener, which seeks to it once the GIF is ready.
            initialPosition = position
        }
    }

    fun seekTo(gifDrawable: GifDrawable, position: Long) {
        // Maps the time linearly onto frames. With a 1000 ms duration and 25 frames, 400 ms gives
        // 0.4 × 25 = frame 10.
        val newFrameIndex = (position.toFloat() / duration * extractGifDecoder(gifDrawable).frameCount).toInt()
        val gifFrameLoaderClazz = StandardGifDecoder::class.java
        // Writes the decoder's current frame index through reflection
        val frameIndexField = gifFrameLoaderClazz.getDeclaredField("framePointer").apply {
            isAccessible = true
        }
        // Each call to extractGifDecoder repeats the reflection lookups to reach the same decoder
        // object.
        frameIndexField.setInt(extractGifDecoder(gifDrawable), newFrameIndex)
    }

    override fun doPlayInternal(trigger: VideoContract.PlaybackTrigger) {
        // Before a GIF has loaded, play and pause do nothing here.
        if (::gifDrawable.isInitialized) {
            gifDrawable.start()
        }
    }

    override fun doPauseInternal(trigger: VideoContract.PlaybackTrigger) {
        if (::gifDrawable.isInitialized) {
            gifDrawable.stop()
        }
    }

    // Reads the decoder out of the drawable's private frame loader through reflection
    private fun extractGifDecoder(gifDrawable: GifDrawable): GifDecoder {
        // GifState is the drawable's nested state class, and an instance of it is what
        // constantState returns.
        val gifStateClazz = Class.forName("com.bumptech.glide.load.resource.gif.GifDrawable\$GifState")
        val frameLoaderField = gifStateClazz.getDeclaredField("frameLoader").apply {
            isAccessible = true
        }
        // The frame loader lives on the shared state, not on the drawable itself.
        val frameLoader = frameLoaderField.get(gifDrawable.constantState)

        val gifFrameLoaderClazz = Class.forName("com.bumptech.glide.load.resource.gif.GifFrameLoader")
        val gifDecoderField = gifFrameLoaderClazz.getDeclaredField("gifDecoder").apply {
            isAccessible = true
        }
        // The frame loader's decoder is the one that keeps the current frame index read by
        // currentPosition.
        return gifDecoderField.get(frameLoader) as GifDecoder
    }

    /**
     * Holds the subscriptions. The overrides below forward to it, and with() brings its member
     * extensions into scope.
     */
    private val autoUnsubscribeDelegate = AutoUnsubscribableImpl()
    override fun add(subscription: Subscription) = autoUnsubscribeDelegate.add(subscription)
    override fun Completable.autoUnsubscribe() = with(autoUnsubscribeDelegate) { this@autoUnsubscribe.autoUnsubscribe() }
    override fun <T> Observable<T>.autoUnsubscribe() = with(autoUnsubscribeDelegate) { this@autoUnsubscribe.autoUnsubscribe() }
    override fun <T> Single<T>.autoUnsubscribe() = with(autoUnsubscribeDelegate) { this@autoUnsubscribe.autoUnsubscribe() }
    override fun startSubscribing() = autoUnsubscribeDelegate.startSubscribing()
    override fun stopSubscribing() = autoUnsubscribeDelegate.stopSubscribing()
}
