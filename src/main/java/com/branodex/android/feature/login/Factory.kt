/*
 * Declares a Dagger assisted factory that builds a LoginPresenter from a caller-supplied coroutine
 * scope and two nullable strings, while Dagger fills in its other constructor arguments.
 */
package com.branodex.android.feature.login

import dagger.assisted.Assisted
import dagger.assisted.AssistedFactory
import kotlinx.coroutines.CoroutineScope

@AssistedFactory
interface Factory {
    fun create(
        coroutineScope: CoroutineScope,
        @Assisted("oauthToken") oauthToken: String?,
        @Assisted("oauthVerifier") oauthVerifier: String?
    ): LoginPresenter
}
