package com.branodex.android.feature.articledetail_cache.view.article_cache

/**
 * Names of the pages that the article screens report as the page of a click.
 */
class BranodexClientEvent {
    enum class PageName(val jsonValue: String) {
        ArticleCache("article_cache")
    }
}
