/*
 * Declares four no-argument callbacks for the cancel, agreement and confirm clicks and for showing
 * the confirmation.
 */
package com.branodex.android.feature.login

interface UserDeleteCallback {
  fun clickCancel()
  fun clickAgreement()
  fun clickConfirm()
  fun showConfirm()
}
