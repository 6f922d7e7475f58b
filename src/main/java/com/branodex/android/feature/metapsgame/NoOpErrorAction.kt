/*
 * Error handler that ignores every error it receives.
 */
package com.branodex.android.feature.metapsgame

import rx.functions.Action1

internal object NoOpErrorAction : Action1<Throwable> {
  override fun call(t: Throwable?) {
    // Do nothing
  }
}
