package com.branodex.android.feature.articledetail_cache.view.article_cache

import com.branodex.android.entity.AiComment
import com.branodex.android.presentation.model.CacheContentRow
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Test

class AiCommentIndexPredicateTest {

    private fun comment(id: Long) = AiComment(
        character = AiComment.AiCharacter(
            id = id,
            iconUrl = "http://127.0.0.1/icon.png",
            introduction = "intro",
            introductionImage = AiComment.IntroductionImage(10, 10, "http://127.0.0.1/image.png"),
            name = "name",
            position = "position"
        ),
        comment = "comment $id",
        isShowListPage = false
    )

    @Test
    fun findsTheRowOfTheCommentAtTheGivenIndex() {
        val rows = listOf(
            CacheContentRow.getArticleAiCommentSectionFooterInstance(),
            CacheContentRow.getArticleAiCommentSectionCommentInstance(comment(1), 0, false, emptyList()),
            CacheContentRow.getArticleAiCommentSectionCommentInstance(comment(2), 1, true, emptyList())
        )

        assertEquals(2, rows.indexOfFirst(AiCommentIndexPredicate(1)))
        assertEquals(1, rows.indexOfFirst(AiCommentIndexPredicate(0)))
        assertEquals(-1, rows.indexOfFirst(AiCommentIndexPredicate(2)))
    }

    @Test
    fun rowsOtherThanAiCommentsNeverMatch() {
        assertFalse(AiCommentIndexPredicate(0)(CacheContentRow.getArticleAiCommentSectionFooterInstance()))
    }
}
