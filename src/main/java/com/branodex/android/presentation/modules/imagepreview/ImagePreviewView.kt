/*
 * Contract the presenter uses to hand over and read back URLs.
 */
package com.branodex.android.presentation.modules.imagepreview

interface ImagePreviewView {

  fun setImages(images: List<String>, targetImageUrl: String)

  fun getUrls(): List<String>

  fun showDownloadError()
}
