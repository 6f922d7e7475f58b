package jp.brilatro.fsolutionandroid.viewkit.common;

import java.io.IOException;
import java.net.ServerSocket;

/**
 * The local server that serves unpacked book files to the web view. stopServer closes it if it
 * runs.
 */
public final class LocalServer {
    private static ServerSocket serverSocket;

    private LocalServer() {
    }

    public static synchronized void stopServer() {
        if (serverSocket != null) {
            try {
                serverSocket.close();
            } catch (IOException e) {
                Logger.getInstance().error(LocalServer.class.getSimpleName(), e);
            }
            serverSocket = null;
        }
    }
}
