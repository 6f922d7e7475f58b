/*
 * Plays a single video ad inside a constraint layout, drawing frames on a texture view and
 * overlaying a thumbnail, a play icon, a progress spinner and an end card with a replay prompt.
 * Every player call is sent to one background handler thread through the view's coroutine scope.
 * Player callbacks arrive on that thread and are forwarded to the subclass hooks, which switch to
 * the main thread to change overlay visibility and notify the ad listener. bind must run before
 * the playback controls have any effect, and release tears the player down. Videos are cached on
 * disk and thumbnails in a shared in-memory cache, both held by the companion object.
 */
package com.branodex.ads.sdk.android.video

import android.content.Context
import android.content.ContextWrapper
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Color
import android.graphics.Typeface
import android.os.Handler
import android.os.HandlerThread
import android.os.Process
import android.util.AttributeSet
import android.util.LruCache
import android.util.TypedValue
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import android.widget.ProgressBar
import android.widget.TextView
import androidx.annotation.AttrRes
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.Group
import androidx.core.graphics.BlendModeColorFilterCompat
import androidx.core.graphics.BlendModeCompat
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.findViewTreeLifecycleOwner
import androidx.media3.common.C
import androidx.media3.common.MediaItem
import androidx.media3.common.PlaybackException
import androidx.media3.common.Player
import androidx.media3.database.StandaloneDatabaseProvider
import androidx.media3.datasource.DefaultHttpDataSource
import androidx.media3.datasource.cache.CacheDataSource
import androidx.media3.datasource.cache.LeastRecentlyUsedCacheEvictor
import androidx.media3.datasource.cache.SimpleCache
import androidx.media3.exoplayer.ExoPlayer
import androidx.media3.exoplayer.hls.HlsMediaSource
import androidx.media3.exoplayer.source.MediaSource
import androidx.media3.exoplayer.source.ProgressiveMediaSource
import androidx.media3.exoplayer.trackselection.DefaultTrackSelector
import androidx.media3.exoplayer.upstream.DefaultBandwidthMeter
import com.branodex.ads.sdk.android.BranodexAdsResponse
import com.branodex.ads.sdk.android.R
import com.google.firebase.perf.network.FirebasePerfOkHttpClient
import java.io.File
import java.io.IOException
import java.net.URL
import kotlin.coroutines.CoroutineContext
import kotlin.coroutines.EmptyCoroutineContext
import kotlin.coroutines.resume
import kotlin.coroutines.resumeWithException
import kotlinx.coroutines.CancellableContinuation
import kotlinx.coroutines.CompletableJob
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.async
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.suspendCancellableCoroutine
import kotlinx.coroutines.withContext
import kotlinx.coroutines.android.asCoroutineDispatcher
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock
import okhttp3.Call
import okhttp3.Callback
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.Response

/**
 * Base view for video ads: subclasses decide autoPlay and may override the player hooks, and the
 * view itself is the coroutine scope whose default dispatcher is the player thread.
 */
@Suppress("LeakingThis")
abstract class BranodexVideoAdView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    @AttrRes defStyleAttr: Int = 0
) : ConstraintLayout(context, attrs, defStyleAttr), CoroutineScope {

    /**
     * Handler on the dedicated player thread; it is also passed to the texture view and is the
     * player's looper.
     */
    private val playerHandler: Handler

    /**
     * Dispatcher for the player thread plus a Job that every coroutine launched from this view is
     * tied to.
     */
    private val jobContext: CoroutineContext

    init {
        // The thread runs at background priority so decoding and player bookkeeping stay off the
        // main thread.
        val playerHandlerThread = HandlerThread("BranodexVideoAdView", Process.THREAD_PRIORITY_BACKGROUND).apply { start() }
        playerHandler = Handler(playerHandlerThread.looper)
        // Because the scope's dispatcher is this handler, a bare launch here runs on the player
        // thread, which ExoPlayer requires since it is built with this looper.
        jobContext = playerHandler.asCoroutineDispatcher("PlayerDispatcher") + Job()
        // The thread ends with the view's scope, which a subclass cancels once its player is released.
        jobContext[Job]!!.invokeOnCompletion { playerHandlerThread.quitSafely() }
    }

    /**
     * ExoPlayer calls these methods on the player thread, so each one either forwards to an
     * overridable hook or hops to Main before touching the listener.
     */
    protected val listener: Player.Listener = object : Player.Listener {
        override fun onIsPlayingChanged(isPlaying: Boolean) {
            super.onIsPlayingChanged(isPlaying)
            this@BranodexVideoAdView.onIsPlayingChanged(isPlaying)
        }

        override fun onPlayWhenReadyChanged(playWhenReady: Boolean, reason: Int) {
            super.onPlayWhenReadyChanged(playWhenReady, reason)
            this@BranodexVideoAdView.onPlayWhenReadyChanged(playWhenReady)
        }

        override fun onPlaybackStateChanged(playbackState: Int) {
            super.onPlaybackStateChanged(playbackState)
            this@BranodexVideoAdView.onPlaybackStateChanged(playbackState)
        }

        override fun onPlayerError(error: PlaybackException) {
            super.onPlayerError(error)
            this@BranodexVideoAdView.onPlayerError(error)
        }

        override fun onVolumeChanged(volume: Float) {
            super.onVolumeChanged(volume)
            launch(Dispatchers.Main) { videoAdListener?.onVolumeChanged(volume) }
        }
    }

    /**
     * Completed and cleared by the first onLayout, so coroutines that join it wait until width and
     * height are known; once it is null, joins return at once.
     */
    internal var layoutJob: CompletableJob? = Job()

    protected val videoTextureView: VideoTextureView

    protected val thumbnailImage: ImageView

    protected val playImage: ImageView

    protected val progressBar: ProgressBar

    private val endCardImage: ImageView

    private val replayImage: ImageView

    private val replayText: TextView

    protected val endGroup: Group

    init {
        // The layout is inflated with this view as parent and attached, so the returned view is
        // this ConstraintLayout itself.
        val view = LayoutInflater.from(context).inflate(R.layout.view_branodex_video_ad, this, true)

        view.setBackgroundColor(Color.BLACK)
        val outValue = TypedValue()
        // Resolves the theme's ripple drawable so the whole ad shows touch feedback when clicked.
        context.theme.resolveAttribute(
            android.R.attr.selectableItemBackground,
            outValue,
            true
        )
        view.foreground = context.getDrawable(outValue.resourceId)
        view.setOnClickListener { videoAdListener?.onClickVideo() }

        // Styled attributes are read only when XML attributes were supplied; with none, every
        // custom option keeps the layout's defaults.
        val ta = attrs?.let { context.obtainStyledAttributes(it, R.styleable.BranodexVideoAdView) }

        videoTextureView = view.findViewById(R.id.videoTexture)
        videoTextureView.playerHandler = playerHandler
        thumbnailImage = view.findViewById(R.id.thumbnailImage)
        playImage = view.findViewById(R.id.playImage)
        // The fraction becomes a ratio string: the default 0.5 gives 16 / 0.5 = 32.0, so the play
        // icon gets "32.0:9".
        ta?.getFloat(R.styleable.BranodexVideoAdView_playImageHeightPercentage, 0.5f)?.let {
            val lp = playImage.layoutParams as LayoutParams
            lp.dimensionRatio = "${16 / it}:9"
            playImage.layoutParams = lp
        }
        progressBar = view.findViewById(R.id.progressBar)
        ta?.getColorStateList(R.styleable.BranodexVideoAdView_progressBarColor)?.let {
            // Tints the spinner with the default color of the given color state list; other states
            // of the list are ignored.
            progressBar.indeterminateDrawable.colorFilter = BlendModeColorFilterCompat.createBlendModeColorFilterCompat(
                it.defaultColor, BlendModeCompat.SRC_ATOP
            )
        }
        endCardImage = view.findViewById(R.id.endCardImage)
        replayImage = view.findViewById(R.id.replayImage)
        ta?.getFloat(R.styleable.BranodexVideoAdView_replayImageHeightPercentage, 0.5f)?.let {
            val lp = replayImage.layoutParams as LayoutParams
            lp.dimensionRatio = "${16 / it}:9"
            replayImage.layoutParams = lp
        }
        replayText = view.findViewById(R.id.replayText)
        ta?.getInt(R.styleable.BranodexVideoAdView_replayTextStyle, Typeface.NORMAL)?.let {
            replayText.setTypeface(replayText.typeface, it)
        }
        // The group is looked up from the root view, and its visibility drives every view it
        // references, including the replay text.
        endGroup = rootView.findViewById(R.id.endGroup)

        // Recycled last because all the reads above use the same TypedArray.
        ta?.recycle()
    }

    /**
     * Created lazily by bind and nulled by release; read and written only from coroutines on the
     * player thread, apart from the hooks, which already run there.
     */
    internal var exoPlayer: ExoPlayer? = null
    protected var cacheDataSourceFactory: CacheDataSource.Factory? = null

    /**
     * Job of the position ticker; kept so a second start is ignored and stop can cancel it.
     */
    private var positionJob: Job? = null

    override val coroutineContext: CoroutineContext
        get() = jobContext

    protected var bidId: String? = null

    protected var videoInfo: BranodexAdsResponse.VideoInfo? = null

    protected var videoAdListener: VideoAdListener? = null

    abstract var autoPlay: Boolean

    private var lifecycle: Lifecycle? = null

    private var lifecycleObserver: LifecycleEventObserver? = null

    /**
     * Whether playback was requested when the host last paused; null means no pause has been seen
     * since the last attach, in which case autoPlay decides.
     */
    protected var playWhenReadyOnResume: Boolean? = null

    /**
     * Set to true by onPlayerError and read when the player goes idle, to choose between spinner
     * and thumbnail; a subclass may clear it.
     */
    var error = false
        protected set

    /**
     * Runs on the player thread and returns its Job, so callers can wait until the media source is
     * set; the thumbnail load below is started at the same time and does not wait for it.
     */
    open fun bind(bidId: String, videoInfo: BranodexAdsResponse.VideoInfo, videoAdListener: VideoAdListener?): Job? = launch {
        this@BranodexVideoAdView.bidId = bidId
        this@BranodexVideoAdView.videoInfo = videoInfo
        this@BranodexVideoAdView.videoAdListener = videoAdListener

        // A second bind reuses the existing player and only swaps the media source.
        if (exoPlayer == null) {
            // Track selection is capped at SD video, and the player is wired to the texture view
            // and the shared listener once, at creation.
            exoPlayer =
                ExoPlayer.Builder(context)
                    .setLooper(playerHandler.looper)
                    .setTrackSelector(
                        DefaultTrackSelector(context)
                            .apply { setParameters(buildUponParameters().setMaxVideoSizeSd()) }
                    ).build()
                    .also { it.setVideoTextureView(videoTextureView) }
                    .also { it.addListener(listener) }
        }
        // The factory is built once per player lifetime, over the process-wide disk cache;
        // FLAG_IGNORE_CACHE_ON_ERROR reads straight from the network when the cache fails.
        val factory = cacheDataSourceFactory ?: CacheDataSource.Factory()
            .setCache(getCache(context))
            .setUpstreamDataSourceFactory(
                DefaultHttpDataSource.Factory()
                    .setTransferListener(DefaultBandwidthMeter.Builder(context).build())
            ).setFlags(CacheDataSource.FLAG_IGNORE_CACHE_ON_ERROR)
            .also { cacheDataSourceFactory = it }

        // A non-null default URL is treated as an HLS stream; otherwise the mp4 URL is played as a
        // progressive download.
        val mediaSource = videoInfo.video.default
            ?.let {
                HlsMediaSource.Factory(factory)
                    .createMediaSource(MediaItem.Builder().setUri(it).build())
            }
            ?: ProgressiveMediaSource.Factory(factory).createMediaSource(
                MediaItem.Builder().setUri(videoInfo.video.mp4).build()
            )
        setMediaSource(mediaSource)
    }.also {
        // Thumbnail loading runs on Main; any failure yields null and leaves both image views
        // unchanged.
        launch(Dispatchers.Main) {
            val bitmap = runCatching {
                getBitmap(videoInfo.thumbnail)
            }.getOrNull()
            if (bitmap != null) {
                thumbnailImage.setImageBitmap(bitmap)
                endCardImage.setImageBitmap(bitmap)
            }
        }
    }

    open suspend fun setMediaSource(mediaSource: MediaSource) {
        exoPlayer?.setMediaSource(mediaSource)
    }

    /**
     * 音声をtrackSelectionで無効化する
     */
    fun disableAudio() = launch {
        // Audio tracks are turned off in the selection parameters; the player keeps its other
        // parameters.
        exoPlayer?.let {
            it.trackSelectionParameters = it.trackSelectionParameters
                .buildUpon()
                .setTrackTypeDisabled(C.TRACK_TYPE_AUDIO, true)
                .build()
        }
    }

    fun disableReplayText() {
        replayText.visibility = View.GONE
        // The id is dropped from the group as well, so making the end group visible does not show
        // the hidden text again.
        endGroup.referencedIds = endGroup.referencedIds
            .toMutableList()
            .apply { remove(R.id.replayText) }
            .toIntArray()
    }

    /**
     * Here coroutineContext is the view's own property, so the read runs on the player thread; the
     * result is null when no player exists.
     */
    suspend fun duration(): Long? = withContext(coroutineContext) {
        exoPlayer?.duration
    }

    fun enableReplayText(text: String? = null) {
        replayText.visibility = View.VISIBLE
        if (text?.isNotEmpty() == true) {
            replayText.text = text
        }
        // The id is added again so the text follows the end group's visibility; calling this twice
        // adds the id twice.
        endGroup.referencedIds = endGroup.referencedIds
            .toMutableList()
            .apply { add(R.id.replayText) }
            .toIntArray()
    }

    fun addPlayImage() {
        addView(playImage)
    }

    fun removePlayImage() {
        removeView(playImage)
    }

    /**
     * Like the other setters, this queues the call on the player thread and returns the Job; with
     * no player it does nothing.
     */
    fun seekTo(position: Long) = launch {
        exoPlayer?.seekTo(position)
    }

    suspend fun currentPosition(): Long? = withContext(coroutineContext) {
        exoPlayer?.currentPosition
    }

    suspend fun playWhenReady(): Boolean? = withContext(coroutineContext) {
        exoPlayer?.playWhenReady
    }

    fun setPlayWhenReady(value: Boolean) = launch {
        exoPlayer?.playWhenReady = value
    }

    suspend fun playbackState(): Int? = withContext(coroutineContext) {
        exoPlayer?.playbackState
    }

    suspend fun volume(): Float? = withContext(coroutineContext) {
        exoPlayer?.volume
    }

    fun setVolume(value: Float) = launch {
        exoPlayer?.volume = value
    }

    fun prepare() = launch {
        exoPlayer?.prepare()
    }

    /**
     * The URI is read before clearMediaItems, after which the player no longer has a current item
     * to read it from.
     */
    fun release(clearCache: Boolean) = launch {
        val uri = exoPlayer?.currentMediaItem?.localConfiguration?.uri?.toString()
        exoPlayer?.apply {
            removeListener(listener)
            clearMediaItems()
            clearVideoTextureView(videoTextureView)
            release()
        }
        exoPlayer = null
        // With clearCache, the video's cached bytes and its thumbnail bitmap are dropped; other
        // ads' cache entries stay.
        if (clearCache) {
            uri?.let { uri -> cacheDataSourceFactory?.cache?.removeResource(uri) }
            videoInfo?.let { videoInfo -> withContext(Dispatchers.IO) { bitmapCache.remove(videoInfo.thumbnail) } }
        }
        // All per-ad state is reset, so bind must be called again before the view plays anything.
        cacheDataSourceFactory = null
        bidId = null
        videoInfo = null
        videoAdListener = null
    }

    fun startUpdatePosition(
        coroutineContext: CoroutineContext = Dispatchers.Main,
        period: Long = 1000L
    ) {
        // A ticker that is still active is kept; any later call with different arguments has no
        // effect until stopUpdatePosition.
        if (positionJob?.isActive == true) return

        positionJob = launch(coroutineContext) {
            while (true) {
                // Values are read on the player thread and reported on the ticker's context, which
                // is Main by default; without a player both values are 0.
                val (currentPosition, duration) = withContext(this@BranodexVideoAdView.coroutineContext) {
                    (exoPlayer?.currentPosition ?: 0L) to (exoPlayer?.duration ?: 0L)
                }
                videoAdListener?.onUpdatePosition(currentPosition, duration)
                // One report per period: with the default 1000 ms this is about once a second
                // until cancelled.
                delay(period)
            }
        }
    }

    fun stopUpdatePosition() {
        positionJob?.cancel()
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()

        // The same observer instance is reused across attaches so it can later be removed.
        val observer = lifecycleObserver ?: LifecycleEventObserver(this::onStateChanged)
            .apply { lifecycleObserver = this }

        // The lifecycle is found once and cached; addObserver runs on Main because that is where
        // the lifecycle accepts observers.
        launch(Dispatchers.Main) {
            (
                lifecycle
                    ?: withContext(Dispatchers.IO) {
                        // Walk the context wrappers up to the owning LifecycleOwner
                        var ownerContext: Context? = context
                        // Stops at the first context that is a LifecycleOwner, or at the first one
                        // that is not a wrapper; when none is found, no observer is added.
                        while (ownerContext is ContextWrapper && ownerContext !is LifecycleOwner) {
                            ownerContext = ownerContext.baseContext
                        }
                        (ownerContext as? LifecycleOwner)?.lifecycle
                    }
                        .also { lifecycle = it }
                )?.addObserver(observer)
        }
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        playWhenReadyOnResume = null
        // When no lifecycle was found, the elvis returns early and the observer is kept for the
        // next attach.
        lifecycleObserver?.let { observer ->
            lifecycle?.removeObserver(observer)
        } ?: return
        lifecycleObserver = null
    }

    open fun onStateChanged(lifecycleOwner: LifecycleOwner, event: Lifecycle.Event) {
        when (event) {
            Lifecycle.Event.ON_RESUME -> {
                // On resume: a remembered false stays paused, no memory without autoPlay stays
                // paused, and every other case starts playing.
                launch(coroutineContext) {
                    if (playWhenReadyOnResume == false) return@launch
                    if (playWhenReadyOnResume != true && !autoPlay) return@launch
                    exoPlayer?.playWhenReady = true
                }
            }
            Lifecycle.Event.ON_PAUSE -> {
                launch(coroutineContext) {
                    // Remembers the request before forcing a pause, so the next resume restores
                    // it; with no player null is stored and autoPlay decides.
                    playWhenReadyOnResume = exoPlayer?.playWhenReady
                    exoPlayer?.playWhenReady = false
                }
            }
            else -> {}
        }
    }

    open fun onIsPlayingChanged(isPlaying: Boolean) {
        launch(Dispatchers.Main) { videoAdListener?.onIsPlayingChanged(isPlaying) }
    }

    open fun onPlayWhenReadyChanged(playWhenReady: Boolean) {
        // Read on the player thread before the hop to Main, so the UI branch uses the state at the
        // time of the callback.
        val playbackState = exoPlayer?.playbackState
        when {
            playWhenReady -> {
                // Asking to play while idle prepares the player, so playback can start without a
                // separate prepare call.
                if (playbackState == Player.STATE_IDLE) exoPlayer?.prepare()
                launch(Dispatchers.Main) {
                    videoAdListener?.onPlayWhenReadyChanged(true)
                    playImage.visibility = View.INVISIBLE
                }
            }
            else -> {
                launch(Dispatchers.Main) {
                    videoAdListener?.onPlayWhenReadyChanged(false)
                    // After the video ended, the end card stays in charge and the play icon is not
                    // shown.
                    if (playbackState != Player.STATE_ENDED) playImage.visibility = View.VISIBLE
                }
            }
        }
    }

    open fun onPlaybackStateChanged(playbackState: Int) {
        when (playbackState) {
            Player.STATE_IDLE -> {
                // Captured here because the player may only be read on its thread, not inside the
                // Main coroutine below.
                val playWhenReady = exoPlayer?.playWhenReady
                launch(Dispatchers.Main) {
                    videoAdListener?.onPlaybackStateChanged(playbackState)

                    // After an error, the spinner shows only if playback is still wanted and the
                    // thumbnail is hidden; without an error the thumbnail covers the idle player.
                    if (error) {
                        progressBar.visibility = if (playWhenReady == true) View.VISIBLE else View.INVISIBLE
                        thumbnailImage.visibility = View.INVISIBLE
                    } else {
                        progressBar.visibility = View.INVISIBLE
                        thumbnailImage.visibility = View.VISIBLE
                    }

                    endGroup.visibility = View.INVISIBLE
                }
            }
            Player.STATE_BUFFERING -> {
                val playWhenReady = exoPlayer?.playWhenReady
                launch(Dispatchers.Main) {
                    videoAdListener?.onPlaybackStateChanged(playbackState)

                    progressBar.visibility = if (playWhenReady == true) View.VISIBLE else View.INVISIBLE
                    thumbnailImage.visibility = View.INVISIBLE

                    endGroup.visibility = View.INVISIBLE
                }
            }
            Player.STATE_READY -> {
                val playWhenReady = exoPlayer?.playWhenReady
                launch(Dispatchers.Main) {
                    videoAdListener?.onPlaybackStateChanged(playbackState)

                    // A paused but ready player shows the play icon; a playing one hides it.
                    playImage.visibility = if (playWhenReady == true) View.INVISIBLE else View.VISIBLE
                    progressBar.visibility = View.INVISIBLE
                    thumbnailImage.visibility = View.INVISIBLE

                    endGroup.visibility = View.INVISIBLE
                }
            }
            Player.STATE_ENDED -> {
                // An end reported at position zero is ignored and leaves the UI unchanged.
                if (exoPlayer?.currentPosition == 0L) return

                // Playback is stopped at the end so a later play request starts from the same
                // point after a seek, and the end group with the replay prompt is shown.
                exoPlayer?.playWhenReady = false
                launch(Dispatchers.Main) {
                    videoAdListener?.onPlaybackStateChanged(playbackState)

                    progressBar.visibility = View.INVISIBLE
                    thumbnailImage.visibility = View.INVISIBLE

                    endGroup.visibility = View.VISIBLE
                }
            }
        }
    }

    open fun onPlayerError(error: PlaybackException) {
        this.error = true
    }

    /**
     * Completes the layout gate on the first layout only; the field is null afterwards.
     */
    override fun onLayout(changed: Boolean, left: Int, top: Int, right: Int, bottom: Int) {
        super.onLayout(changed, left, top, right, bottom)
        layoutJob?.complete()
        layoutJob = null
    }

    /**
     * Waits for the first layout, then returns the view's size in pixels.
     */
    private suspend fun awaitLayoutSize(): Pair<Int, Int> {
        layoutJob?.join()
        return Pair(this.width, this.height)
    }

    private suspend fun fetchLifecycle(): Lifecycle? {
        return findViewTreeLifecycleOwner()?.lifecycle
    }

    private suspend fun notifyVolumeChanged(volume: Float) {
        videoAdListener?.onVolumeChanged(volume)
    }

    /**
     * Returns a cached bitmap at once; otherwise runs an async OkHttp call and suspends until its
     * callback resumes the continuation.
     */
    private suspend fun downloadBitmap(url: String, view: View, scope: CoroutineScope): Bitmap {
        // Serve from the in-memory cache when the bitmap was already downloaded
        bitmapCache.get(url)?.let { return it }
        return suspendCancellableCoroutine { continuation ->
            val request = Request.Builder()
                .url(url)
                .build()
            val call = OkHttpClient().newCall(request)
            val callback = BitmapDownloadCallback(continuation, view, scope, url)
            // Cancelling the waiting coroutine cancels the network call.
            continuation.invokeOnCancellation { call.cancel() }
            FirebasePerfOkHttpClient.enqueue(call, callback)
        }
    }

    /**
     * Bridges an OkHttp callback to a suspended caller: each outcome resumes the continuation
     * exactly once with a bitmap or an exception.
     */
    private class BitmapDownloadCallback(
        private val continuation: CancellableContinuation<Bitmap>,
        private val view: View,
        private val scope: CoroutineScope,
        private val url: String
    ) : Callback {

        override fun onFailure(call: Call, e: IOException) {
            continuation.resumeWithException(e)
        }

        override fun onResponse(call: Call, response: Response) {
            val result = runCatching {
                val body = response.body!!
                // A buffered copy of the body, used for the second decoding pass
                val peekedBody = response.peekBody(Long.MAX_VALUE)
                val options = BitmapFactory.Options().apply {
                    inJustDecodeBounds = true
                }
                // First pass reads only the image bounds
                BitmapFactory.decodeStream(body.byteStream(), null, options)
                val widthPixels = view.context.resources.displayMetrics.widthPixels
                val outHeight = options.outHeight
                val outWidth = options.outWidth
                // Downsample relative to the screen width
                val scale = (outHeight / (widthPixels * outHeight / outWidth)).coerceAtMost(outWidth / widthPixels)
                options.apply {
                    inJustDecodeBounds = false
                    inSampleSize = scale
                }
                // The second pass decodes the pixels with the sample size; a null result is thrown
                // and caught by runCatching as a failure.
                BitmapFactory.decodeStream(peekedBody.byteStream(), null, options)!!
            }
            result.onSuccess {
                // The bitmap is cached in a separate coroutine on the given scope while the caller
                // is resumed at once.
                scope.launch { bitmapCache.put(url, it) }
                continuation.resume(it)
            }
            // Decode or null-body errors reach the caller as exceptions.
            result.onFailure { continuation.resumeWithException(it) }
        }
    }

    /**
     * Size lookup and image load run in parallel: the size waits for the first layout on Main
     * while the image is read from the cache or downloaded on IO.
     */
    private suspend fun getBitmap(url: String): Bitmap = withContext(Dispatchers.IO) {
        val (metrics, bitmap) = coroutineScope {
            // View size is known only after the first layout
            val size = async(Dispatchers.Main) {
                layoutJob?.join()
                width to height
            }
            val image = async {
                bitmapCache.get(url)
                    ?: URL(url).openStream().use { BitmapFactory.decodeStream(it) }
                        .also { bitmapCache.put(url, it) }
            }
            size.await() to image.await()
        }
        val (width, height) = metrics
        // If the view is at least as large as the bitmap in either dimension, the bitmap is
        // returned as is.
        if (width >= bitmap.width || height >= bitmap.height) return@withContext bitmap
        // The larger of the two ratios is used so the result still covers the view: a 540×300 view
        // and a 1080×720 bitmap give max(0.5, 0.42) = 0.5, so 540×360.
        val scale = (width.toFloat() / bitmap.width).coerceAtLeast(height.toFloat() / bitmap.height)
        return@withContext Bitmap.createScaledBitmap(bitmap, (bitmap.width * scale).toInt(), (bitmap.height * scale).toInt(), true)
    }

    companion object {
        /**
         * Guards creation and clearing of the shared disk cache, so concurrent binds create only
         * one SimpleCache.
         */
        private val cacheMutex = Mutex()

        /**
         * 動画をDisk cacheするためのCache
         */
        private var cache: SimpleCache? = null

        /**
         * サムネイルをMemory Cacheするためのキャッシュ
         * サイズは利用可能なヒープメモリの1/16 (KB単位)
         */
        internal val bitmapCache = object : LruCache<String, Bitmap>((Runtime.getRuntime().maxMemory() / 1024 / 16).toInt()) {
            // Sizes are counted in KB to match the capacity; with a 256 MB heap the cache holds
            // 262144 / 16 = 16384 KB of bitmaps.
            override fun sizeOf(key: String, value: Bitmap): Int = value.byteCount / 1024
        }

        private suspend fun getCache(context: Context): SimpleCache {
            cacheMutex.withLock {
                // The first caller creates the cache under the app cache directory; later callers
                // get the same instance, whatever context they pass.
                return cache ?: SimpleCache(
                    File(context.applicationContext.cacheDir, "BranodexVideoAdCache"),
                    LeastRecentlyUsedCacheEvictor(Runtime.getRuntime().maxMemory() / 8),
                    StandaloneDatabaseProvider(context.applicationContext)
                ).also { cache = it }
            }
        }

        suspend fun clearDiskCache(cache: SimpleCache) {
            cacheMutex.withLock {
                // Every resource of the given cache is removed while the lock is held, so no new
                // cache is created in the middle.
                cache.keys.forEach { cache.removeResource(it) }
            }
        }

        fun clearMemoryCache() {
            // Iterates over a snapshot so entries can be removed while looping.
            bitmapCache.snapshot().keys.forEach {
                bitmapCache.remove(it)
            }
        }

        /**
         * キャッシュを消去する関数
         *
         */
        fun clearCache() {
            // Fire-and-forget: clearing runs on IO in a new scope, and callers are not told when
            // it finishes; if no disk cache was created, only the bitmap cache is cleared.
            val scope = CoroutineScope(EmptyCoroutineContext)
            cache?.let { scope.launch(Dispatchers.IO) { it.keys.forEach { key -> it.removeResource(key) } } }
            scope.launch(Dispatchers.IO) { bitmapCache.evictAll() }
        }
    }
}
