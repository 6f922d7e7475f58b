/*
 * Maps each state from the wrapped flow to its status, emitting once per upstream state, so
 * repeated statuses are passed on as well.
 */
package com.branodex.android.feature.login

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class StatusFlow(private val flow: Flow<LoginContract.State>) : Flow<LoginContract.Status> {
  override suspend fun collect(collector: FlowCollector<LoginContract.Status>) {
    flow.collect { collector.emit(it.status) }
  }
}
