/*
 * Provides a TextureView whose surface callbacks run on the handler held in playerHandler instead
 * of the thread that raised them. setSurfaceTextureListener wraps the given listener and posts
 * each callback to that handler. playerHandler is read when each callback fires, so if it is null
 * at that moment the event is dropped. It should therefore be set before the surface becomes
 * available.
 */
package com.branodex.ads.sdk.android.video

import android.content.Context
import android.graphics.SurfaceTexture
import android.graphics.drawable.Drawable
import android.os.Handler
import android.util.AttributeSet
import android.view.TextureView

class VideoTextureView : TextureView {

    var playerHandler: Handler? = null

    constructor(context: Context) : super(context)

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs)

    constructor(context: Context, attrs: AttributeSet?, defStyle: Int) : super(context, attrs, defStyle)

    /**
     * Any drawable passed in, including one from XML inflation, is discarded, so the TextureView
     * never gets a background.
     */
    override fun setBackground(background: Drawable?) {
        // Ignore
    }

    // Forwards every surface callback to the wrapped listener on the player's handler thread
    override fun setSurfaceTextureListener(listener: SurfaceTextureListener?) {
        super.setSurfaceTextureListener(object : SurfaceTextureListener {

            override fun onSurfaceTextureAvailable(surfaceTexture: SurfaceTexture, width: Int, height: Int) {
                playerHandler?.post {
                    listener?.onSurfaceTextureAvailable(surfaceTexture, width, height)
                }
            }

            override fun onSurfaceTextureDestroyed(surfaceTexture: SurfaceTexture): Boolean {
                playerHandler?.post {
                    listener?.onSurfaceTextureDestroyed(surfaceTexture)
                }
                // Returning false tells the framework not to release the SurfaceTexture itself.
                // The posted listener's own return value is never seen, so releasing it falls to
                // the listener side.
                return false
            }

            override fun onSurfaceTextureSizeChanged(surfaceTexture: SurfaceTexture, width: Int, height: Int) {
                playerHandler?.post {
                    listener?.onSurfaceTextureSizeChanged(surfaceTexture, width, height)
                }
            }

            override fun onSurfaceTextureUpdated(surfaceTexture: SurfaceTexture) {
                playerHandler?.post {
                    listener?.onSurfaceTextureUpdated(surfaceTexture)
                }
            }
        })
    }
}
