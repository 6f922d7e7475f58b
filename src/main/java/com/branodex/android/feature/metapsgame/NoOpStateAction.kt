/*
 * State handler that ignores every state it receives.
 */
package com.branodex.android.feature.metapsgame

import rx.functions.Action1

internal object NoOpStateAction : Action1<MetapsGameContract.State> {
  override fun call(t: MetapsGameContract.State?) {
    // Do nothing
  }
}
