/*
 * Dagger assisted factory that builds a SimpleWebViewPresenter for a possibly null URL.
 */
package com.branodex.android.presentation.modules.webview

import dagger.assisted.AssistedFactory

@AssistedFactory
interface Factory {
  fun create(url: String?): SimpleWebViewPresenter
}
