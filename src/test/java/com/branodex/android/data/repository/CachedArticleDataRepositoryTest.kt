package com.branodex.android.data.repository

import android.app.Application
import com.branodex.android.domain.repository.ArticleRepository
import com.branodex.android.domain.repository.ImageRepository
import com.branodex.android.entity.Article
import com.branodex.android.entity.cachedarticle.common.Dimension
import com.branodex.android.entity.cachedarticle.contentpart.ImagePart
import com.branodex.android.entity.cachedarticle.contentpart.LinkPart
import com.branodex.android.entity.cachedarticle.contentpart.ParagraphPart
import com.branodex.android.entity.cachedarticle.contentpart.TitlePart
import java.io.File
import java.lang.reflect.Proxy
import kotlinx.coroutines.runBlocking
import okhttp3.OkHttpClient
import okhttp3.mockwebserver.MockResponse
import okhttp3.mockwebserver.MockWebServer
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Assert.fail
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config
import rx.Observable

/** Opening a cached article: its body is read from the article's cache URL. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class CachedArticleDataRepositoryTest {

    private lateinit var server: MockWebServer
    private lateinit var repository: CachedArticleDataRepository

    @Before
    fun setUp() {
        server = MockWebServer()
        server.start()
        // Only fetch is exercised, which needs neither the article list nor the image cache.
        val articles = unused(ArticleRepository::class.java)
        val images = object : ImageRepository {
            override fun download(url: String): Observable<File> = Observable.empty()
            override fun preload(cacheUrl: String) = Unit
        }
        repository = CachedArticleDataRepository(RuntimeEnvironment.getApplication(), OkHttpClient(), articles, images)
    }

    @After
    fun tearDown() {
        server.shutdown()
    }

    private fun article(cacheUrl: String?) = Article(
        id = 42,
        title = "Rain tomorrow",
        domain = "news.example",
        url = "https://news.example/a/42",
        shareCode = "abc",
        cacheUrl = cacheUrl
    )

    private val body = """
        {"article_id":42,"channel_id":7,"copyright":"(c) News","date":"2024-04-01","title":"Rain tomorrow",
         "theme_color":"#FF0000","unknown_key":1,
         "content":[
           {"type":"title","text":"Rain tomorrow","font_size":20,"line_height":28},
           {"type":"paragraph","text":"Bring an umbrella.","line_height":22,"margin":[8,16],
            "bold":[{"start":0,"end":4}],"colors":[{"range":{"start":6,"end":7},"rgb":[0,0,255]}]},
           {"type":"image","src":"https://img.example/1.jpg","width":640,"height":480},
           {"type":"video_embed","src":"https://video.example/1"},
           {"type":"link","text":"Read more","url":"https://news.example/a/42/full","font_size":14,
            "link_active_color":"#0000FF","marker_color":"#00FF00"}
         ]}
    """.trimIndent()

    @Test
    fun articleBodyIsReadWithItsParts() = runBlocking {
        server.enqueue(MockResponse().setBody(body))

        val cached = repository.fetch(article(server.url("/cache/42.json").toString()))

        assertEquals(42L, cached.articleId)
        assertEquals(0xFFFF0000.toInt(), cached.themeColor!!.color)
        val parts = cached.content
        assertTrue(parts[0] is TitlePart)
        val paragraph = parts[1] as ParagraphPart
        assertEquals("Bring an umbrella.", paragraph.text)
        assertEquals(Dimension(8f, 16f, 8f, 16f), paragraph.margin)
        assertEquals(0, paragraph.bold!!.single().start)
        assertEquals(0xFF0000FF.toInt(), paragraph.colors!!.single().color.color)
        assertEquals("https://img.example/1.jpg", (parts[2] as ImagePart).src)
        // A part this version does not know is left out as null.
        assertNull(parts[3])
        assertEquals("Read more", (parts[4] as LinkPart).text)
    }

    @Test
    fun aReadArticleIsNotDownloadedAgain() = runBlocking {
        server.enqueue(MockResponse().setBody(body))
        val target = article(server.url("/cache/42.json").toString())

        repository.fetch(target)
        repository.fetch(target)

        assertEquals(1, server.requestCount)
    }

    @Test
    fun missingCacheIsAnError() = runBlocking {
        server.enqueue(MockResponse().setResponseCode(404))

        try {
            repository.fetch(article(server.url("/cache/404.json").toString()))
            fail("a missing cache must not give an article")
        } catch (e: java.io.IOException) {
            assertTrue(e.message!!.contains("404"))
        }
        try {
            repository.fetch(article(null))
            fail("an article without a cache url has no cached form")
        } catch (e: IllegalArgumentException) {
            assertTrue(e.message!!.contains("no cache url"))
        }
    }

    @Suppress("UNCHECKED_CAST")
    private fun <T> unused(type: Class<T>): T =
        Proxy.newProxyInstance(type.classLoader, arrayOf(type)) { _, method, _ ->
            throw UnsupportedOperationException(method.name)
        } as T
}
