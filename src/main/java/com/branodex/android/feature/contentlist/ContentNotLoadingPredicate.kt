/*
 * Passes any next-page token, null included, only while the current state is not loading.
 */
package com.branodex.android.feature.contentlist

internal class ContentNotLoadingPredicate(
    private val stateProvider: () -> TabContentsContract.State
) : (String?) -> Boolean {

    override fun invoke(nextPageToken: String?): Boolean = stateProvider().run { !isLoading }
}
