/*
 * Builds ExoPlayer instances with a shared buffering setup and creates HLS or progressive MP4
 * media sources for a URL. Both getInstance overloads go through createPlayerBuilder, and the
 * Looper overload makes the player run on that looper's thread. Media sources share one lazily
 * created HTTP data source factory and one lazily created disk cache, kept in this object for the
 * life of the process. MP4 sources always read through the cache, HLS sources only when useCache
 * is true.
 */
package com.branodex.android.feature.video.view.player

import android.content.Context
import android.net.Uri
import android.os.Looper
import com.google.android.exoplayer2.DefaultLoadControl
import com.google.android.exoplayer2.MediaItem
import com.google.android.exoplayer2.SimpleExoPlayer
import com.google.android.exoplayer2.extractor.DefaultExtractorsFactory
import com.google.android.exoplayer2.source.MediaSource
import com.google.android.exoplayer2.source.ProgressiveMediaSource
import com.google.android.exoplayer2.source.hls.HlsMediaSource
import com.google.android.exoplayer2.trackselection.DefaultTrackSelector
import com.google.android.exoplayer2.upstream.DataSource
import com.google.android.exoplayer2.upstream.DefaultAllocator
import com.google.android.exoplayer2.upstream.DefaultBandwidthMeter
import com.google.android.exoplayer2.upstream.DefaultHttpDataSource
import com.google.android.exoplayer2.upstream.cache.Cache
import com.google.android.exoplayer2.upstream.cache.CacheDataSource
import com.google.android.exoplayer2.upstream.cache.LeastRecentlyUsedCacheEvictor
import com.google.android.exoplayer2.upstream.cache.SimpleCache
import com.branodex.android.extension.switch_

internal object ExoPlayerHelper {
    fun getInstance(context: Context): SimpleExoPlayer {
        return createPlayerBuilder(context)
            .build()
    }

    fun getInstance(context: Context, looper: Looper): SimpleExoPlayer {
        return createPlayerBuilder(context)
            .setLooper(looper)
            .build()
    }

    private fun createPlayerBuilder(context: Context): SimpleExoPlayer.Builder {
        // SimpleExoPlayer
        // trackSelector
        val trackSelector = DefaultTrackSelector(context)


        // loadControl
        val allocatorSize = 64 * 1024 // 64KB
        // Allocator hands out 64 KB blocks and trims its memory when reset.
        val allocator = DefaultAllocator(true, allocatorSize)

        // Buffer durations in milliseconds: keep between 0.5 s and 30 s buffered, start playback
        // once 0.5 s is buffered, and resume after a stall once 0.5 s is buffered again.
        val minBufferLength = 500
        val maxBufferLength = 30_000
        val minBufferPlayback = 500
        val minRebufferPlayback = 500
        // Prioritizing time over size lets these durations drive loading even after the
        // allocator's size target is reached.
        val loadControl = DefaultLoadControl.Builder()
            .setAllocator(allocator)
            .setBufferDurationsMs(minBufferLength, maxBufferLength, minBufferPlayback, minRebufferPlayback)
            .setPrioritizeTimeOverSizeThresholds(true)
            .build()

        return SimpleExoPlayer.Builder(context)
            .setTrackSelector(trackSelector)
            .setLoadControl(loadControl)
    }

    //region Cache
    private var cache: Cache? = null

    /**
     * Synchronized so concurrent callers cannot open two SimpleCache instances on the same folder,
     * which the library forbids.
     */
    @Synchronized
    private fun obtainCache(context: Context): Cache {
        val currentCache = cache
        if (currentCache != null) return currentCache

        // LRU eviction limit of 10,000,000 bytes, about 10 MB.
        val size = 10000000L
        val evictor = LeastRecentlyUsedCacheEvictor(size)
        // Stored directly in the app cache directory, which the system may clear.
        val newCache = SimpleCache(context.cacheDir, evictor, null, null, false, true)
        cache = newCache
        return newCache
    }
    //endregion

    //region DataSource
    private var dataSourceFactory: DataSource.Factory? = null

    /**
     * The first call builds the factory; the context passed on later calls is not used.
     */
    private fun obtainDataSourceFactory(context: Context): DataSource.Factory {
        val currentDataSourceFactory = dataSourceFactory
        if (currentDataSourceFactory != null) return currentDataSourceFactory

        // The bandwidth meter, attached as transfer listener, measures every HTTP transfer made
        // through this factory.
        val bandwidthMeter = DefaultBandwidthMeter.Builder(context).build()
        val newDataSourceFactory = DefaultHttpDataSource.Factory()
            .setTransferListener(bandwidthMeter)
        dataSourceFactory = newDataSourceFactory

        return newDataSourceFactory
    }
    //endregion

    //region MediaSource
    fun createHlsMediaSource(context: Context, videoUrl: String, useCache: Boolean): MediaSource {
        val dataSourceFactory = obtainDataSourceFactory(context)
        // Built, and the disk cache opened, even when useCache is false.
        val cacheFactory = CacheDataSource.Factory()
            .setCache(obtainCache(context))
            .setUpstreamDataSourceFactory(dataSourceFactory)

        // useCache chooses between the cache-backed factory and the plain HTTP one.
        val actualDataSource: DataSource.Factory = useCache.switch_(cacheFactory, dataSourceFactory)
        val mediaSource = HlsMediaSource.Factory(actualDataSource)
            .createMediaSource(MediaItem.fromUri(Uri.parse(videoUrl)))

        return mediaSource
    }

    fun createMp4MediaSource(context: Context, videoUrl: String): MediaSource {
        // No cache flag here: MP4 data always goes through the disk cache, and
        // DefaultExtractorsFactory detects the container format from the stream.
        val mediaSource = ProgressiveMediaSource.Factory(
            CacheDataSource.Factory()
                .setCache(obtainCache(context))
                .setUpstreamDataSourceFactory(obtainDataSourceFactory(context)),
            DefaultExtractorsFactory()
        ).createMediaSource(MediaItem.fromUri(Uri.parse(videoUrl)))

        return mediaSource
    }
    //endregion
}
