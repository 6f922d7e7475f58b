/*
 * Declares what the web article screen must support: loading a URL with headers, and setting font
 * zoom.
 */
package com.branodex.android.feature.articledetail_web

import com.branodex.android.domain.repository.PreferenceRepository

interface AricleWebviewView {

    fun loadUrl(url: String, headers: Map<String, String>)

    fun setFontZoom(fontZoom: PreferenceRepository.FontZoom)
}
