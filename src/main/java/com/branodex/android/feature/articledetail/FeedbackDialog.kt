/*
 * Shows a bottom sheet of article feedback choices and reports the one picked. show builds and
 * inflates a fresh dialog on each call. It labels one button with the article's domain and binds
 * each of the four buttons to a fixed Feedback.Article value. Any tap closes the sheet before the
 * caller's listener runs.
 */
package com.branodex.android.feature.articledetail

import android.content.Context
import android.view.LayoutInflater
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.branodex.android.entity.Article
import com.branodex.android.entity.Feedback
import com.branodex.android.feature.articledetail.databinding.BottomsheetArticleBinding

class FeedbackDialog(val context: Context) {
  fun show(
    article: Article,
    clickListener: (Feedback.Article) -> Unit
  ) {
    val bottomSheetDialog = BottomSheetDialog(context)
    val binding = BottomsheetArticleBinding.inflate(LayoutInflater.from(context), null, false)
    // Only this label depends on the article; the other buttons keep their layout text.
    binding.decreaseMediaArticles.text = "${article.domain}の記事を減らす"

    // Dismissing first means the listener runs after the sheet starts closing, including for
    // Cancel, which is reported like any other choice.
    fun dismissAndInvoke(feedBack: Feedback.Article) {
      bottomSheetDialog.dismiss()
      clickListener(feedBack)
    }
    listOf(
      binding.decreaseMediaArticles to Feedback.Article.DecreaseMediaArticles,
      binding.decreaseSimilarArticles to Feedback.Article.DecreaseSimilarArticles,
      binding.other to Feedback.Article.Other,
      binding.cancel to Feedback.Article.Cancel
    ).forEach { (button, feedBack) ->
      button.setOnClickListener { dismissAndInvoke(feedBack) }
    }
    bottomSheetDialog.setContentView(binding.root)
    bottomSheetDialog.show()
  }
}
