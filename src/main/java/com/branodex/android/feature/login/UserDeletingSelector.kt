/*
 * Returns the userDeleting flag of a login state as a plain Boolean.
 */
package com.branodex.android.feature.login

object UserDeletingSelector {
  fun selectUserDeleting(state: LoginContract.State): Boolean {
    return state.userDeleting
  }
}
