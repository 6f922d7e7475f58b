package com.branodex.android.presentation.modules.webview

import android.net.Uri

/**
 * Matches the bare host and any subdomain. A URI with no host gives false.
 */
fun Uri.isExtraHeaderRequired(): Boolean = host?.let {
  it == "newsapp.example" || it.endsWith(".newsapp.example")
} ?: false
