/*
 * Downloads images to files through an Observable, or preloads a URL.
 */
package com.branodex.android.domain.repository

import java.io.File

import rx.Observable

interface ImageRepository {
    fun download(url: String): Observable<File>

    fun preload(cacheUrl: String)
}
