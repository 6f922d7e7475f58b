/*
 * Provides a TextureView that forwards every surface callback to a player's Handler thread instead
 * of running it on the UI thread. setPlayerHandler supplies that handler and a surface-clearing
 * hook, and setSurfaceTextureListener wraps the given listener so each callback is posted there.
 * The handler is read when each event arrives, so it must be set before the surface becomes
 * available; events that arrive while it is null are dropped.
 */
package com.branodex.android.presentation.view.custom

import android.content.Context
import android.graphics.SurfaceTexture
import android.graphics.drawable.Drawable
import android.os.Handler
import android.util.AttributeSet
import android.view.TextureView

class Mp4PlayerTextureView : TextureView {
    private var playerHandler: Handler? = null
    private var clearVideoSurface: (() -> Unit)? = null

    constructor(context: Context) : super(context)
    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs)
    constructor(
            context: Context,
            attrs: AttributeSet?,
            defStyleAttr: Int
    ) : super(context, attrs, defStyleAttr)

    /**
     * TextureView does not support background drawables, so any background, including one set from
     * XML, is ignored here.
     */
    override fun setBackground(background: Drawable?) {
        // Does nothing to remove background
    }

    /**
     * プレイヤーのハンドラ情報を設定する
     * @param playerHandler プレイヤーのハンドラ
     * @param clearVideoSurface サーフェス破棄時に呼ばれる処理
     */
    fun setPlayerHandler(
            playerHandler: Handler,
            clearVideoSurface: () -> Unit
    ) {
        this.playerHandler = playerHandler
        this.clearVideoSurface = clearVideoSurface
    }

    override fun setSurfaceTextureListener(listener: TextureView.SurfaceTextureListener?) {
        super.setSurfaceTextureListener(object : TextureView.SurfaceTextureListener {
            override fun onSurfaceTextureAvailable(surface: SurfaceTexture, width: Int, height: Int) {
                playerHandler?.post {
                    try {
                        listener?.onSurfaceTextureAvailable(surface, width, height)
                    } catch (e: NullPointerException) {
                        // 無視する
                    }
                }
            }

            override fun onSurfaceTextureSizeChanged(surface: SurfaceTexture, width: Int, height: Int) {
                playerHandler?.post {
                    listener?.onSurfaceTextureSizeChanged(surface, width, height)
                }
            }

            // The player's surface is cleared before the listener sees the destruction, and the
            // texture is then released on the handler thread.
            override fun onSurfaceTextureDestroyed(surface: SurfaceTexture): Boolean {
                playerHandler?.post {
                    clearVideoSurface?.invoke()
                    try {
                        listener?.onSurfaceTextureDestroyed(surface)
                        surface.release()
                    } catch (e: NullPointerException) {
                        // 無視する
                    }
                }
                // Returning false tells TextureView that this code, not the framework, releases
                // the SurfaceTexture, as done in the posted block.
                return false
            }

            override fun onSurfaceTextureUpdated(surface: SurfaceTexture) {
                playerHandler?.post {
                    listener?.onSurfaceTextureUpdated(surface)
                }
            }
        })
    }
}
