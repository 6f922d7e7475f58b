/*
 * Declares an abstract class with no members, so it cannot be instantiated and adds no behavior.
 */
package com.branodex.android.feature.articledetail;

public abstract class ArticleDetailBase {
}
