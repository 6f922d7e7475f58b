/*
 * Declares the screen operations that IntentHandlePresenter drives: the navigation targets, an
 * article-fetch error report, a toast, and finish to close the screen.
 */
package com.branodex.android.presentation.modules.intenthandle;

import com.branodex.android.entity.Article;
import com.branodex.android.entity.log.Location;

interface IntentHandleView {
    void navigateToChannelArticle(String id, Location location);

    /**
     * Takes a numeric category id, unlike channel ids, which arrive as strings prefixed with
     * "channel:".
     */
    void navigateToCategoryArticle(long id, Location location);

    void navigateToArticle(Article article, String sourceFrameId, int cardPosition);

    void navigateToWebViewContents(String webAppVersionUrl, String sourceFrameId, int cardPosition);

    void navigateToContactZendesk();

    void navigateToSimpleWebView(String url);

    void navigateToTopicArticle();

    void viewArticleFetchError(String shareCode);

    void showToast(String message);

    void finish();
}
