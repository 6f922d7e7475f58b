/*
 * Empty abstract class with no members, holding no state or behavior.
 */
package com.branodex.android.feature.articledetail_cache.view.article_cache;

public abstract class ArticleCacheBase {
}
