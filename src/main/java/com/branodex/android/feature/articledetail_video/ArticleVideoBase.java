/*
 * Declares an empty abstract class with no fields or methods.
 */
package com.branodex.android.feature.articledetail_video;

public abstract class ArticleVideoBase {
}
