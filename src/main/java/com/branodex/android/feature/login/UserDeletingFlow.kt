/*
 * Maps each state from the wrapped flow to its userDeleting flag, emitting once per upstream
 * state, repeated values included.
 */
package com.branodex.android.feature.login

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class UserDeletingFlow(private val flow: Flow<LoginContract.State>) : Flow<Boolean> {
  override suspend fun collect(collector: FlowCollector<Boolean>) {
    flow.collect { collector.emit(it.userDeleting) }
  }
}
