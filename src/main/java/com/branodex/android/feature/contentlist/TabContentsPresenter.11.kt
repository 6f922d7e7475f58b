package com.branodex.android.feature.contentlist

import com.branodex.android.extension.ScaleType
import com.branodex.android.extension.indexOfFirstOrNull
import com.branodex.android.feature.contentlist.model.ContentListRow
import com.branodex.android.feature.contentlist.model.ContentListRow.ArticleRow
import com.branodex.android.feature.contentlist.model.ContentListRow.ArticleVideoRow
import com.branodex.android.feature.contentlist.model.ContentListRow.ArticleMultiColumnRow
import com.branodex.android.feature.contentlist.model.ContentListRow.CouponTitleCellRow
import com.branodex.android.feature.contentlist.model.ContentListRow.HeaderTitleRow
import com.branodex.android.feature.contentlist.model.ContentListRow.MultiColumnRow
import com.branodex.android.feature.contentlist.model.ContentListRow.MultiColumnRow.ColumnType
import com.branodex.android.feature.contentlist.model.ContentListRow.WithAdStub
import com.branodex.android.feature.contentlist.model.ContentListRow.WithWeather

/**
 * 構成された [ContentListRow.MultiColumnRow] から既に追加された記事を除いた行を構築して返す
 * 残った記事数が 1〜3 件以外の場合は null を返す
 */
internal fun MultiColumnRow.buildRemainingRow(
  addedArticleIds: List<Long>,
  isVideoTab: Boolean
): ContentListRow? {
  // Removal is matched by article id, so every entry sharing an added id is dropped. An empty
  // addedArticleIds keeps the whole list.
  val remainingArticleList = articleList
    .filterNot { addedArticleIds.contains(it.article.id) }

  // Zero remaining articles falls to the else branch, so a fully consumed row yields null and no
  // row is built.
  return when (remainingArticleList.size) {
    in listOf(ColumnType.ThreeColumn.spanCount, ColumnType.TwoColumn.spanCount) -> {
      // 2 or 3 記事が残っている場合、残った記事リストからMultiColumnRowを複製して返す
      val remainedColumnType = ColumnType.values().first { remainingArticleList.size == it.spanCount }
      copy(articleList = remainingArticleList, columnType = remainedColumnType)
    }
    1 -> {
      // 1記事が残っている場合、動画があればArticleVideoRow、無ければArticleRowとして返す
      val remainedArticle = remainingArticleList.first()
      // The ratio is height over width. A 1920x1080 video gives 0.5625 (the same as 9/16). A
      // 1080x1920 video gives 1.78, which is capped to 1.
      remainedArticle.article.video
        ?.let { video ->
          ArticleVideoRow(
            remainedArticle.article,
            false,
            true,
            null,
            null,
            // 動画タブでは 16:9、それ以外は 1:1 以下のアスペクト比で表示
            if (isVideoTab) 9 / 16f else minOf(1f, video.height.toFloat() / video.width),
            if (isVideoTab) ScaleType.FitCenter else ScaleType.CenterCrop
          )
        }
        ?: ArticleRow(remainedArticle.article)
    }
    else -> null
  }
}

/**
 * Returns the position counted among content rows only, or -1 when the row is not found.
 */
fun TabContentsContract.State.calcContentPlacement(contentRow: ContentListRow): Int {
  // 天気・広告・クーポンタイトル・ヘッダーの枠は除外
  val filteredRows = rows.filterNot {
    (it is WithWeather) ||
        (it is WithAdStub) ||
        (it is CouponTitleCellRow) ||
        it is HeaderTitleRow
  }

  // An ArticleMultiColumnRow is located through the MultiColumnRow whose rowId equals its
  // multiColumnRowId. Every other row is matched by equality through indexOf.
  return if (contentRow is ArticleMultiColumnRow) {
    filteredRows.indexOfFirstOrNull {
      (it is MultiColumnRow) && (contentRow.multiColumnRowId == it.rowId)
    } ?: -1
  } else {
    filteredRows.indexOf(contentRow)
  }
}
