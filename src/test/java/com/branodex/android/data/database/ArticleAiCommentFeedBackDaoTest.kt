package com.branodex.android.data.database

import android.app.Application
import androidx.room.Room
import com.branodex.android.data.database.table.ArticleAiCommentFeedBack
import java.util.Date
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config

/** The AI-comment ratings kept on the device, through the Room database the app builds. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class ArticleAiCommentFeedBackDaoTest {

    private lateinit var database: BranodexDatabase

    @Before
    fun setUp() {
        database = Room.inMemoryDatabaseBuilder(RuntimeEnvironment.getApplication(), BranodexDatabase::class.java)
            .allowMainThreadQueries()
            .build()
    }

    @After
    fun tearDown() {
        database.close()
    }

    private fun feedBack(article: String, character: String, value: Int, at: Long) =
        ArticleAiCommentFeedBack(article, character, value, Date(at))

    @Test
    fun aSecondRatingOfTheSameCommentReplacesTheFirst() = runBlocking {
        val dao = database.articleAiCommentFeedBackDao()

        assertTrue(dao.insertOrUpdate(feedBack("10", "1", 1, 1_000)))
        assertTrue(dao.insertOrUpdate(feedBack("10", "1", -1, 2_000)))

        assertEquals(listOf(feedBack("10", "1", -1, 2_000)), dao.select("10", "1"))
    }

    @Test
    fun newestRatingsComeFirstAndOldOnesCanBeDropped() = runBlocking {
        val dao = database.articleAiCommentFeedBackDao()
        dao.insertOrUpdate(feedBack("10", "1", 1, 1_000))
        dao.insertOrUpdate(feedBack("11", "1", 1, 3_000))
        dao.insertOrUpdate(feedBack("10", "2", 1, 2_000))

        assertEquals(listOf("11", "10"), dao.selectSortByNewest(2).map { it.articleId })
        assertEquals(2, dao.selectByArticleId("10").size)

        dao.deleteByUpdateAt(Date(2_000))

        assertEquals(listOf(feedBack("11", "1", 1, 3_000)), dao.selectSortByNewest(-1))
        assertEquals(1, dao.deleteById("11", "1"))
        assertTrue(dao.selectSortByNewest(-1).isEmpty())
    }

    @Test
    fun insertKeepsAnExistingRating() = runBlocking {
        val dao = database.articleAiCommentFeedBackDao()
        dao.insert(feedBack("10", "1", 1, 1_000))

        assertEquals(-1L, dao.insert(feedBack("10", "1", -1, 2_000)))
        assertEquals(1, dao.select("10", "1").single().feedBack)

        dao.deleteAll()
        assertTrue(dao.selectByArticleId("10").isEmpty())
    }
}
