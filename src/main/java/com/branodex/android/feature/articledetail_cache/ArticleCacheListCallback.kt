/*
 * Declares every event the cached article detail list sends to its host. These include link and
 * word sharing, AI comment feedback, collapse, share and about actions, social sharing, likes,
 * feedback and tracking tags. It also inherits the ad callbacks from ArticleDetailAdCallback.
 */
package com.branodex.android.feature.articledetail_cache

import com.branodex.android.domain.model.MediateArticleAd
import com.branodex.android.entity.AiCommentFeedBack
import com.branodex.android.entity.log.Location
import com.branodex.android.presentation.model.CacheContentRow

/**
 * Implementers must supply every member except the two mediated-ad handlers, which default to
 * empty bodies.
 */
interface ArticleCacheListCallback : ArticleDetailAdCallback {
  val sourceLocation: Location

  fun onLinkClick(url: String, text: String)
  fun onWordShare(word: String)
  fun onClickShareAiComment(aiCommentArticle: CacheContentRow.AiCommentArticle)
  fun onSelectAiCommentFeedBack(
    newSelection: AiCommentFeedBack.FeedBack,
    aiCommentArticle: CacheContentRow.AiCommentArticle
  )

  /**
   * The nullable result lets callers ask for a neighbouring row that may not exist.
   */
  fun getItemRelative(self: CacheContentRow, relativeIndex: Int): CacheContentRow?
  fun onInitializedAiCommentCollapse(
    newCollapseData: CacheContentRow.AiCommentArticle.CollapseData,
    aiCommentArticle: CacheContentRow.AiCommentArticle
  )
  fun onClickAiCommentCollapse(aiCommentArticle: CacheContentRow.AiCommentArticle)
  fun onClickAboutCharacter(aiCommentArticle: CacheContentRow.AiCommentArticle)
  fun onClickAboutAiComment()

  fun onShareWithTwitter()
  fun onShareWithFacebook()
  fun onLikeBtnClick(isLike: Boolean, withAnimation: Boolean)
  fun onFeedbackBtnClick()
  fun sendTrackingTag(trackingTag: String)
  /** 広告のクリックイベントを処理する */
  fun onClick(mediateArticleAd: MediateArticleAd) {}
  /** 広告のスクロール時の処理を行う */
  fun onScroll(mediateArticleAd: MediateArticleAd) {}
}
