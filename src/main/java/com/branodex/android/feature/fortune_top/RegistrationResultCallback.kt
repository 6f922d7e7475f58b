/*
 * Refreshes the fortune top screen after registration only when the returned Intent has a true
 * "registered" extra; a null Intent does nothing.
 */
package com.branodex.android.feature.fortune_top

import android.content.Intent

internal class RegistrationResultCallback(private val presenter: FortuneTopPresenter) {
    fun onRegistrationResult(data: Intent?) {
        val isRegistered = data?.getBooleanExtra("registered", false) == true
        if (!isRegistered) {
            return
        }
        presenter.sendIntent(FortuneTopContract.Intent.Refresh)
    }
}
