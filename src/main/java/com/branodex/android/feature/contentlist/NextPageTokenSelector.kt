/*
 * Picks the token of the next page to load when a viewed content item nears the end of the list,
 * or null otherwise.
 */
package com.branodex.android.feature.contentlist

internal class NextPageTokenSelector(
    private val stateProvider: () -> TabContentsContract.State
) : (TabContentsContract.Intent.OnViewContent) -> String? {

    override fun invoke(intent: TabContentsContract.Intent.OnViewContent): String? {
        val state = stateProvider()
        return state.run {
            // Near the end means placement above size minus 4: with 20 contents, placements 17 and
            // up qualify; a missing token or an ongoing load still gives null.
            if (intent.placement > contents.size - 4 &&
                nextPageToken != null &&
                !isLoading
            ) nextPageToken
            else null
        }
    }
}
