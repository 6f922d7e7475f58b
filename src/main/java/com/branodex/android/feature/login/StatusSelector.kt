/*
 * Reads the status out of a login state without changing it.
 */
package com.branodex.android.feature.login

object StatusSelector {
  fun selectStatus(state: LoginContract.State): LoginContract.Status {
    return state.status
  }
}
