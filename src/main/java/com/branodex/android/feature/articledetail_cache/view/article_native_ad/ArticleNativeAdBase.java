/*
 * Declares an empty abstract class with no fields or methods.
 */
package com.branodex.android.feature.articledetail_cache.view.article_native_ad;

public abstract class ArticleNativeAdBase {
}
