/*
 * Records which image URLs were paged to during a preview. create stores the view and article id
 * and hands the URL list to the view. onPageSelected maps a page position back to its URL through
 * the view and adds it to the set. onStop empties the set.
 */
package com.branodex.android.presentation.modules.imagepreview

import com.branodex.android.domain.repository.ArticleActionRepository
import com.branodex.android.domain.repository.BranodexLogRepository
import com.branodex.android.entity.log.Location
import com.branodex.android.presentation.internal.di.PerActivity
import com.branodex.android.presentation.presenter.BasePresenter
import java.util.HashSet
import javax.inject.Inject

@PerActivity
class ImagePreviewPresenter @Inject constructor(val branodexLogRepository: BranodexLogRepository,
                                                val articleActionRepository: ArticleActionRepository) : BasePresenter() {

  lateinit var view: ImagePreviewView
  override val location: Location = Location.ImageViewer
  /**
   * A set, so revisits collapse: pages 0, 1, 0 leave two URLs.
   */
  private val viewedUrls: HashSet<String> = HashSet()
  /**
   * Stays -1 until create runs.
   */
  private var articleId: Long = -1

  fun create(view: ImagePreviewView, imageUrls: List<String>, articleId: Long, targetImageUrl: String) {
    this.view = view
    this.articleId = articleId
    view.setImages(imageUrls, targetImageUrl)
  }

  fun onPageSelected(position: Int) {
    // Needs create first; a position outside getUrls() is ignored.
    view.getUrls().getOrNull(position)?.let { viewedUrls.add(it) }
  }

  fun onStop() {
    viewedUrls.clear()
  }
}
