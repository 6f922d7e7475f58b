/*
 * Lists what the article detail screen can be told to show: the article in its cached, video or
 * web view form, errors, share and feedback controls, the footer toolbar with like and font zoom
 * buttons, and the pop-up menu.
 */
package com.branodex.android.feature.articledetail

import com.branodex.android.domain.repository.PreferenceRepository
import com.branodex.android.entity.Article
import com.branodex.android.entity.CachedArticle
import com.branodex.client.schema.log.ClickFontZoom

interface ArticleDetailView {
    fun showArticle(article: Article, cache: CachedArticle)
    fun showVideoArticle(article: Article, video: Article.Video)
    /**
     * This may return a child view, which then receives font zoom, lifecycle and like updates
     * through ArticleDetailChildView. Null means no child view was returned.
     */
    fun showWebViewArticle(article: Article, isSurveyMode: Boolean): ArticleDetailChildView?

    // error
    fun showLoadArticleError()
    fun showClipError()

    // share
    fun updateSnsShareBtn(lastShareService: String?)
    fun hideShareButtons()

    // send feedback
    fun showFeedbackDialog(
        article: Article
    )

    fun showFeedbackInputDialog()
    fun showFeedbackSentSnackBar()

    fun setupFooterToolbar(lastShareService: String?, shouldShowFontZoomButton: Boolean, shouldShowPopUpMenuButton: Boolean)
    fun showPopUpMenu(enableShare: Boolean, enableClip: Boolean, enableFeedback: Boolean)
    fun showClipSuccess()
    fun hideLikeButton()
    fun updateFooterLikeBtn(isLike: Boolean, likeCount: Int?, withAnimation: Boolean)
    fun showFontZoomSelector(
        fontZoom: PreferenceRepository.FontZoom,
        buttonPosition: ClickFontZoom.FontZoomButtonPosition
    )
}
