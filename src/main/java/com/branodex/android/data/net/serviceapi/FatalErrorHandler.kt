package com.branodex.android.data.net.serviceapi

/**
 * Callback that displays an error view for a fatal error type.
 */
public interface FatalErrorHandler {
  /**
   * @param type message type [RestResponseChecker.FatalErrorType]
   */
  public fun showFatalErrorView(type: RestResponseChecker.FatalErrorType)
}
