package com.branodex.android.feature.articledetail_cache

import com.branodex.android.entity.Feedback
import com.branodex.client.schema.log.ClickArticleFeedback
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test

class FeedbackLogConversionTest {

    @Test
    fun theThreeReasonsAreLoggedUnderTheirTypes() {
        assertEquals(ClickArticleFeedback.Type.DecreaseSimilarArticles, Feedback.Article.DecreaseSimilarArticles.convertToLogFeedback())
        assertEquals(ClickArticleFeedback.Type.DecreaseMediaArticles, Feedback.Article.DecreaseMediaArticles.convertToLogFeedback())
        assertEquals(ClickArticleFeedback.Type.Other, Feedback.Article.Other.convertToLogFeedback())
    }

    @Test
    fun cancelAndTheOtherAnswersAreNotLogged() {
        assertNull(Feedback.Article.Cancel.convertToLogFeedback())
        assertNull(Feedback.Article.Repeat.convertToLogFeedback())
        assertNull(Feedback.Article.Comment.convertToLogFeedback())
    }
}
