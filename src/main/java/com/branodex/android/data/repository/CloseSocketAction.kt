/*
 * Closes the given WebSocket with the repository's shared close code and no reason when called.
 */
package com.branodex.android.data.repository

import okhttp3.WebSocket
import rx.functions.Action0

/**
 * SocketをCloseするAction実装
 *
 */
internal class CloseSocketAction(private val socket: WebSocket) : Action0 {
    override fun call() {
        socket.close(WebSocketDataRepository.closeCode, null)
    }
}
